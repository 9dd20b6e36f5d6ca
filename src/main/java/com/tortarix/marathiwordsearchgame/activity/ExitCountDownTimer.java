/*
 * Waits out a countdown, then closes the play screen reached through the given listener, hiding
 * its level-done view first.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.os.CountDownTimer;
import android.view.View;

class ExitCountDownTimer extends CountDownTimer {
    final LevelFinishedListener listener;

    ExitCountDownTimer(LevelFinishedListener levelFinishedListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        listener = levelFinishedListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // This runs once, after millisInFuture has passed (5000 ms when started by
        // LevelFinishedListener). The ticks in between do nothing.
        listener.activity.levelDoneView.setVisibility(View.INVISIBLE);
        listener.activity.finish();
    }
}
