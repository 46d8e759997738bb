/*
 * A RelativeLayout that sets a fully transparent background (alpha zero) when it is constructed
 * with attributes; it adds no other behaviour.
 */
package com.brasadex.wto.android.widget.chatview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ChatLayout extends RelativeLayout {

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#00000000"));
    }
}
