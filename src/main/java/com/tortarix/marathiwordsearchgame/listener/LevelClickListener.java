/*
 * position is the item's index from 0, which LevelAdapter uses as the level number.
 */
package com.tortarix.marathiwordsearchgame.listener;

import android.view.View;

/**
 * A tap on a level. unlocked is 1 when the level is open and 0 when it is locked.
 */
public interface LevelClickListener {
    void onLevelClicked(View view, int position, int unlocked);
}
