/*
 * Builds and reveals the word-search board on the UI thread once the words have loaded, then fades
 * the grid in over half a second.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

class ShowBoardTask implements Runnable {
    final PlayLoadTask task;

    ShowBoardTask(PlayLoadTask playLoadTask) {
        task = playLoadTask;
    }

    @Override
    public void run() {
        // The steps run in a fixed order: reset, place words, attach the highlight listener, then
        // fill the grid, so the grid is filled only after the words are placed.
        task.activity.resetBoard();
        task.activity.placeAllWords();
        task.activity.grid.setOnWordHighlightedListener(task.activity);
        task.activity.populateGrid();
        // The progress dialog and the label group may be null, so each is touched only when
        // present.
        if (task.activity.progressDialog != null) {
            task.activity.progressDialog.dismiss();
        }
        if (task.activity.wordListLabelGroup != null) {
            task.activity.wordListLabelGroup.setVisibility(View.VISIBLE);
        }
        task.activity.grid.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        task.activity.grid.startAnimation(alphaAnimation);
    }
}
