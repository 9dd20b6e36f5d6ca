/*
 * Handles taps on the level list. An open level starts the stage picker, passing its stage count;
 * a locked level gets a snackbar asking the player to clear an earlier level first.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.tortarix.marathiwordsearchgame.R;
import com.tortarix.marathiwordsearchgame.analytics.WordDatabaseHelper;
import com.tortarix.marathiwordsearchgame.listener.LevelClickListener;

class LevelSelectHandler implements LevelClickListener {
    final WordDatabaseHelper data;
    final SelectLevel activity;

    LevelSelectHandler(SelectLevel selectLevel, WordDatabaseHelper wordDatabaseHelper) {
        activity = selectLevel;
        data = wordDatabaseHelper;
    }

    @Override
    public void onLevelClicked(View view, int position, int unlocked) {
        // Position 0 opens whatever unlocked says. Any other level opens only when unlocked is
        // exactly 1.
        if (position == 0) {
            // The stage count is read from the word database and sent as the Stages extra, so the
            // stage screen knows how many stages to list.
            int stageCount = data.getStageCount(position);
            Intent intent = new Intent(activity, SelectStage.class);
            intent.putExtra("Level", position);
            intent.putExtra("Stages", stageCount);
            activity.startActivity(intent);
        } else if (unlocked == 1) {
            int stageCount = data.getStageCount(position);
            Intent intent = new Intent(activity, SelectStage.class);
            intent.putExtra("Level", position);
            intent.putExtra("Stages", stageCount);
            activity.startActivity(intent);
        } else {
            // The message quotes position, which is the 1-based number of the level just before
            // the tapped one. For example, tapping index 3 names 3, meaning index 2.
            Snackbar snackbar = Snackbar.make(activity.coordinatorLayout, "Please clear \u0936\u094d\u0930\u0947\u0923\u0940 " + position + " then it will be unlock -  \ud83d\ude30", Snackbar.LENGTH_LONG).setAction("OK", new SnackbarDismissListener(this));
            snackbar.setActionTextColor(Color.GREEN);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
        }
    }
}
