/*
 * Handles taps on one level's stage list. It records the tapped stage and the level in
 * SelectStage's static fields, opens the play screen for an unlocked stage, and shows a snackbar
 * for a locked one.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.tortarix.marathiwordsearchgame.R;
import com.tortarix.marathiwordsearchgame.listener.StageClickListener;

class StageSelectHandler implements StageClickListener {
    final int level;
    final SelectStage activity;

    StageSelectHandler(SelectStage selectStage, int selectedLevel) {
        activity = selectStage;
        level = selectedLevel;
    }

    @Override
    public void onStageClicked(View view, int position, int unlocked) {
        // LevelFinishedListener reads stageNumber to tell the last stage of the level.
        SelectStage.stageNumber = position;
        SelectStage.levelNumber = level;
        Intent intent;
        // Stage 0 always opens; any other stage opens only when unlocked equals 1. The extras use
        // the keys "stage" and "Level".
        if (position == 0) {
            intent = new Intent(activity, PlayActivity.class);
            intent.putExtra("stage", position);
            intent.putExtra("Level", level);
            activity.startActivity(intent);
        } else if (unlocked == 1) {
            intent = new Intent(activity, PlayActivity.class);
            intent.putExtra("stage", position);
            intent.putExtra("Level", level);
            activity.startActivity(intent);
        } else {
            // As in the level picker, the message quotes position, the 1-based number of the stage
            // just before the tapped one.
            Snackbar snackbar = Snackbar.make(activity.coordinatorLayout, "Please clear LEVEL " + position + " then it will be UNLOCK" + "  \ud83d\ude02", Snackbar.LENGTH_LONG).setAction("OK", new StageSnackbarDismissListener(this));
            snackbar.setActionTextColor(Color.GREEN);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.RED);
            snackbar.show();
        }
    }
}
