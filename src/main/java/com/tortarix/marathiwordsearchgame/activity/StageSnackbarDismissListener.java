package com.tortarix.marathiwordsearchgame.activity;

import android.view.View;

/**
 * Action for the locked-stage notice. Nothing extra is done on tap.
 */
class StageSnackbarDismissListener implements View.OnClickListener {
    final StageSelectHandler handler;

    StageSnackbarDismissListener(StageSelectHandler stageSelectHandler) {
        handler = stageSelectHandler;
    }

    // The snackbar closes itself when its action is tapped.
    @Override
    public void onClick(View view) {
    }
}
