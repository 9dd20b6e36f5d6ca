/*
 * Starts the game on the play screen once an ad this listens to is closed.
 */
package com.tortarix.marathiwordsearchgame.activity;

import com.google.android.gms.ads.AdListener;

class PlayAdCloseListener extends AdListener {
    final PlayActivity activity;

    PlayAdCloseListener(PlayActivity playActivity) {
        activity = playActivity;
    }

    @Override
    public void onAdClosed() {
        activity.startGame();
    }
}
