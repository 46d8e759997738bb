/*
 * Runs the app under Robolectric with native graphics, from its launcher through every activity
 * AppHost.launch reaches, saving screenshots of each and printing its class name with the files
 * written.
 */
package com.brasadex.wto.android

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The start command (README): starts the app from its launcher, saves a screenshot of each activity
 * that comes up into target/screens/ and prints their class names. Not a test: the default surefire
 * includes do not pick this name up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The backend stand-in (stubs/server) comes up first, in-process.
        StubServer.start()
        // i numbers the screens in the order launch returned them and is passed to screenshot
        // along with each screen.
        AppHost.launch().forEachIndexed { i, screen ->
            val files = AppHost.screenshot(screen, i)
            println("screen $i: ${screen.activity.javaClass.name} -> ${files.joinToString { it.path }}")
        }
    }
}
