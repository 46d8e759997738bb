/*
 * Grid layout manager that sizes its RecyclerView to wrap all items. onMeasure measures every
 * adapter item through the recycler. Along the orientation axis it adds up the first item of each
 * row or column; across it, it takes the first item's size. An EXACTLY spec overrides either
 * result. measureChild reads the State that onMeasure stores and writes into the shared childSize
 * array, so the state must be stored before any item is measured.
 */
package com.example.lib_white_board.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 让RecyclerView包裹子Item
 *
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Width, then height, of the last measured child, margins included; the array is reused for
     * every item.
     */
    private int [] childSize = new int[2];

    RecyclerView.State state;

    protected FullyGridLayoutManager() {
        super(null, 1);
    }
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        this.state = state;
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        final int count = getItemCount();
        final int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            // 0 为水平方向
            if (getOrientation() == 0) {
                // Only items that start a new column, every span-th one, add width. For example,
                // span 2 with five items 80 wide adds at i = 0, 2 and 4, giving a width of 240.
                if (i % span == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                // Span 3 with seven items 50 high adds at i = 0, 3 and 6, giving a height of 150;
                // the width is the first item's width.
                if (i % span == 0) {
                    height = height + childSize[1];
                }
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // EXACTLY replaces the computed width, while AT_MOST and UNSPECIFIED keep it as it is,
        // with no clamp to widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Fetches the view for the position and measures it against the given specs minus this
     * manager's padding. It stores the size plus margins in measuredDimension, then hands the view
     * back to the recycler.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // A position at or past state.getItemCount(), or any thrown exception, leaves measuredDimension
        // unchanged, so the previous child's size is counted again.
        if (position < state.getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() , p.width), ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
