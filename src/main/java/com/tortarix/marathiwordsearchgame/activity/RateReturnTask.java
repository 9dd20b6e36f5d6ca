/*
 * A Runnable that finishes the menu activity it reaches through the listener's menu field; nothing
 * happens until something runs it.
 */
package com.tortarix.marathiwordsearchgame.activity;

/**
 * Closes the menu after "Yes" in the exit dialog has opened the store.
 */
class RateReturnTask implements Runnable {
    final RateDialogListener listener;

    RateReturnTask(RateDialogListener rateDialogListener) {
        listener = rateDialogListener;
    }

    @Override
    public void run() {
        listener.menu.finish();
    }
}
