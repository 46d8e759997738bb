package com.brasadex.wto.android.module.home

/** The home screen's view model under the name the scan, join and QR-login screens use. */
typealias ConnectViewModel = HomeViewModel
