/*
 * Base fragment that stores the host activity as its context in onCreate. In onCreateView it opens
 * the private "setting" preferences and derives a 16:9 area from the real display width.
 */
package com.example.lib_white_board.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    /**
     * These statics are separate from BaseActivity's fields of the same name, though both open the
     * same "setting" file.
     */
    protected static SharedPreferences settings;
    protected static SharedPreferences.Editor settingsEditor;
    private DisplayMetrics displayMetrics;
    protected int screenWidth, screenHeight;

    protected Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads this field and casts it to Activity, so onCreate must run first.
        context = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseFragment.settings = context.getSharedPreferences("setting", Activity.MODE_PRIVATE);
        BaseFragment.settingsEditor = settings.edit();
        displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // Height follows width at 16:9 with integer division; for example, a width of 1920 gives
        // 1920 * 9 / 16 = 1080.
        screenHeight = displayMetrics.widthPixels * 9 / 16;
        // No view is returned here; subclasses supply their own.
        return null;
    }
}
