/*
 * Monicar holds the message types, the Int level constants and the channels that coroutines use to
 * pass requests, responses, file signals, files and bitmaps. Work tied to files is meant to run on
 * the IO dispatcher and can be tracked by a string key in jobMap. Code that shares these channels
 * needs to share one Monicar instance.
 */
package com.brasadex.wto.android.module.splash

import android.graphics.Bitmap
import com.example.lib_white_board.ui.view.sketchpad.SketchItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import java.io.File

class Monicar {
    data class RequestType(val type: Int, val index: Int)
    data class DriverResponse(val toolInterface: SketchItem?, val index: Int, val toSave: Boolean)
    data class FileSignal(val bitmap: Bitmap?, val path: String?, val type: Int, val state: Int)

    /**
     * These values overlap with ThreeStepLevels (1 to 3 appear in both), so an Int type alone does
     * not tell which set it came from.
     */
    object FiveStepLevels {
        val FIRST = 1
        val SECOND = 2
        val THIRD = 3
        val FOURTH = 4
        val FIFTH = 5
    }

    object ThreeStepLevels {
        val SAVE = 1
        val LOAD = 2
        val DELETE = 3
    }

    /**
     * Channel() with no capacity is a rendezvous channel: each send suspends until a receiver
     * takes the element.
     */
    val requestChannel = Channel<RequestType>()
    /**
     * The bitmap is 10×10 in ARGB_8888, which takes 4 bytes per pixel, so it holds 400 bytes of
     * pixels.
     */
    val bitmap: Bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    val path = ""
    val responseChannel = Channel<DriverResponse>()
    val signalChannel = Channel<FileSignal>()
    val fileChannel = Channel<Deferred<File>>()
    val imageChannel = Channel<Bitmap>()
    val fileContext = Dispatchers.IO
    val jobMap: HashMap<String, FileJob> = hashMapOf()

    data class FileJob(val def: Deferred<Int>?, val type: Int)
}
