// Stand-in for Android-SpinKit 1.4 (com.github.ybq:Android-SpinKit), SpinKitView in its ThreeBounce style: three
// dots that grow and shrink in turn while the view is shown. The colour comes from android:color in the style
// (res/values/styles_libs.xml, SpinKitView_ThreeBounce). Not served by Maven Central here.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class SpinKitView extends View {

    private static final long PERIOD_MS = 1400;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Only android:color is read and the three-bounce dots are always drawn; the library takes
        // its style and colour from its SpinKit_Style and SpinKit_Color attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color}, defStyleAttr, defStyleRes);
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 3f;
        float maxRadius = Math.min(cell, getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot lags the one before by a sixth of the period; scale goes 0 -> 1 -> 0.
            float phase = ((now + PERIOD_MS - i * PERIOD_MS / 6) % PERIOD_MS) / (float) PERIOD_MS;
            float scale = phase < 0.4f ? phase / 0.4f : phase < 0.8f ? (0.8f - phase) / 0.4f : 0f;
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, maxRadius * scale, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
