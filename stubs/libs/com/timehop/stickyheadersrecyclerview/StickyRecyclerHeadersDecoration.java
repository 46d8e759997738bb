// Stand-in for StickyHeaders 0.4.3 (com.timehop.stickyheadersrecyclerview:library), typed on the androidx
// RecyclerView: draws a header above the first item of each group, the top one held at the list's top edge
// until the next group's header pushes it away.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays headers out only for a vertical, non-reversed list. The library also handles horizontal and
 * reverse layouts through its orientation provider.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    private final Map<Long, View> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean hasNewHeader(int position) {
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = headers.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED),
                            0, header.getLayoutParams().height));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, header);
        }
        return header;
    }

    /** Forgets the drawn headers, so changed data gets new ones. */
    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = position != RecyclerView.NO_POSITION && hasNewHeader(position) ? header(parent, position).getHeight() : 0;
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0 || (i > 0 && !hasNewHeader(position))) {
                continue;
            }
            View header = header(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // The top group's header sticks to the top, moved up by the next group's header as it arrives.
                top = Math.max(parent.getPaddingTop(), top);
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && hasNewHeader(nextPosition)) {
                        int nextHeaderTop = next.getTop() - header(parent, nextPosition).getHeight();
                        top = Math.min(top, nextHeaderTop - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
