/*
 * A slide-to-unlock control built in code: a centred hint text with a thumb image pinned to the
 * start edge above it. onTouchEvent moves the thumb by the finger's travel since ACTION_DOWN,
 * clamped to the track, and at the same time fades the hint and reports progress. On release,
 * scrollToEnd animates the thumb to one end and attaches that end's listener. reset() cancels any
 * running animation and restores the start values.
 */
package com.example.lib_white_board.ui.view.whiteboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lib_white_board.utils.LogUtil;

/**
 * Slide to unlock: the thumb is dragged along the track; let go past the end it runs to the right
 * end and the view unlocks (ScrollRightEndListener), else it runs back to the left
 * (ScrollLeftEndListener). The hint fades as the thumb moves.
 */
public class CustomSlideToUnlockView extends FrameLayout {

    public interface OnUnlockListener {
        void onUnlocked();

        /**
         * Called on every move with the thumb's travel as a whole percent of the track, from 0 to
         * 100.
         */
        void onSlideProgress(int progress);
    }

    final TextView hintView;
    final ImageView slideImageView;
    /**
     * Thumb travel in pixels, which onTouchEvent keeps between 0 and maxDistance(); on release it
     * is compared with the full track.
     */
    int slideDistance = 0;
    /**
     * While true, onTouchEvent refuses every touch; reset() sets it back to false.
     */
    boolean unlocked = false;
    int unlockedImageRes = 0;
    int lockedImageRes = 0;
    OnUnlockListener slideListener;
    /**
     * Finger x at ACTION_DOWN; moves are measured from it, so the drag starts wherever the finger
     * lands.
     */
    private float downX;

    public CustomSlideToUnlockView(Context context) {
        this(context, null);
    }

    public CustomSlideToUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new TextView(context);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        slideImageView = new ImageView(context);
        slideImageView.setBackgroundColor(0xFF1E88E5);
        // Gives the thumb a width even with no image set: 40 dp, e.g. 80 px at density 2.
        slideImageView.setMinimumWidth((int) (40 * getResources().getDisplayMetrics().density));
        // Added after the hint, so the thumb draws on top of it.
        addView(slideImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setmCallBack(OnUnlockListener listener) {
        this.slideListener = listener;
    }

    void log(String tag, String msg) {
        LogUtil.log(tag, msg);
    }

    private int maxDistance() {
        // Track length, e.g. a 400 px view with an 80 px thumb gives 320; 0 when the thumb fills
        // the view.
        return Math.max(0, getWidth() - slideImageView.getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (unlocked) {
            // Returning false leaves the touch to other views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Claiming the down event is what delivers the following moves and the release to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                int max = maxDistance();
                slideDistance = (int) Math.max(0, Math.min(max, event.getX() - downX));
                slideImageView.setTranslationX(slideDistance);
                // The hint fades linearly, e.g. 150 of 300 px gives alpha 0.5; with no track it is
                // hidden.
                hintView.setAlpha(max == 0 ? 0f : 1f - (float) slideDistance / max);
                if (slideListener != null) {
                    // Integer percent, e.g. 150 * 100 / 300 = 50; a zero-length track counts as
                    // complete.
                    slideListener.onSlideProgress(max == 0 ? 100 : slideDistance * 100 / max);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a slide that reached the full track goes right; anything shorter runs back
                // left.
                scrollToEnd(slideDistance >= maxDistance());
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollToEnd(boolean right) {
        slideImageView.animate()
                .translationX(right ? maxDistance() : 0)
                .setListener(right ? new ScrollRightEndListener(this, slideImageView) : new ScrollLeftEndListener(this, slideImageView))
                .start();
    }

    /** Back to the locked state after a slide that fell short. */
    void onReset() {
        // Resource id 0 means none was set, so the current thumb image is left as it is.
        if (lockedImageRes > 0) {
            slideImageView.setImageResource(lockedImageRes);
        }
    }

    /** Locks again: thumb at the left, hint shown. */
    public void reset() {
        // Dropping the listener before cancelling keeps the cancelled run from reaching a
        // scroll-end listener.
        slideImageView.animate().setListener(null).cancel();
        slideImageView.setTranslationX(0);
        slideDistance = 0;
        hintView.setAlpha(1.0f);
        unlocked = false;
        onReset();
    }
}
