/*
 * Chains two animations: when the animation this listens to ends, the play screen's word list
 * starts its layout animation.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.view.animation.Animation;

class LayoutAnimationListener implements Animation.AnimationListener {
    final PlayActivity activity;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    LayoutAnimationListener(PlayActivity playActivity) {
        activity = playActivity;
    }

    /**
     * Start and repeat events are ignored, so the word list animates only after the other
     * animation has fully ended.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.wordListView.startLayoutAnimation();
    }
}
