/*
 * Frees the play screen's orientation when the watched animation ends, letting the system choose
 * it again.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.content.pm.ActivityInfo;
import android.view.animation.Animation;

class OrientationUnlockListener implements Animation.AnimationListener {
    final PlayActivity activity;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    OrientationUnlockListener(PlayActivity playActivity) {
        activity = playActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // UNSPECIFIED hands the choice back to the system; until this runs, whatever orientation
        // was requested earlier stays in force.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
