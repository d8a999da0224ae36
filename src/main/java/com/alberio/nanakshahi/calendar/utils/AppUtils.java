package com.alberio.nanakshahi.calendar.utils;

public class AppUtils {
    /**
     * Days taken off every cell's date before its Hijri date is read, on top of the stored
     * correction. EventListRecyclerAdapter undoes only the stored correction, so this stays 0.
     */
    public static final int PRE_DAYS_ADJUST = 0;
}
