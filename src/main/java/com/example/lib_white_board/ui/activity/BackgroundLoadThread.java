/*
 * Decodes six drawable resources into bitmaps on a separate thread and writes each into a
 * cachedBitmap field of the fragment. Every decode uses the fragment's shared bitmapOptions. The
 * fragment's bitmapList is filled only after all six decodes have finished, in the order
 * default_bg, bg1, bg3, black, white, green.
 */
package com.example.lib_white_board.ui.activity;

import android.graphics.BitmapFactory;

import com.example.lib_white_board.R;

/**
 * 后台加载线程,用于加载背景图片。
 */
class BackgroundLoadThread extends Thread {

    /**
     * Fragment whose fields and list this thread fills; it is set once, in the constructor.
     */
    final WhiteBoardFragment fragment;


    BackgroundLoadThread(WhiteBoardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        super.run();
        // 缓存Bitmap
        this.fragment.cachedBitmapJ = BitmapFactory.decodeStream(this.fragment.getResources().
                openRawResource(R.drawable.default_bg), null, this.fragment.bitmapOptions);
        this.fragment.cachedBitmapK = BitmapFactory.decodeStream(this.fragment.getResources().
                openRawResource(R.drawable.bg1), null, this.fragment.bitmapOptions);
        this.fragment.cachedBitmapL = BitmapFactory.decodeStream(this.fragment.getResources().
                openRawResource(R.drawable.bg3), null, this.fragment.bitmapOptions);
        this.fragment.cachedBitmapM = BitmapFactory.decodeStream(this.fragment.getResources().
                openRawResource(R.drawable.black), null, this.fragment.bitmapOptions);
        this.fragment.cachedBitmapN = BitmapFactory.decodeStream(this.fragment.getResources().
                openRawResource(R.drawable.white), null, this.fragment.bitmapOptions);
        this.fragment.cachedBitmapO = BitmapFactory.decodeStream(this.fragment.getResources().
                openRawResource(R.drawable.green), null, this.fragment.bitmapOptions);

        // List order follows the decode order, so index 0 holds default_bg and index 5 holds
        // green. A resource that fails to decode gives null, and that null is still added.
        fragment.bitmapList.add(fragment.cachedBitmapJ);
        fragment.bitmapList.add(fragment.cachedBitmapK);
        fragment.bitmapList.add(fragment.cachedBitmapL);
        fragment.bitmapList.add(fragment.cachedBitmapM);
        fragment.bitmapList.add(fragment.cachedBitmapN);
        fragment.bitmapList.add(fragment.cachedBitmapO);
    }
}
