/*
 * A dialog button handler that keeps the menu activity it was built with and finishes that
 * activity on any click, whichever button was pressed.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.content.DialogInterface;

/**
 * "नंतर" in the Back rating prompt. The player pressed Back to leave, so the menu closes.
 */
class BackCancelListener implements DialogInterface.OnClickListener {
    final MenuActivity menu;

    BackCancelListener(MenuActivity activity)
    {
        menu = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        menu.finish();
    }
}
