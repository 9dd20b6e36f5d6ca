/*
 * Runs the end-of-stage sequence when the finishing animation ends. It shows the level-done view,
 * plays a sound, saves the stage as completed and refreshes the stage list. It then leaves the
 * play screen; after a level's last stage it also refreshes the level list and returns to level
 * selection. It may then show an interstitial ad, and it starts a five-second timer that hides the
 * view and finishes the activity.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;

import com.tortarix.marathiwordsearchgame.R;

class LevelFinishedListener implements Animation.AnimationListener {
    final PlayActivity activity;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    LevelFinishedListener(PlayActivity playActivity) {
        activity = playActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.levelDoneView.setVisibility(View.VISIBLE);
        MediaPlayer player = MediaPlayer.create(activity, R.raw.level_finished);
        // No reference to the player is kept, so releasing it on completion frees it once the
        // sound ends.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        activity.dataStore.markStageCompleted(activity.level, activity.stage);
        SelectStage.stageAdapter.refresh();
        // SelectStage.stageNumber holds the tapped stage position, so this is true only for the
        // last stage of the level.
        if (SelectStage.stageNumber == SelectStage.stageCount - 1) {
            SelectLevel.levelAdapter.refresh();
            activity.onBackPressed();
            Intent intent = new Intent(activity, SelectLevel.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            activity.onBackPressed();
        }
        // This matches every third stage position from 2 to 29, that is the 3rd, 6th … 30th stage,
        // and only when an ad has already loaded.
        if ((SelectStage.stageNumber == 2 || SelectStage.stageNumber == 5 || SelectStage.stageNumber == 8 || SelectStage.stageNumber == 11 || SelectStage.stageNumber == 14 || SelectStage.stageNumber == 17 || SelectStage.stageNumber == 20 || SelectStage.stageNumber == 23 || SelectStage.stageNumber == 26 || SelectStage.stageNumber == 29) && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
        new ExitCountDownTimer(this, 5000, 1000).start();
    }
}
