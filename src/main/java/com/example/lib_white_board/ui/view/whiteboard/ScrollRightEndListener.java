/*
 * Completes an unlock once the owner's slide-forward animation ends: logs margins and translation,
 * clears the slide distance, hides the hint, marks the owner unlocked, swaps in the unlocked image
 * and notifies the listener.
 */
package com.example.lib_white_board.ui.view.whiteboard;

import android.view.View;
import android.view.ViewGroup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScrollRightEndListener extends AnimatorListenerAdapter {
    final CustomSlideToUnlockView owner;

    final View view;
    ScrollRightEndListener(CustomSlideToUnlockView owner, View view) {
        this.owner=owner;
        this.view=view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup.MarginLayoutParams para=(ViewGroup.MarginLayoutParams)view.getLayoutParams();
        owner.log("CustomSlideToUnlockView","scrollToRight动画结束para.leftMargin："+para.leftMargin);
        owner.log("CustomSlideToUnlockView","scrollToRight动画结束para.rightMargin："+para.rightMargin);
        owner.log("CustomSlideToUnlockView","scrollToRight动画结束,ViewHelper.getTranslationX(v):"+view.getTranslationX());
        owner.slideDistance = 0;
        owner.hintView.setAlpha(0.0f);
        owner.unlocked = true;
        // A resource id of 0 or less means no unlocked image was set, so the current image stays.
        if (owner.unlockedImageRes > 0) {
            owner.slideImageView.setImageResource(owner.unlockedImageRes);
        }
        // onUnlocked fires last, after state and image are updated; no progress callback or
        // onReset happens here.
        if (owner.slideListener != null) {
            owner.slideListener.onUnlocked();
        }
    }
}
