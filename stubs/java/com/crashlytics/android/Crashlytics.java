/*
 * Stand-in for Fabric's Crashlytics (not served by any registry here; the crash reporting service is
 * not rebuilt): keeps and logs the user details it is given.
 */
package com.crashlytics.android;

import android.util.Log;

/**
 * The user details that crash reports would carry.
 */
public class Crashlytics {

    private static final String LOG_TAG = "Crashlytics";

    private static volatile String userIdentifier;
    private static volatile String userEmail;
    private static volatile String userName;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.d(LOG_TAG, "user identifier: " + identifier);
    }

    public static void setUserEmail(String email) {
        userEmail = email;
        Log.d(LOG_TAG, "user email: " + email);
    }

    public static void setUserName(String name) {
        userName = name;
        Log.d(LOG_TAG, "user name: " + name);
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }

    public static String getUserEmail() {
        return userEmail;
    }

    public static String getUserName() {
        return userName;
    }
}
