package com.tortarix.marathiwordsearchgame.activity;

import android.view.View;

/**
 * Action for the locked-level notice. Nothing extra is done on tap.
 */
class SnackbarDismissListener implements View.OnClickListener {
    final LevelSelectHandler handler;

    SnackbarDismissListener(LevelSelectHandler levelSelectHandler) {
        handler = levelSelectHandler;
    }

    // The snackbar closes itself when its action is tapped.
    @Override
    public void onClick(View view) {
    }
}
