package com.brasadex.wto.android.module.user.panel

/** The panel list's view model, under the name the booking's time selection uses. */
typealias PanelManageModel = PanelViewModel
