package com.brasadex.wto.android.module.user.mine

/** The request observers' name for the profile screens' view model. */
typealias UserProfileViewModel = MineViewModel
