/*
 * Checks that an Event is equal to another by its Hijri year, month and day alone, and that the
 * EventsDataProvider lookup for 10 Muharram 1448 returns the one Ashura event, dated in the
 * queried date's Hijri year, and nothing for the day after.
 */
package com.alberio.nanakshahi.calendar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;

public class EventsDataProviderTest {

    /** 10 Muharram 1448, reached from a Gregorian instant in the afternoon, as a grid cell is. */
    private UmmalquraCalendar ashura1448() {
        UmmalquraCalendar date = new UmmalquraCalendar();
        // UmmalquraCalendar months are zero-based, so 0 is Muharram. Setting the calendar from a
        // 15:30 instant gives it a time of day, as a cell's date has.
        date.setTime(new UmmalquraCalendar(1448, 0, 10, 15, 30).getTime());
        return date;
    }

    @Test
    public void eventsAreEqualByHijriDateAlone() {
        Event event = new Event(new UmmalquraCalendar(1448, 0, 10), "Ashura");
        // The probe has an empty name and an afternoon time, yet it matches the event at midnight,
        // and the hash codes agree as hash-based lookup needs.
        Event probe = new Event(ashura1448(), "");
        assertEquals(event, probe);
        assertEquals(event.hashCode(), probe.hashCode());
        // Each of these three differs from the event in only one field: the day, the month or the
        // year.
        assertNotEquals(event, new Event(new UmmalquraCalendar(1448, 0, 11), "Ashura"));
        assertNotEquals(event, new Event(new UmmalquraCalendar(1448, 1, 10), "Ashura"));
        assertNotEquals(event, new Event(new UmmalquraCalendar(1447, 0, 10), "Ashura"));
    }

    @Test
    public void eventsOnADateComeFromThatDatesHijriYear() {
        ArrayList<Event> events = EventsDataProvider.getIslamicEventsOnIslamicDate(ashura1448());
        assertEquals(1, events.size());
        assertEquals("Ashura", events.get(0).getEventName());
        assertEquals(1448, events.get(0).getDate().get(Calendar.YEAR));
        assertTrue(EventsDataProvider.getIslamicEventsOnIslamicDate(new UmmalquraCalendar(1448, 0, 11)).isEmpty());
    }
}
