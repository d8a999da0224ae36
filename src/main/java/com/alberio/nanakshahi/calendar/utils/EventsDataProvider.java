/*
 * Builds a fixed set of named Islamic observances for one Hijri year as UmmalquraCalendar dates,
 * and filters that set down to a single date. Month arguments are 0-based, as in
 * java.util.Calendar: 0 is the first Hijri month and 8 the ninth, Ramadan. Each call to
 * getIslamicEvents builds a new list, stores it in the static field and returns it.
 */
package com.alberio.nanakshahi.calendar.utils;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.ArrayList;
import java.util.Calendar;

public class EventsDataProvider {
    /**
     * Overwritten by every getIslamicEvents call; lists already returned to callers stay as they
     * were.
     */
    static ArrayList<Event> islamicEvents;

    /**
     * Returns 23 events in ascending date order, all in the given Hijri year.
     */
    public static ArrayList<Event> getIslamicEvents(int year) {
        islamicEvents = new ArrayList<>();
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 0, 1), "New Islamic Year"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 0, 10), "Ashura"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 1, 27), "Hijrat e madina"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 2, 12), "Eid milaad un nabi"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 6, 27), "Shab e miraaj"));
        // Ramadan dates run from month index 8, days 1 through 29.
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 8, 1), "First day of ramadan"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 8, 17), "Battle of Badr"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 8, 20), "Conquest of Mecca"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 8, 21), "1st Taaq raat"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 8, 23), "2nd Taaq raat"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 8, 25), "3rd Taaq raat"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 8, 27), "4th Taaq raat"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 8, 29), "5th Taaq raat"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 9, 1), "Eid ul fitar"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 9, 2), "Eid ul fitar day 2"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 9, 3), "Eid ul fitar day 3"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 9, 6), "Battle of Uhud"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 9, 10), "Battle of Hunayn"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 10, 17), "Battle of Al-Ahzab"));
        // Month index 11 is the twelfth Hijri month; four consecutive days from the 9th are
        // listed.
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 11, 9), "Youm e arfaa"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 11, 10), "Eid ul adhaa"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 11, 11), "Eid ul adhaa day 2"));
        islamicEvents.add(new Event(new UmmalquraCalendar(year, 11, 12), "Eid ul adhaa day 3"));
        return islamicEvents;
    }

    /**
     * Takes the Hijri year from the given date, rebuilds that year's list, and keeps each event
     * that Event.equals reports equal to a probe built from the date with an empty name. Returns
     * an empty list when none match.
     */
    public static ArrayList<Event> getIslamicEventsOnIslamicDate(UmmalquraCalendar islamicDate) {
        ArrayList<Event> allEvents = getIslamicEvents(islamicDate.get(Calendar.YEAR));
        ArrayList<Event> eventsOnDate = new ArrayList<>();
        for (Event event : allEvents) {
            if (event.equals(new Event(islamicDate, ""))) {
                eventsOnDate.add(event);
            }
        }
        return eventsOnDate;
    }
}
