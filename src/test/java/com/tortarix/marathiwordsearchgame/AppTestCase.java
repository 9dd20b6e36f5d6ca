/*
 * Subclasses inherit one @After step, which sets the private static field named instance to null
 * through reflection; if that name ever differs from AnalyticsTrackers, every test fails during
 * teardown.
 */
package com.tortarix.marathiwordsearchgame;

import com.tortarix.marathiwordsearchgame.analytics.AnalyticsTrackers;

import org.junit.After;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields between tests but makes a new MyApplication for each, whose
 * onCreate initializes the analytics singleton once more: each test clears it afterwards.
 */
public abstract class AppTestCase {

    @After
    public void clearAnalyticsTrackers() throws Exception {
        Field instance = AnalyticsTrackers.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
