/*
 * Keeps one process-wide set of analytics trackers. initialize must run exactly once, before any
 * getInstance call; breaking either rule throws IllegalStateException. get builds a target's
 * Tracker on its first request from the app_tracker XML configuration and caches it in a map, so
 * later calls return the same object.
 */
package com.tortarix.marathiwordsearchgame.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.tortarix.marathiwordsearchgame.R;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTrackers {

    private static AnalyticsTrackers instance;

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }


  private final Map<TrackerTarget, Tracker> trackers = new HashMap<>();
  private final Context context;

  private AnalyticsTrackers(Context context) {
    // Only the application context is kept, so this long-lived singleton holds no Activity.
    this.context = context.getApplicationContext();
  }

  public synchronized Tracker get(TrackerTarget target) {
    // The check and the insert run under the instance lock, so concurrent first calls build only
    // one tracker.
    if (!trackers.containsKey(target)) {
      Tracker tracker;
      switch (target) {
        case APP:
          tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);
          break;
        default:
          throw new IllegalArgumentException("Unhandled analytics target " + target);
      }
      trackers.put(target, tracker);
    }

    return trackers.get(target);
  }
}
