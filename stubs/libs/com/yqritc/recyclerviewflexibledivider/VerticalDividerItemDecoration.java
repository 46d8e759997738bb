// Stand-in for RecyclerView-FlexibleDivider 1.4 (com.yqritc:recyclerview-flexibledivider),
// VerticalDividerItemDecoration: a line right of each item of a horizontal list.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        // The library also adds the child's right layout margin and vertical translation, and it
        // handles reverse layouts; this stub does not.
        int left = child.getRight() + (int) child.getTranslationX();
        return new Rect(left, parent.getPaddingTop(),
                left + sizeProvider.dividerSize(position, parent), parent.getHeight() - parent.getPaddingBottom());
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, size, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
