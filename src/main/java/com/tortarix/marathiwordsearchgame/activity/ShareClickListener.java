/*
 * Forwards a click to MenuActivity.shareApp, which offers a plain-text Play Store link through a
 * share chooser.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final MenuActivity menu;

    ShareClickListener(MenuActivity activity)
    {
        menu = activity;
    }

    @Override
    public void onClick(View v)
    {
        menu.shareApp();
    }
}
