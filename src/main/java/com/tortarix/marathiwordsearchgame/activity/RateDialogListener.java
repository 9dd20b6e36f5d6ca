package com.tortarix.marathiwordsearchgame.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

/**
 * "Yes" in the exit dialog opens the store page through a market: link.
 */
class RateDialogListener implements DialogInterface.OnClickListener {
    final MenuActivity menu;

    RateDialogListener(MenuActivity activity)
    {
        menu = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id=" + menu.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            menu.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app: the https page opens instead.
            menu.rateApp();
        }

        //    2 secs delay
        // A no-argument Handler posts to the calling thread's looper, here the UI thread.
        // RateReturnTask runs 2000 ms after the store opens.
        new Handler().postDelayed(new RateReturnTask(this), 2000);
    }
}
