/*
 * Long-press handler that opens the fragment's eraser popup. Returning true consumes the long
 * press, so the view does not also fire a click.
 */
package com.example.lib_white_board.ui.activity;

import android.view.View;

/**
 * 长按事件
 */
class WhiteBoardLongClickListener implements View.OnLongClickListener {

    final WhiteBoardFragment fragment;


    WhiteBoardLongClickListener(WhiteBoardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onLongClick(View v) {
        fragment.showEraserPopup();
        return true;
    }
}
