package com.alberio.nanakshahi.calendar;

import android.app.Activity;
import android.app.Application;

public class MyApplication extends Application {
    /**
     * The Activity on screen, set by MainActivity. CalendarCustomView shows the interstitial on it.
     */
    public static Activity activity;
}
