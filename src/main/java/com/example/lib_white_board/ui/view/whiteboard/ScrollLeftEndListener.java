/*
 * Resets a slide-to-unlock view once its slide-back animation ends: logs the view's margins and
 * translation, clears the owner's slide distance, restores the hint, marks it locked, reports
 * progress 0 and calls onReset.
 */
package com.example.lib_white_board.ui.view.whiteboard;

import android.view.View;
import android.view.ViewGroup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScrollLeftEndListener extends AnimatorListenerAdapter {
    final CustomSlideToUnlockView owner;

    final View view;
    ScrollLeftEndListener(CustomSlideToUnlockView owner, View view) {
        this.owner=owner;
        this.view=view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The cast requires the view's layout params to be margin params, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams para=(ViewGroup.MarginLayoutParams)view.getLayoutParams();
        owner.log("CustomSlideToUnlockView","scrollToLeft动画结束para.leftMargin："+para.leftMargin);
        owner.log("CustomSlideToUnlockView","scrollToLeft动画结束para.rightMargin："+para.rightMargin);
        owner.log("CustomSlideToUnlockView","scrollToLeft动画结束,ViewHelper.getTranslationX(v):"+view.getTranslationX());
        // Distance is zeroed before onSlideProgress, so the listener receives 0; the hint is fully shown
        // and the view is locked again.
        owner.slideDistance = 0;
        owner.hintView.setAlpha(1.0f);
        owner.unlocked = false;
        if (owner.slideListener != null) {
            owner.slideListener.onSlideProgress(owner.slideDistance);
        }
        // onReset runs after the progress callback, so the listener already sees the locked state
        // with distance 0.
        owner.onReset();
    }
}
