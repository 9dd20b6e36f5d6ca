/*
 * Loads the words on whatever thread runs this task, then hands board setup to the UI thread
 * through ShowBoardTask.
 */
package com.tortarix.marathiwordsearchgame.activity;

class PlayLoadTask implements Runnable {
    final PlayActivity activity;

    PlayLoadTask(PlayActivity playActivity) {
        activity = playActivity;
    }

    @Override
    public void run() {
        activity.loadWords();
        activity.runOnUiThread(new ShowBoardTask(this));
    }
}
