package com.alberio.nanakshahi.calendar.utils;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;
import java.util.Objects;

/**
 * A named event on a Hijri date. Two events are equal when they fall on the same Hijri year, month
 * and day, whatever their names, so a probe event named "" finds the events on a date.
 */
public class Event {
    private final UmmalquraCalendar date;
    private final String eventName;

    public Event(UmmalquraCalendar date, String eventName) {
        this.date = date;
        this.eventName = eventName;
    }

    public UmmalquraCalendar getDate() {
        return date;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Event)) {
            return false;
        }
        UmmalquraCalendar other = ((Event) o).date;
        return date.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && date.get(Calendar.MONTH) == other.get(Calendar.MONTH)
                && date.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }
}
