/*
 * Sets up app-wide analytics when the process starts and keeps the Application instance in a
 * static field.
 */
package com.tortarix.marathiwordsearchgame.app;

import android.app.Application;

import com.tortarix.marathiwordsearchgame.analytics.AnalyticsTrackers;
import com.tortarix.marathiwordsearchgame.analytics.TrackerTarget;

public class MyApplication extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        AnalyticsTrackers.initialize(this);
        // initialize runs before getInstance fetches the APP tracker, so the two calls must stay
        // in this order.
        AnalyticsTrackers.getInstance().get(TrackerTarget.APP);
    }
}
