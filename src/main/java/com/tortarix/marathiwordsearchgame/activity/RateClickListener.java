/*
 * Forwards a click to MenuActivity.rateApp, which opens the app's Play Store page through an https
 * link.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final MenuActivity menu;

    RateClickListener(MenuActivity activity)
    {
        menu = activity;
    }

    @Override
    public void onClick(View v)
    {
        menu.rateApp();
    }
}
