/*
 * Cancels the dialog whose button was pressed; the menu's exit dialog uses it for its No button.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MenuActivity menu;

    CancelDialogListener(MenuActivity activity)
    {
        menu = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
