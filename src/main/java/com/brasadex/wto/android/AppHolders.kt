/*
 * Four more names for WtoApp's companion object; all refer to the one type.
 */
package com.brasadex.wto.android

/** Names other code uses for the application holder, WtoApp's companion. */
typealias WTOLib = WtoApp.helper
typealias AppContext = WtoApp.helper
typealias App = WtoApp.helper
typealias WtoApplication = WtoApp.helper
