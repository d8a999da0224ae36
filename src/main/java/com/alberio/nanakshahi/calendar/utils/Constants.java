package com.alberio.nanakshahi.calendar.utils;

import java.util.Calendar;

/**
 * Today's date, read once. curMonth is zero-based like Calendar.MONTH.
 */
public class Constants {
    private static final Calendar TODAY = Calendar.getInstance();
    public static int curYear = TODAY.get(Calendar.YEAR);
    public static int curMonth = TODAY.get(Calendar.MONTH);
    public static int curDate = TODAY.get(Calendar.DAY_OF_MONTH);
}
