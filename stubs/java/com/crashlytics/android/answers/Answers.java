/*
 * Stand-in for Fabric's Answers (not served by any registry here; the analytics service is not
 * rebuilt): keeps and logs the events it is given.
 */
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage events logged by the app, kept in memory in the order logged.
 */
public class Answers {

    private static final String LOG_TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    private final List<CustomEvent> events = new ArrayList<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        synchronized (events) {
            events.add(event);
        }
        Log.d(LOG_TAG, String.valueOf(event));
    }
}
