/*
 * A FrameLayout with no behaviour of its own. Its three constructors forward to FrameLayout so the
 * view can be built in code or inflated from XML.
 */
package com.example.lib_white_board.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 白板View。
 */
public class WhiteBoardView extends FrameLayout {

    public WhiteBoardView(Context context) {
        super(context);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
