/*
 * Leaves the splash screen for the menu screen and finishes the splash activity so Back does not
 * return to it.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.content.Intent;

class SplashDelayTask implements Runnable {
    final SplashActivity activity;

    SplashDelayTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MenuActivity.class));
        activity.finish();
    }
}
