/*
 * Three extension functions on Monicar each launch an endless loop in GlobalScope on
 * Dispatchers.IO that consumes Monicar's channels. startEngine takes one requestChannel element
 * and then one responseChannel element per pass. startFile reads signalChannel and hands each
 * request to its own coroutine, which, depending on the ThreeStepLevels type, replaces or deletes
 * the file at the request path or builds a File in fileContext. startMonicar dispatches
 * requestChannel elements by FiveStepLevels type, using counters local to its single coroutine.
 */
package com.brasadex.wto.android.module.splash

import com.brasadex.wto.android.module.splash.Monicar.FiveStepLevels
import com.brasadex.wto.android.module.splash.Monicar.ThreeStepLevels
import com.example.lib_white_board.ui.view.sketchpad.FloatBitmap
import com.example.lib_white_board.utils.BitmapSaver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 循环读取请求并接收处理结果
 */
fun Monicar.startEngine() {
    GlobalScope.launch(Dispatchers.IO) {
        while (true) {
            // Each receive suspends until an element arrives, so every request is paired with the
            // next response in arrival order.
            val request = requestChannel.receive()
            val response = responseChannel.receive()
            val index = response.index
            //需要保存时读取对应的图片
            if (response.toSave) {
                val bitmap = bitmap
            }
        }
    }
}

/**
 * 循环接收文件请求，按类型保存、读取或删除文件
 */
fun Monicar.startFile() {
    GlobalScope.launch(Dispatchers.IO) {
        while (true) {
            val request = signalChannel.receive()
            // Each request gets its own coroutine so the receive loop is not held up by file I/O,
            // which means several saves or deletes can run at once and finish in any order.
            GlobalScope.launch(Dispatchers.IO) {
                when (request.type) {
                    ThreeStepLevels.SAVE -> {
                        jobMap.let {
                            withContext(Dispatchers.IO) {
                                try {
                                    // The old file is deleted first, so the save writes a fresh
                                    // file at the path instead of touching an existing one.
                                    if (File(request.path).exists()) {
                                        File(request.path).delete()
                                    }
                                    BitmapSaver.save(request.bitmap, request.path)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                GlobalScope.launch(Dispatchers.IO) {
                                    val map = jobMap
                                }
                                true
                            }
                            val map = jobMap
                        }
                    }
                    ThreeStepLevels.LOAD -> {
                        jobMap.let {
                            withContext(Dispatchers.IO) {
                                // The File object is created on fileContext rather than on the
                                // surrounding IO context.
                                val file = withContext(fileContext) {
                                    File(request.path)
                                }
                                true
                            }
                            val map = jobMap
                        }
                    }
                    ThreeStepLevels.DELETE -> {
                        jobMap.let {
                            withContext(Dispatchers.IO) {
                                // A failed delete is printed and the block still yields true, so
                                // callers cannot tell success from failure.
                                try {
                                    if (File(request.path).exists()) {
                                        File(request.path).delete()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                GlobalScope.launch(Dispatchers.IO) {
                                    val map = jobMap
                                }
                                true
                            }
                            val map = jobMap
                        }
                    }
                }
            }
        }
    }
}

fun Monicar.startMonicar() {
    // repeat(1) starts exactly one consumer coroutine, so requestChannel has a single reader here.
    repeat(1) {
        GlobalScope.launch(Dispatchers.IO) {
            var calculateIndex = 0
            var fileHandleIndex = 0
            var imageGenerateIndex = 0
            var map: List<Any>? = null
            while (true) {
                val request = requestChannel.receive()
                when (request.type) {
                    FiveStepLevels.FIRST -> {
                        if (map != null) {
                            // The bounds check comes first, so the later branches only index map
                            // when index + 1 is below map.size; for example, index 2 with size 3
                            // takes this branch.
                            if (request.index + 1 >= map.size || map.isEmpty()) {
                                val response = responseChannel
                            } else if (calculateIndex < request.index + 1) {
                                val response = responseChannel
                            } else if (map[request.index + 1] is FloatBitmap && imageGenerateIndex % 4 == 3) {
                                //每第四张图片单独处理
                                val path = StringBuilder()
                                val image = imageChannel
                            } else {
                                val response = responseChannel
                            }
                        }
                    }
                    FiveStepLevels.SECOND -> {
                    }

                    FiveStepLevels.FOURTH -> {
                    }

                    FiveStepLevels.FIFTH -> {
                    }

                    FiveStepLevels.THIRD -> {
                    }
                }
            }
        }
    }
}
