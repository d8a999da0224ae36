/*
 * A RecyclerView adapter that binds each Event to a row showing its name, its Hijri day and month,
 * and its Gregorian date. The Hijri text comes from one shared formatter whose calendar is swapped
 * to each event's own calendar. The Gregorian date is shifted by a day correction that is read
 * from preferences on every bind, so a changed setting applies the next time a row binds.
 */
package com.alberio.nanakshahi.calendar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.nanakshahi.calendar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class EventListRecyclerAdapter extends RecyclerView.Adapter<EventListRecyclerAdapter.EventViewHolder> {
    Context context;
    ArrayList<Event> eventList;
    /**
     * One instance is reused for all rows, and its calendar is replaced on each bind before
     * formatting.
     */
    private final SimpleDateFormat islamicDateFormatter;
    private final SharedPreferences pref;

    public EventListRecyclerAdapter(Context context, ArrayList<Event> eventList) {
        this.context = context;
        this.eventList = eventList;
        this.islamicDateFormatter = new SimpleDateFormat("d MMMM", new Locale("ar"));
        this.pref = context.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
    }

    @Override
    public EventListRecyclerAdapter.EventViewHolder onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_event, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventListRecyclerAdapter.EventViewHolder holder, int position) {

        Event event = eventList.get(position);
        holder.name.setText(event.getEventName());
        // Formatting through the event's own calendar makes "d MMMM" print that calendar's day and
        // month with Arabic-locale names.
        islamicDateFormatter.setCalendar(event.getDate());
        holder.islamicDate.setText(islamicDateFormatter.format(event.getDate().getTime()));
        GregorianCalendar gCal = new GregorianCalendar();
        // Apply the day correction to a copy so rebinding does not shift the event's date again
        Calendar correctedDate = (Calendar) event.getDate().clone();
        // Positive corrections move the date later and negative ones earlier, with add rolling
        // across month and year ends; the default 0 leaves it unchanged.
        correctedDate.add(Calendar.DAY_OF_MONTH, pref.getInt("noOfDaysCorrection", 0));
        gCal.setTime(correctedDate.getTime());
        // No locale is given, so weekday and month names follow the device default, e.g. "Mon 11
        // Mar 2024" in English.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE dd MMM yyyy");
        holder.englishDate.setText(dateFormatter.format(gCal.getTime()));
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    /**
     * Looks up the three row TextViews once per holder so rebinding reuses them.
     */
    static class EventViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView islamicDate, englishDate;

        public EventViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.event_name);
            islamicDate = itemView.findViewById(R.id.islamic_date);
            englishDate = itemView.findViewById(R.id.english_date);
        }
    }
}
