// Stand-in for RecyclerView-FlexibleDivider 1.4 (com.yqritc:recyclerview-flexibledivider), FlexibleDividerDecoration:
// a solid-colour divider after every item but the last, sized per position. Not served by Maven Central here.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    protected final Paint paint = new Paint();
    protected final SizeProvider sizeProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setColor(builder.color);
        if (builder.sizeProvider != null) {
            sizeProvider = builder.sizeProvider;
        } else {
            int size = builder.size;
            sizeProvider = (position, parent) -> size;
        }
    }

    /** Where the divider below (or beside) this child goes, given its size. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /** Leaves room for a divider of this size after the item. */
    protected abstract void setItemOffsets(Rect outRect, int size);

    /**
     * Only the last adapter item goes without a divider, as in the library's default when
     * showLastDivider is not set.
     */
    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasDivider(position, parent)) {
                c.drawRect(getDividerBound(position, parent, child), paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) {
            setItemOffsets(outRect, sizeProvider.dividerSize(position, parent));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        /**
         * Without color(), this stub paints light grey, while the library draws the theme's
         * listDivider drawable.
         */
        private int color = Color.LTGRAY;
        private int size = DEFAULT_SIZE;
        private SizeProvider sizeProvider;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T color(int color) {
            this.color = color;
            return self();
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public T size(int size) {
            this.size = size;
            sizeProvider = null;
            return self();
        }

        public T sizeResId(int sizeId) {
            return size(context.getResources().getDimensionPixelSize(sizeId));
        }

        public T sizeProvider(SizeProvider provider) {
            sizeProvider = provider;
            return self();
        }
    }
}
