/*
 * position is the stage index within its level, from 0, and is shown as position + 1.
 */
package com.tortarix.marathiwordsearchgame.listener;

import android.view.View;

/**
 * A tap on a stage. unlocked is 1 when the stage is open and 0 when it is locked.
 */
public interface StageClickListener {
    void onStageClicked(View view, int position, int unlocked);
}
