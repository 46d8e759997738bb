package com.example.lib_white_board.utils;

import android.app.Activity;

/** Base of the library's activities, where runtime permissions are asked. */
public class RequestPermission extends Activity {
}
