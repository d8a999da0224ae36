/*
 * Fills a month grid of date cells. Each cell in the displayed month shows its Gregorian day, is
 * coloured by its column and by whether it is today, and then shows the Umm al-Qura date of that
 * day after a stored day correction is applied. Before that, getView picks one of three Punjabi
 * month tables by comparing the cell's year with Constants.curYear. These tables write into the
 * same two text views and advance a shared counter that carries day numbers from one bound cell to
 * the next. Tapping a filled cell opens a dialog that lists the Islamic events on its Hijri date
 * alongside both calendar dates. Cells from other months are blanked and made unclickable.
 */
package com.alberio.nanakshahi.calendar.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.alberio.nanakshahi.calendar.R;
import com.alberio.nanakshahi.calendar.utils.AppUtils;
import com.alberio.nanakshahi.calendar.utils.Constants;
import com.alberio.nanakshahi.calendar.utils.Event;
import com.alberio.nanakshahi.calendar.utils.EventListRecyclerAdapter;
import com.alberio.nanakshahi.calendar.utils.EventsDataProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Extends the raw ArrayAdapter but keeps its own list of dates. The superclass is built with a
 * layout and no items, so its internal list stays empty. That is why the count, item and position
 * methods further down are overridden to read monthlyDates instead.
 */
public class GridAdapter  extends ArrayAdapter {

    /**
     * Used to look up colour resources, to inflate cells, and to build the tap dialog and its
     * event list.
     */
    Context context;
    /**
     * The "LANGUAGE" preferences file. Every bind reads two values from it: "language", which
     * defaults to "urdu" and picks the script of the Punjabi month name, and "noOfDaysCorrection",
     * which defaults to 0 and shifts the date before the Hijri conversion.
     */
    private SharedPreferences pref;
    private final static String TAG = "GridAdapter";
    /**
     * The month on display. Only cells whose month and year equal this calendar's month and year
     * are filled with content.
     */
    private Calendar currentDate;
    /**
     * One date per grid cell, in cell order. Its size is the cell count, and position p in getView
     * reads entry p.
     */
    private List<Date> monthlyDates;
    /**
     * A running day number shared across getView calls and all three Punjabi table methods. It
     * starts at 1 and goes up by one for each in-month cell bound. On a month's boundary day it
     * drops back to 1. The number a cell shows therefore depends on how many cells were bound
     * since the last reset, so the tables give the intended sequence only when in-month cells are
     * bound once each, in ascending day order.
     */
    private int counter;
    private LayoutInflater mInflater;

    /**
     * Passes only the layout to ArrayAdapter, which leaves the superclass list empty. monthlyDates
     * and currentDate are stored as the references given, so later changes to that list show up on
     * the next bind.
     */
    public GridAdapter(Context context, List<Date> monthlyDates, Calendar currentDate) {
        super(context, R.layout.custom_single_cell_layout);
        this.context = context;
        this.monthlyDates = monthlyDates;
        this.currentDate = currentDate;
        pref = context.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        // Starting at 1 means the first in-month cell bound shows 1 plus whatever offset its table
        // applies for that month.
        counter = 1;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Date monthDate = monthlyDates.get(position);
        // A fresh Calendar is created for every bind. Shifting it further down therefore never
        // changes a Date in monthlyDates or the calendar captured by another cell's listener.
        final Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(monthDate);
        int DayNo = dateCal.get(Calendar.DAY_OF_MONTH);
        int monthNo = dateCal.get(Calendar.MONTH) + 1;
        int yearNo = dateCal.get(Calendar.YEAR);

        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        int currentYear = currentDate.get(Calendar.YEAR);

        View view = convertView;
        // A new view is inflated only when none is recycled. Either way it is bound below to this
        // position's date.
        if (view == null) {
            view  = mInflater.inflate(R.layout.custom_single_cell_layout, parent, false);
        }
        // Only dates in the displayed month and year get content. Leading and trailing dates from
        // neighbouring months fall to the else branch. For example, when month 3 is on display, a
        // cell dated day 28 of month 2 is blanked.
        if (monthNo == currentMonth && yearNo == currentYear) {
            TextView calendarView = view.findViewById(R.id.calendar_date_id);
            TextView eventView = view.findViewById(R.id.event_id);
            TextView punjabiMonth = view.findViewById(R.id.event_name);
            View eventIndicator = view.findViewById(R.id.islamic_event_indicator);

            calendarView.setText(String.valueOf(DayNo));
            // The event marker starts hidden so that a recycled view does not keep the previous
            // day's marker. It is made visible again below only when a matching event is found.
            eventIndicator.setVisibility(View.GONE);

            // first column of each week row
            if (position == 0 || position == 7 || position == 14 ||
                    position == 21 || position == 28 || position == 35) {
                // Positions 0, 7, …, 35 cover the first column of up to six seven-day rows. Those
                // cells get the primary colour with white text. Any position above 35 always takes
                // the else branch styling.
                view.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

                // The table is chosen by year. A cell year equal to Constants.curYear uses
                // getPunjabiCurrentYearDate, an earlier year uses getPunjabiPreviousYearDate, and
                // a later year uses getPunjabiDate. Whichever runs sets the day and month text and
                // moves counter on by one.
                if (yearNo == Constants.curYear) {
                    getPunjabiCurrentYearDate(eventView, punjabiMonth, DayNo, currentMonth, yearNo);
                } else if (yearNo < Constants.curYear) {
                    getPunjabiPreviousYearDate(eventView, punjabiMonth, DayNo, currentMonth, yearNo);
                } else {
                    getPunjabiDate(eventView, punjabiMonth, DayNo, currentMonth, yearNo);
                }

                calendarView.setTextColor(Color.WHITE);
                eventView.setTextColor(Color.WHITE);
                punjabiMonth.setTextColor(Color.WHITE);

                // This is the check for today's cell. currentMonth is 1-based, so
                // Constants.curMonth is raised by one before comparing. The white background and
                // dark text replace the column styling set just above, so today looks the same in
                // either column.
                if (DayNo == Constants.curDate && currentMonth == Constants.curMonth + 1 && yearNo == Constants.curYear) {
                    view.setBackgroundColor(Color.WHITE);
                    calendarView.setTextColor(Color.parseColor("#080808"));
                    eventView.setTextColor(context.getResources().getColor(R.color.grey));
                    punjabiMonth.setTextColor(context.getResources().getColor(R.color.grey));
                }
            } else {
                // Cells outside the first column get the light neutral background, dark day text
                // and grey secondary text.
                view.setBackgroundColor(Color.parseColor("#e9e5e2"));

                // The same year-based table choice as in the first column. This keeps counter
                // advancing once per in-month cell regardless of which column the cell is in.
                if (yearNo == Constants.curYear) {
                    getPunjabiCurrentYearDate(eventView, punjabiMonth, DayNo, currentMonth, yearNo);
                } else if (yearNo < Constants.curYear) {
                    getPunjabiPreviousYearDate(eventView, punjabiMonth, DayNo, currentMonth, yearNo);
                } else {
                    getPunjabiDate(eventView, punjabiMonth, DayNo, currentMonth, yearNo);
                }

                calendarView.setTextColor(Color.parseColor("#080808"));
                eventView.setTextColor(context.getResources().getColor(R.color.grey));
                punjabiMonth.setTextColor(context.getResources().getColor(R.color.grey));

                if (DayNo == Constants.curDate && currentMonth == Constants.curMonth + 1 && yearNo == Constants.curYear) {
                    view.setBackgroundColor(Color.WHITE);
                    calendarView.setTextColor(Color.parseColor("#080808"));
                    eventView.setTextColor(context.getResources().getColor(R.color.grey));
                    punjabiMonth.setTextColor(context.getResources().getColor(R.color.grey));
                }
            }

            // Moves the date back by the stored correction plus AppUtils.PRE_DAYS_ADJUST before
            // the Hijri conversion. For example, if the two add up to 1, the cell for day 10 is
            // converted as day 9. dateCal stays shifted afterwards, which is why showEventsOnDate
            // adds the same amount back for its Gregorian line.
            dateCal.add(Calendar.DATE, -pref.getInt("noOfDaysCorrection", 0) - AppUtils.PRE_DAYS_ADJUST);
            UmmalquraCalendar islamicCalendar = new UmmalquraCalendar();
            islamicCalendar.setTime(dateCal.getTime());

            // These two calls replace the day and month text the Punjabi table wrote above. The
            // cell ends up showing the Hijri day number and the month name given for the Arabic
            // locale. The lasting effect of the table call is the change it made to counter.
            eventView.setText("" + islamicCalendar.get(Calendar.DATE));
            punjabiMonth.setText(islamicCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar")));

            // Fetches the event list for the cell's Hijri year. The marker becomes visible when
            // that list contains an Event built from this Hijri date with an empty name. Whether
            // such an Event counts as a match depends on Event's own equality.
            if (EventsDataProvider.getIslamicEvents(islamicCalendar.get(Calendar.YEAR)).contains(new Event(islamicCalendar, ""))) {
                eventIndicator.setVisibility(View.VISIBLE);
            }
            // dateCal is final so the listener can capture it. Nothing changes it after this
            // point, so a tap hands on the shifted date.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEventsOnDate(dateCal);
                }
            });
        } else {
            // Out-of-month cells get the neutral background, and a recycled view loses the text,
            // marker and click handler of the day it showed before.
            view.setBackgroundColor(Color.parseColor("#e9e5e2"));
            ((TextView) view.findViewById(R.id.calendar_date_id)).setText("");
            ((TextView) view.findViewById(R.id.event_id)).setText("");
            ((TextView) view.findViewById(R.id.event_name)).setText("");
            view.findViewById(R.id.islamic_event_indicator).setVisibility(View.GONE);
            view.setOnClickListener(null);
            view.setClickable(false);
        }

        return view;
    }

    /**
     * Receives the shifted dateCal of a tapped cell. The Hijri date and its events are taken from
     * that shifted date. The Gregorian line is taken from a clone moved forward again, so the
     * captured calendar itself never changes. Repeated taps on the same cell therefore show the
     * same dates.
     */
    private void showEventsOnDate(Calendar cal) {
        UmmalquraCalendar islamicCalendar = new UmmalquraCalendar();
        islamicCalendar.setTime(cal.getTime());
        // The returned list goes straight to the dialog. If it is empty, the dialog's empty
        // message is shown instead of an event list.
        ArrayList<Event> islamicEvents = EventsDataProvider.getIslamicEventsOnIslamicDate(islamicCalendar);
        // The Gregorian date is the tapped day's, so the shift is undone for it.
        Calendar tappedDate = (Calendar) cal.clone();
        tappedDate.add(Calendar.DATE, pref.getInt("noOfDaysCorrection", 0) + AppUtils.PRE_DAYS_ADJUST);
        // Formats the Gregorian text in the default locale as the full weekday name, a two-digit
        // day, the short month name and a four-digit year.
        String gregorianDate = new SimpleDateFormat("EEEE dd MMM yyyy").format(tappedDate.getTime());
        // Setting the Umm al-Qura calendar on this formatter makes it read the weekday, day, month
        // and year fields in that calendar rather than in the default Gregorian one. The names are
        // then rendered for the Arabic locale.
        SimpleDateFormat format = new SimpleDateFormat("EEEE d MMMM, y", new Locale("ar"));
        format.setCalendar(islamicCalendar);
        showEventOnDateDialog(gregorianDate, format.format(islamicCalendar.getTime()), islamicEvents);
    }

    /**
     * Builds and shows a new title-less dialog on each call. The two date strings go at the top,
     * the events go in a vertical RecyclerView, and a message view is visible only when the list
     * is empty.
     */
    private void showEventOnDateDialog(String englishDate, String islamicDate, ArrayList<Event> events) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, a back press or a touch outside leaves it open.
        // The close button's dismiss is the way to close it.
        dialog.setCancelable(false);
        // The content has to be set before the findViewById calls below, because they search the
        // dialog's own layout.
        dialog.setContentView(R.layout.layout_events);

        Button dialogButton = dialog.findViewById(R.id.closeBtn);
        TextView gregorian_date = dialog.findViewById(R.id.english_date);
        TextView islamic_date = dialog.findViewById(R.id.islamic_date);
        TextView emptyEvents = dialog.findViewById(R.id.empty_message);
        RecyclerView eventRecyclerView = dialog.findViewById(R.id.recycler_view);
        gregorian_date.setText(englishDate);
        islamic_date.setText(islamicDate);

        // The adapter receives the same list object that was passed in, and the layout manager set
        // next gives a vertical list.
        EventListRecyclerAdapter eventRecyclerAdapter = new EventListRecyclerAdapter(context, events);
        eventRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        eventRecyclerView.setAdapter(eventRecyclerAdapter);
        if (events.size() == 0) {
            emptyEvents.setVisibility(View.VISIBLE);
        } else {
            emptyEvents.setVisibility(View.GONE);
        }
        // The listener closes over the final dialog, so the button dismisses the dialog it sits
        // in.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getCount() {
        // The cell count comes from monthlyDates because the superclass list is always empty here.
        return monthlyDates.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the Date for cell i. An index outside the list throws from List.get.
        return monthlyDates.get(i);
    }

    @Override
    public int getPosition(Object item) {
        // indexOf relies on Date.equals, which matches on the exact millisecond. A Date that is
        // not in the list gives -1.
        return monthlyDates.indexOf(item);
    }

    /**
     * The table for cells in years before Constants.curYear. Each Gregorian month has a boundary
     * day. Up to and including that day, the cell shows counter plus a month-specific offset along
     * with the earlier Punjabi month's name, and counter resets to 1 on the boundary day itself.
     * After the boundary, the cell shows counter with the next month's name and then counter is
     * incremented. The currentYear parameter receives the cell's year. A "language" value of
     * "urdu", which is also the default, selects the Urdu-script name; any other value selects the
     * Gurmukhi one.
     */
    public void getPunjabiPreviousYearDate(TextView eventView, TextView punjabiMonth, int DayNo, int currentMonth, int currentYear) {

        if (currentMonth == 1) {

            // Month 1 has boundary day 13 and offset 16. With counter starting at 1, day 1 shows 1
            // + 16 = 17 and day 13 shows 13 + 16 = 29, and then counter resets. Day 14 shows 1 and
            // day 31 shows 18.
            if (DayNo >= 1 && DayNo <= 13) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پوہ");
                } else {
                    punjabiMonth.setText("ਪੋਹ");
                }

                if (DayNo == 13) {
                    counter = 1;
                }
            } else if (DayNo >= 14) {
                // The post-increment shows the current value first and then raises counter for the
                // next cell.
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ماگھ");
                } else {
                    punjabiMonth.setText("ਮਾਘ");
                }
            }

        } else if (currentMonth == 2) {

            // Month 2 has boundary day 12 and offset 18. Day 1 shows 19 and day 12 shows 30; after
            // that, day 13 starts again at 1.
            if (DayNo >= 1 && DayNo <= 12) {
                eventView.setText(String.valueOf(counter + 18));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ماگھ");
                } else {
                    punjabiMonth.setText("ਮਾਘ");
                }

                if (DayNo == 12) {
                    counter = 1;
                }
            } else if (DayNo >= 13) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پھگن");
                } else {
                    punjabiMonth.setText("ਫੱਗਣ");
                }
            }

        } else if (currentMonth == 3) {

            // The month 3 offset depends on checkLunarYear for the cell's year: 17 when the year
            // divides by 4, and 16 otherwise. So day 13 shows 30 in such a year and 29 in the
            // rest.
            if (DayNo >= 1 && DayNo <= 13) {
                if (checkLunarYear(currentYear)) {
                    eventView.setText(String.valueOf(counter + 17));
                } else {
                    eventView.setText(String.valueOf(counter + 16));
                }
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پھگن");
                } else {
                    punjabiMonth.setText("ਫੱਗਣ");
                }

                if (DayNo == 13) {
                    counter = 1;
                }
            } else if (DayNo >= 12) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("چیت");
                } else {
                    punjabiMonth.setText("ਚੇਤ");
                }
            }

        } else if (currentMonth == 4) {

            // Month 4 has boundary day 13 and offset 18, so day 13 shows 31 before counter resets.
            if (DayNo >= 1 && DayNo <= 13) {
                eventView.setText(String.valueOf(counter + 18));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("چیت");
                } else {
                    punjabiMonth.setText("ਚੇਤ");
                }

                if (DayNo == 13) {
                    counter = 1;
                }
            } else if (DayNo >= 14) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بیساکھ");
                } else {
                    punjabiMonth.setText("ਵਿਸਾਖ");
                }
            }

        } else if (currentMonth == 5) {

            // Months 5 and 6 share boundary day 14 and offset 17, so day 14 shows 31 before the
            // reset.
            if (DayNo >= 1 && DayNo <= 14) {
                eventView.setText(String.valueOf(counter + 17));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بیساکھ");
                } else {
                    punjabiMonth.setText("ਵਿਸਾਖ");
                }

                if (DayNo == 14) {
                    counter = 1;
                }
            } else if (DayNo >= 15) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("جیٹھ");
                } else {
                    punjabiMonth.setText("ਜੇਠ");
                }
            }

        } else if (currentMonth == 6) {

            if (DayNo >= 1 && DayNo <= 14) {
                eventView.setText(String.valueOf(counter + 17));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("جیٹھ");
                } else {
                    punjabiMonth.setText("ਜੇਠ");
                }

                if (DayNo == 14) {
                    counter = 1;
                }
            } else if (DayNo >= 15) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ہاڑ");
                } else {
                    punjabiMonth.setText("ਹਾੜ੍ਹ");
                }
            }

        } else if (currentMonth == 7) {

            // Month 7 has boundary day 15 and offset 16, so day 15 shows 31.
            if (DayNo >= 1 && DayNo <= 15) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ہاڑ");
                } else {
                    punjabiMonth.setText("ਹਾੜ੍ਹ");
                }

                if (DayNo == 15) {
                    counter = 1;
                }
            } else if (DayNo >= 16) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ساون");
                } else {
                    punjabiMonth.setText("ਸਾਓਣ");
                }
            }

        } else if (currentMonth == 8) {

            // Month 8 has boundary day 16 and offset 16, so day 16 shows 32 before counter resets.
            if (DayNo >= 1 && DayNo <= 16) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ساون");
                } else {
                    punjabiMonth.setText("ਸਾਓਣ");
                }

                if (DayNo == 16) {
                    counter = 1;
                }
            } else if (DayNo >= 17) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بھادوں");
                } else {
                    punjabiMonth.setText("ਭਾਦੋਂ");
                }
            }

        } else if (currentMonth == 9) {

            // Month 9 has boundary day 16 and offset 15, so day 16 shows 31.
            if (DayNo >= 1 && DayNo <= 16) {
                eventView.setText(String.valueOf(counter + 15));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بھادوں");
                } else {
                    punjabiMonth.setText("ਭਾਦੋਂ");
                }

                if (DayNo == 16) {
                    counter = 1;
                }
            } else if (DayNo >= 17) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("اسو");
                } else {
                    punjabiMonth.setText("ਅੱਸੂ");
                }
            }

        } else if (currentMonth == 10) {

            // Month 10 has boundary day 16 and offset 14, so day 16 shows 30.
            if (DayNo >= 1 && DayNo <= 16) {
                eventView.setText(String.valueOf(counter + 14));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("اسو");
                } else {
                    punjabiMonth.setText("ਅੱਸੂ");
                }

                if (DayNo == 16) {
                    counter = 1;
                }
            } else if (DayNo >= 17) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("کاتک");
                } else {
                    punjabiMonth.setText("ਕੱਤਕ");
                }
            }

        } else if (currentMonth == 11) {

            // Months 11 and 12 share boundary day 15 and offset 15, so day 15 shows 30. In month
            // 12, day 16 starts the next month name at 1, and day 31 shows 16.
            if (DayNo >= 1 && DayNo <= 15) {
                eventView.setText(String.valueOf(counter + 15));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("کاتک");
                } else {
                    punjabiMonth.setText("ਕੱਤਕ");
                }

                if (DayNo == 15) {
                    counter = 1;
                }
            } else if (DayNo >= 16) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("مگھر");
                } else {
                    punjabiMonth.setText("ਮੱਘਰ");
                }
            }

        } else if (currentMonth == 12) {

            if (DayNo >= 1 && DayNo <= 15) {
                eventView.setText(String.valueOf(counter + 15));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("مگھر");
                } else {
                    punjabiMonth.setText("ਮੱਘਰ");
                }

                if (DayNo == 15) {
                    counter = 1;
                }
            } else if (DayNo >= 16) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پوہ");
                } else {
                    punjabiMonth.setText("ਪੋਹ");
                }
            }

        }

    }

    /**
     * The table for cells in years after Constants.curYear. It has the same layout, counter
     * handling and language choice as the previous-year table, but its own boundary days and
     * offsets. The year parameter only affects month 3.
     */
    public void getPunjabiDate(TextView eventView, TextView punjabiMonth, int DayNo, int currentMonth, int currentYear) {

        if (currentMonth == 1) {

            // Month 1 has boundary day 12 and offset 17. Day 1 shows 18 and day 12 shows 29, then
            // day 13 restarts at 1.
            if (DayNo >= 1 && DayNo <= 12) {
                eventView.setText(String.valueOf(counter + 17));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پوہ");
                } else {
                    punjabiMonth.setText("ਪੋਹ");
                }

                if (DayNo == 12) {
                    counter = 1;
                }
            } else if (DayNo >= 13) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ماگھ");
                } else {
                    punjabiMonth.setText("ਮਾਘ");
                }
            }

        } else if (currentMonth == 2) {

            // Month 2 has boundary day 11 and offset 19. Day 11 shows 30, and day 12 shows 1.
            if (DayNo >= 1 && DayNo <= 11) {
                eventView.setText(String.valueOf(counter + 19));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ماگھ");
                } else {
                    punjabiMonth.setText("ਮਾਘ");
                }

                if (DayNo == 11) {
                    counter = 1;
                }
            } else if (DayNo >= 12) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پھگن");
                } else {
                    punjabiMonth.setText("ਫੱਗਣ");
                }
            }

        } else if (currentMonth == 3) {

            // Month 3 uses offset 18 when checkLunarYear holds for the cell's year and 17
            // otherwise. Day 13 therefore shows 31 or 30.
            if (DayNo >= 1 && DayNo <= 13) {
                if (checkLunarYear(currentYear)) {
                    eventView.setText(String.valueOf(counter + 18));
                } else {
                    eventView.setText(String.valueOf(counter + 17));
                }
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پھگن");
                } else {
                    punjabiMonth.setText("ਫੱਗਣ");
                }

                if (DayNo == 13) {
                    counter = 1;
                }
            } else if (DayNo >= 14) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("چیت");
                } else {
                    punjabiMonth.setText("ਚੇਤ");
                }
            }

        } else if (currentMonth == 4) {

            // Month 4 has boundary day 13 and offset 18, so day 13 shows 31.
            if (DayNo >= 1 && DayNo <= 13) {
                eventView.setText(String.valueOf(counter + 18));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("چیت");
                } else {
                    punjabiMonth.setText("ਚੇਤ");
                }

                if (DayNo == 13) {
                    counter = 1;
                }
            } else if (DayNo >= 14) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بیساکھ");
                } else {
                    punjabiMonth.setText("ਵਿਸਾਖ");
                }
            }

        } else if (currentMonth == 5) {

            // Months 5 and 6 share boundary day 14 and offset 17, so day 14 shows 31.
            if (DayNo >= 1 && DayNo <= 14) {
                eventView.setText(String.valueOf(counter + 17));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بیساکھ");
                } else {
                    punjabiMonth.setText("ਵਿਸਾਖ");
                }

                if (DayNo == 14) {
                    counter = 1;
                }
            } else if (DayNo >= 15) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("جیٹھ");
                } else {
                    punjabiMonth.setText("ਜੇਠ");
                }
            }

        } else if (currentMonth == 6) {

            if (DayNo >= 1 && DayNo <= 14) {
                eventView.setText(String.valueOf(counter + 17));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("جیٹھ");
                } else {
                    punjabiMonth.setText("ਜੇਠ");
                }

                if (DayNo == 14) {
                    counter = 1;
                }
            } else if (DayNo >= 15) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ہاڑ");
                } else {
                    punjabiMonth.setText("ਹਾੜ੍ਹ");
                }
            }

        } else if (currentMonth == 7) {

            // Month 7 has boundary day 15 and offset 16, so day 15 shows 31.
            if (DayNo >= 1 && DayNo <= 15) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ہاڑ");
                } else {
                    punjabiMonth.setText("ਹਾੜ੍ਹ");
                }

                if (DayNo == 15) {
                    counter = 1;
                }
            } else if (DayNo >= 16) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ساون");
                } else {
                    punjabiMonth.setText("ਸਾਓਣ");
                }
            }

        } else if (currentMonth == 8) {

            // Months 8 and 9 share boundary day 15 and offset 16, so day 15 shows 31 in each.
            if (DayNo >= 1 && DayNo <= 15) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ساون");
                } else {
                    punjabiMonth.setText("ਸਾਓਣ");
                }

                if (DayNo == 15) {
                    counter = 1;
                }
            } else if (DayNo >= 16) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بھادوں");
                } else {
                    punjabiMonth.setText("ਭਾਦੋਂ");
                }
            }

        } else if (currentMonth == 9) {

            if (DayNo >= 1 && DayNo <= 15) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بھادوں");
                } else {
                    punjabiMonth.setText("ਭਾਦੋਂ");
                }

                if (DayNo == 15) {
                    counter = 1;
                }
            } else if (DayNo >= 16) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("اسو");
                } else {
                    punjabiMonth.setText("ਅੱਸੂ");
                }
            }

        } else if (currentMonth == 10) {

            // Month 10 has boundary day 15 and offset 15, so day 15 shows 30.
            if (DayNo >= 1 && DayNo <= 15) {
                eventView.setText(String.valueOf(counter + 15));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("اسو");
                } else {
                    punjabiMonth.setText("ਅੱਸੂ");
                }

                if (DayNo == 15) {
                    counter = 1;
                }
            } else if (DayNo >= 16) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("کاتک");
                } else {
                    punjabiMonth.setText("ਕੱਤਕ");
                }
            }

        } else if (currentMonth == 11) {

            // Month 11 has boundary day 14 and offset 16, so day 14 shows 30.
            if (DayNo >= 1 && DayNo <= 14) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("کاتک");
                } else {
                    punjabiMonth.setText("ਕੱਤਕ");
                }

                if (DayNo == 14) {
                    counter = 1;
                }
            } else if (DayNo >= 15) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("مگھر");
                } else {
                    punjabiMonth.setText("ਮੱਘਰ");
                }
            }

        } else if (currentMonth == 12) {

            // Month 12 has boundary day 14 and offset 16, so day 14 shows 30. The branch after it
            // covers day 15 onward, because days 1 to 14 are already taken here.
            if (DayNo >= 1 && DayNo <= 14) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("مگھر");
                } else {
                    punjabiMonth.setText("ਮੱਘਰ");
                }

                if (DayNo == 14) {
                    counter = 1;
                }
            } else if (DayNo >= 12) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پوہ");
                } else {
                    punjabiMonth.setText("ਪੋਹ");
                }
            }

        }

    }

    /**
     * The table for cells whose year equals Constants.curYear. Its boundary days and offsets for
     * months 1 to 3 are the same as the previous-year table's. From month 4 on they differ.
     */
    public void getPunjabiCurrentYearDate(TextView eventView, TextView punjabiMonth, int DayNo, int currentMonth, int currentYear) {

        if (currentMonth == 1) {

            if (DayNo >= 1 && DayNo <= 13) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پوہ");
                } else {
                    punjabiMonth.setText("ਪੋਹ");
                }

                if (DayNo == 13) {
                    counter = 1;
                }
            } else if (DayNo >= 14) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ماگھ");
                } else {
                    punjabiMonth.setText("ਮਾਘ");
                }
            }

        } else if (currentMonth == 2) {

            if (DayNo >= 1 && DayNo <= 12) {
                eventView.setText(String.valueOf(counter + 18));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ماگھ");
                } else {
                    punjabiMonth.setText("ਮਾਘ");
                }

                if (DayNo == 12) {
                    counter = 1;
                }
            } else if (DayNo >= 13) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پھگن");
                } else {
                    punjabiMonth.setText("ਫੱਗਣ");
                }
            }

        } else if (currentMonth == 3) {

            if (DayNo >= 1 && DayNo <= 13) {
                if (checkLunarYear(currentYear)) {
                    eventView.setText(String.valueOf(counter + 17));
                } else {
                    eventView.setText(String.valueOf(counter + 16));
                }
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پھگن");
                } else {
                    punjabiMonth.setText("ਫੱਗਣ");
                }

                if (DayNo == 13) {
                    counter = 1;
                }
            } else if (DayNo >= 14) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("چیت");
                } else {
                    punjabiMonth.setText("ਚੇਤ");
                }
            }

        } else if (currentMonth == 4) {

            // Month 4 has boundary day 12 and offset 18, so day 12 shows 30 and day 13 restarts at
            // 1.
            if (DayNo >= 1 && DayNo <= 12) {
                eventView.setText(String.valueOf(counter + 18));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("چیت");
                } else {
                    punjabiMonth.setText("ਚੇਤ");
                }

                if (DayNo == 12) {
                    counter = 1;
                }
            } else if (DayNo >= 13) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بیساکھ");
                } else {
                    punjabiMonth.setText("ਵਿਸਾਖ");
                }
            }

        } else if (currentMonth == 5) {

            // Months 5 and 6 share boundary day 13 and offset 18, so day 13 shows 31.
            if (DayNo >= 1 && DayNo <= 13) {
                eventView.setText(String.valueOf(counter + 18));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بیساکھ");
                } else {
                    punjabiMonth.setText("ਵਿਸਾਖ");
                }

                if (DayNo == 13) {
                    counter = 1;
                }
            } else if (DayNo >= 14) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("جیٹھ");
                } else {
                    punjabiMonth.setText("ਜੇਠ");
                }
            }

        } else if (currentMonth == 6) {

            if (DayNo >= 1 && DayNo <= 13) {
                eventView.setText(String.valueOf(counter + 18));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("جیٹھ");
                } else {
                    punjabiMonth.setText("ਜੇਠ");
                }

                if (DayNo == 13) {
                    counter = 1;
                }
            } else if (DayNo >= 14) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ہاڑ");
                } else {
                    punjabiMonth.setText("ਹਾੜ੍ਹ");
                }
            }

        } else if (currentMonth == 7) {

            // Month 7 has boundary day 15 and offset 17, so day 15 shows 32.
            if (DayNo >= 1 && DayNo <= 15) {
                eventView.setText(String.valueOf(counter + 17));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ہاڑ");
                } else {
                    punjabiMonth.setText("ਹਾੜ੍ਹ");
                }

                if (DayNo == 15) {
                    counter = 1;
                }
            } else if (DayNo >= 16) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ساون");
                } else {
                    punjabiMonth.setText("ਸਾਓਣ");
                }
            }

        } else if (currentMonth == 8) {

            // Months 8 and 9 share boundary day 15 and offset 16, so day 15 shows 31.
            if (DayNo >= 1 && DayNo <= 15) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("ساون");
                } else {
                    punjabiMonth.setText("ਸਾਓਣ");
                }

                if (DayNo == 15) {
                    counter = 1;
                }
            } else if (DayNo >= 16) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بھادوں");
                } else {
                    punjabiMonth.setText("ਭਾਦੋਂ");
                }
            }

        } else if (currentMonth == 9) {

            if (DayNo >= 1 && DayNo <= 15) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("بھادوں");
                } else {
                    punjabiMonth.setText("ਭਾਦੋਂ");
                }

                if (DayNo == 15) {
                    counter = 1;
                }
            } else if (DayNo >= 16) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("اسو");
                } else {
                    punjabiMonth.setText("ਅੱਸੂ");
                }
            }

        } else if (currentMonth == 10) {

            // Month 10 has boundary day 16 and offset 15, so day 16 shows 31.
            if (DayNo >= 1 && DayNo <= 16) {
                eventView.setText(String.valueOf(counter + 15));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("اسو");
                } else {
                    punjabiMonth.setText("ਅੱਸੂ");
                }

                if (DayNo == 16) {
                    counter = 1;
                }
            } else if (DayNo >= 17) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("کاتک");
                } else {
                    punjabiMonth.setText("ਕੱਤਕ");
                }
            }

        } else if (currentMonth == 11) {

            // Month 11 has boundary day 14 and offset 15, so day 14 shows 29.
            if (DayNo >= 1 && DayNo <= 14) {
                eventView.setText(String.valueOf(counter + 15));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("کاتک");
                } else {
                    punjabiMonth.setText("ਕੱਤਕ");
                }

                if (DayNo == 14) {
                    counter = 1;
                }
            } else if (DayNo >= 15) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("مگھر");
                } else {
                    punjabiMonth.setText("ਮੱਘਰ");
                }
            }

        } else if (currentMonth == 12) {

            // Month 12 has boundary day 14 and offset 16, so day 14 shows 30. Day 15 starts at 1,
            // and day 31 shows 17.
            if (DayNo >= 1 && DayNo <= 14) {
                eventView.setText(String.valueOf(counter + 16));
                counter++;
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("مگھر");
                } else {
                    punjabiMonth.setText("ਮੱਘਰ");
                }

                if (DayNo == 14) {
                    counter = 1;
                }
            } else if (DayNo >= 15) {
                eventView.setText(String.valueOf(counter++));
                if (pref.getString("language", "urdu").equals("urdu")) {
                    punjabiMonth.setText("پوہ");
                } else {
                    punjabiMonth.setText("ਪੋਹ");
                }
            }

        }

    }

    /**
     * Only the remainder by 4 is tested. A remainder of 0 gives true; any other remainder,
     * including the negative remainders of negative years, gives false. The boxed Boolean is
     * unboxed by the month 3 if tests.
     */
    public Boolean checkLunarYear(int year) {
        if (year % 4 == 0) {
            return true;
        }
        return false;
    }

}
