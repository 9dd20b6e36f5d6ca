/*
 * Reuses LevelAdapter's cache, binding and refresh, and overrides only the count, the unlock rule
 * and the tap route. The list therefore shows exactly the number of stages given to the
 * constructor, without probing the database.
 */
package com.tortarix.marathiwordsearchgame.adapter;

import android.view.View;

import com.tortarix.marathiwordsearchgame.listener.StageClickListener;

/**
 * The stages of one level, shown as the level list shows levels. A stage is open when it is the
 * first or the stage before it is cleared.
 */
public class StageAdapter extends LevelAdapter {
    private final int stageCount;
    private final int level;
    private StageClickListener listener;

    public StageAdapter(int stageCount, int level) {
        this.stageCount = stageCount;
        this.level = level;
    }

    public void setOnItemClickListener(StageClickListener listener) {
        this.listener = listener;
    }

    @Override
    int itemCount() {
        return stageCount;
    }

    @Override
    boolean isUnlocked(int position) {
        // Checks the previous stage of this one level: once stage 1 is cleared, position 2 opens,
        // while position 3 stays locked until stage 2 is cleared as well.
        return position == 0 || data.getStageStatus(level, position - 1) == 1;
    }

    @Override
    void onItemClicked(View view, int position, int unlocked) {
        if (listener != null)
            listener.onStageClicked(view, position, unlocked);
    }
}
