/*
 * newId clears the sign bit of a random UUID's high 64 bits, so ids are never negative; newName
 * puts the current time in milliseconds in front of such an id.
 */
package com.example.lib_white_board.utils;

import java.util.UUID;

/** Fresh ids for strokes and cache files, and fresh names for sketch pages. */
public class PathUtil {

    public static long newId() {
        return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    }

    public static String newName() {
        return "sketch_" + System.currentTimeMillis() + "_" + newId();
    }
}
