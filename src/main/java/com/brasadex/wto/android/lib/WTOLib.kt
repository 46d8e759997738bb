package com.brasadex.wto.android.lib

/** The application holder under the name the library packages import. */
typealias WTOLib = com.brasadex.wto.android.WtoApp.helper
