/*
 * On creation it posts a SplashDelayTask to a Handler on the current thread's looper, to run 2000
 * ms (two seconds) later.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen. SplashDelayTask opens the menu after a short delay.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new SplashDelayTask(this), 2000);
    }
}
