/*
 * Subclass of RequestPermission that, in onCreate, opens the private "setting" preferences with an
 * editor and records the full display size in pixels.
 */
package com.example.lib_white_board.ui.activity.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.example.lib_white_board.utils.RequestPermission;

//用于动态申请权限基类
public class BaseActivity  extends RequestPermission {
    /**
     * Static, so every subclass instance shares one reference, which each onCreate reassigns.
     */
    protected static SharedPreferences settings;
    protected static SharedPreferences.Editor settingsEditor;
    private DisplayMetrics displayMetrics;
    protected int screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.settings = getSharedPreferences("setting", Activity.MODE_PRIVATE);
        BaseActivity.settingsEditor = settings.edit();
        displayMetrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, system bars included, so screenHeight is the
        // physical height rather than the app area.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
