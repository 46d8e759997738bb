/*
 * Both methods write msg at debug level under the given tag through Timber, so nothing appears
 * unless a Timber tree is planted.
 */
package com.example.lib_white_board.utils;

import timber.log.Timber;

/** The sketchpad's debug log, written through Timber. */
public class LogUtil {

    public static void log(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    public static void print(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }
}
