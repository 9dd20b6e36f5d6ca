package com.tortarix.marathiwordsearchgame.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Rate-dialog button handler that sends the user to the store listing at most once, because the
 * flag below is cleared after the first visit.
 */
class MenuRateListener implements DialogInterface.OnClickListener {
    final MenuActivity menu;

    MenuRateListener(MenuActivity menuActivity) {
        menu = menuActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // A missing key counts as true, so a fresh install opens the store page on the first tap
        // and later taps do nothing.
        if (menu.prefs.getBoolean("isRatedUser", true)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + menu.getPackageName()));
            menu.startActivity(intent);
            menu.prefsEditor = menu.prefs.edit();
            menu.prefsEditor.putBoolean("isRatedUser", false);
            // apply() writes in the background, so the flag can be lost if the process dies right
            // away.
            menu.prefsEditor.apply();
        }
    }
}
