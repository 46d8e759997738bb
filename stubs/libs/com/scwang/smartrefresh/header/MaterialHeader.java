// Stand-in for SmartRefreshHeader 1.1.x (com.scwang.smartrefresh:SmartRefreshHeader), header.MaterialHeader: a
// Material-style progress ring, partly drawn while pulled and turning while refreshing. Not served by Maven Central here.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MaterialHeader extends View implements RefreshHeader {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private RefreshState state = RefreshState.None;
    private float rotation;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.BLACK);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        // Only the first colour is used; the library's ring cycles through all the given colours
        // while refreshing.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
            invalidate();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getSuggestedMinimumHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        boolean refreshing = state == RefreshState.Refreshing;
        // The arc has two fixed lengths here, where the library's ring grows with the pulled
        // distance.
        float sweep = state == RefreshState.ReleaseToRefresh || refreshing ? 270f : 135f;
        canvas.drawArc(ring, rotation, sweep, false, paint);
        if (refreshing) {
            rotation = (rotation + 10f) % 360f;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        state = newState;
        invalidate();
    }
}
