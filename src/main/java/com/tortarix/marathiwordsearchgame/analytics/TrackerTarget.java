/*
 * Names the analytics trackers that AnalyticsTrackers.get can build.
 */
package com.tortarix.marathiwordsearchgame.analytics;

public enum TrackerTarget {
  APP,
}
