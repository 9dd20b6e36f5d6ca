/*
 * Forwards a click on the view it is attached to, the menu's exit button, to
 * MenuActivity.showExitDialog.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MenuActivity menu;

    ExitClickListener(MenuActivity activity)
    {
        menu = activity;
    }

    @Override
    public void onClick(View v)
    {
        menu.showExitDialog();
    }
}
