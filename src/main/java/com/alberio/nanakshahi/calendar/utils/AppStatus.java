/*
 * Keeps one lazily created shared instance that reports whether the device currently has an active
 * network that is both available and connected, and remembers the latest answer between calls.
 */
package com.alberio.nanakshahi.calendar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppStatus {

    private static AppStatus instance;
    private boolean connected = false;

    public static AppStatus getInstance() {
        if (instance == null) {
            instance = new AppStatus();
        }
        return instance;
    }

    public boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (cm != null)
                networkInfo = cm.getActiveNetworkInfo();
            // All three checks must pass: no active network, or one that is present but not
            // connected, gives false.
            connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
            return connected;

        } catch (Exception e) {
            e.getMessage();
        }
        // Reached only after an exception, so it returns the previously stored result, which is
        // false before any successful check.
        return connected;
    }
}
