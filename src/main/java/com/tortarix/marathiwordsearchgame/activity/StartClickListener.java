/*
 * Forwards a click to MenuActivity.startGame, which opens the SelectLevel screen.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.view.View;

class StartClickListener implements View.OnClickListener {
    final MenuActivity menu;

    StartClickListener(MenuActivity activity)
    {
        menu = activity;
    }

    @Override
    public void onClick(View v)
    {
        menu.startGame();
    }
}
