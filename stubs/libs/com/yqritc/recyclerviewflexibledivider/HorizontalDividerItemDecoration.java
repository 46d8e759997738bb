// Stand-in for RecyclerView-FlexibleDivider 1.4 (com.yqritc:recyclerview-flexibledivider),
// HorizontalDividerItemDecoration: a line under each item of a vertical list, inset by left/right margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int leftMargin;
    private final int rightMargin;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        leftMargin = builder.leftMargin;
        rightMargin = builder.rightMargin;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        // The library also adds the child's bottom layout margin and sideways translation, and in
        // reverse layouts it draws above the child; this stub does neither.
        int top = child.getBottom() + (int) child.getTranslationY();
        return new Rect(parent.getPaddingLeft() + leftMargin, top,
                parent.getWidth() - parent.getPaddingRight() - rightMargin, top + sizeProvider.dividerSize(position, parent));
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, 0, size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int leftMargin;
        private int rightMargin;

        public Builder(Context context) {
            super(context);
        }

        public Builder marginResId(int leftMarginId, int rightMarginId) {
            leftMargin = context.getResources().getDimensionPixelSize(leftMarginId);
            rightMargin = context.getResources().getDimensionPixelSize(rightMarginId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
