// Stand-in for Google Analytics' Tracker; the app only creates it.
package com.google.android.gms.analytics;

public final class Tracker {

    /**
     * This tracker has no send or set methods, unlike the SDK's.
     */
    Tracker() {
    }
}
