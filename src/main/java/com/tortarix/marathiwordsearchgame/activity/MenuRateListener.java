/*
 * Handles a dialog's rate button on the menu screen: it opens this app's store page once, then
 * records that the user has rated.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MenuRateListener implements DialogInterface.OnClickListener {
    final MenuActivity menu;

    MenuRateListener(MenuActivity menuActivity) {
        menu = menuActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The flag defaults to true and is set to false below after the first attempt, so later
        // clicks do nothing.
        if (menu.prefs.getBoolean("isRatedUser", true)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + menu.getPackageName()));
            try {
                menu.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No store app: the https page opens instead.
                menu.rateApp();
            }
            menu.prefsEditor = menu.prefs.edit();
            menu.prefsEditor.putBoolean("isRatedUser", false);
            menu.prefsEditor.apply();
        }
    }
}
