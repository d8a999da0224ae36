/*
 * Drives MainActivity under Robolectric through its screen: the month headers, the grid cells,
 * month stepping by button and by fling, day dialogs, interstitial logging and the menu's language
 * and correction choices, plus the Punjabi date tables. The helpers find cells by counting the
 * blank leading cells, and they idle the main looper after each action so that posted work runs.
 * After a recreate they fetch the new Activity from MyApplication.activity. Expected values come
 * from the real current date through Calendar and UmmalquraCalendar, so no date is fixed.
 */
package com.alberio.nanakshahi.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.nanakshahi.calendar.adapters.GridAdapter;
import com.alberio.nanakshahi.calendar.utils.Constants;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/** The app as a user runs it: from the launcher Activity. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * English names, so that the formatted month matches the text of display_current_date.
     */
    private static final SimpleDateFormat MONTH = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
    private Activity activity;
    private GridView grid;

    @Before
    public void start() {
        // setup() takes the Activity through create, start, resume and visible, so the grid has
        // children before any test reads it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.calendar_grid);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String shownMonth() {
        return text(activity.getWindow().getDecorView(), R.id.display_current_date);
    }

    /**
     * Calendar.add rolls the year, so from January an offset of -1 gives December of the year
     * before.
     */
    private String month(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, offset);
        return MONTH.format(cal.getTime());
    }

    /** The cell of day 1 of the shown month is at the weekday of the 1st; day d follows it. */
    private View cell(int day) {
        int first = 0;
        // Counts the blank cells before the 1st. With Sunday first, a month starting on a
        // Wednesday has children 0 to 2 blank, so first is 3 and day 10 is child 12.
        while (text(grid.getChildAt(first), R.id.calendar_date_id).isEmpty()) {
            first++;
        }
        return grid.getChildAt(first + day - 1);
    }

    private int daysInMonth() {
        // Every month has at least 28 days, so counting starts there and stops at the first blank
        // cell. For a 30-day month, cell(31) is blank and 30 is returned. The first day sits at
        // child 6 at most, so the day after the last is child 37 at most and always exists among
        // the 42 children.
        int days = 28;
        while (!text(cell(days + 1), R.id.calendar_date_id).isEmpty()) {
            days++;
        }
        return days;
    }

    /** Steps forward to the first month with a Hijri event marker and gives its first marked cell. */
    private View markedCell() {
        // This moves the Activity forward by up to 12 months and leaves it on the month where the
        // mark was found.
        for (int step = 0; step < 12; step++) {
            for (int day = 1; day <= daysInMonth(); day++) {
                if (cell(day).findViewById(R.id.islamic_event_indicator).getVisibility() == View.VISIBLE) {
                    return cell(day);
                }
            }
            click(R.id.next_month);
        }
        throw new AssertionError("no Hijri event within a year");
    }

    /** Picks an item of the options menu; the Activity is recreated and the test goes on with the new one. */
    private void choose(int item) {
        // performIdentifierAction returns true only when onOptionsItemSelected handled the item.
        // Idling then lets recreate() finish, after which the field must hold a new instance.
        assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(item, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(activity, MyApplication.activity);
        activity = MyApplication.activity;
        grid = activity.findViewById(R.id.calendar_grid);
    }

    private Date dateOf(View cell) throws Exception {
        // Joins the cell's day number to the header's month and year, e.g. "7" plus the month and
        // year text, and parses the result as a full date.
        return new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).parse(text(cell, R.id.calendar_date_id) + " " + shownMonth());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A horizontal fling by dx that starts on the last cell, which is always blank. */
    private void fling(float dx) {
        // Child 41 is blank because the last day is child 37 at most. Blank cells are not
        // clickable, so the touch opens no dialog.
        View blank = grid.getChildAt(41);
        float y = blank.getTop() + blank.getHeight() / 2f;
        // The touch starts 5 px inside the edge that lies opposite the direction of the move, so
        // most of the stroke stays over the grid.
        float fromX = dx > 0 ? blank.getLeft() + 5 : blank.getRight() - 5;
        float toX = fromX + dx;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Three events 20 ms apart cover dx in 40 ms; for 200 px this is far above the 100
        // px-per-second threshold.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void monthScreenShowsHeadersDayLabelsAndSixWeeks() {
        assertEquals(month(0), shownMonth());
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so this steps back to the grid's first Sunday. For a 1st
        // on a Wednesday (4), it adds -3 days.
        first.add(Calendar.DAY_OF_MONTH, 1 - first.get(Calendar.DAY_OF_WEEK));
        UmmalquraCalendar hijri = new UmmalquraCalendar();
        hijri.setTime(first.getTime());
        String header = text(activity.getWindow().getDecorView(), R.id.p_display_current_date);
        // The header begins with the Arabic name of the Hijri month of that first grid cell.
        assertTrue(header, header.startsWith(hijri.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar")) + " - "));
        assertTrue(header, header.endsWith(" - " + hijri.get(Calendar.YEAR) + " ہجری "));
        // With no language stored, the day labels are the Urdu ones that the urdu menu choice also
        // gives.
        assertEquals("اتوار", text(activity.getWindow().getDecorView(), R.id.sun));
        assertEquals("ہفتہ", text(activity.getWindow().getDecorView(), R.id.sat));
        assertEquals(7, grid.getNumColumns());
        // The grid always has 42 cells: six weeks of 7 days.
        assertEquals(42, grid.getAdapter().getCount());

        // The later Hijri month is the one of the shown month's last day, month after month.
        for (int step = 0; step < 24; step++) {
            Calendar last = Calendar.getInstance();
            last.add(Calendar.MONTH, step);
            last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
            hijri.setTime(last.getTime());
            header = text(activity.getWindow().getDecorView(), R.id.p_display_current_date);
            // The middle segment is checked against the Hijri month of the month's last day, for
            // 24 months in a row.
            assertTrue(shownMonth() + ": " + header, header.contains(" - " + hijri.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar")) + " - "));
            click(R.id.next_month);
        }
    }

    @Test
    public void inMonthCellsShowBothDatesAndTodayIsWhite() {
        Calendar today = Calendar.getInstance();
        UmmalquraCalendar hijri = new UmmalquraCalendar();
        hijri.setTime(today.getTime());
        View cell = cell(today.get(Calendar.DAY_OF_MONTH));
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), text(cell, R.id.calendar_date_id));
        assertEquals(String.valueOf(hijri.get(Calendar.DAY_OF_MONTH)), text(cell, R.id.event_id));
        assertEquals(hijri.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar")), text(cell, R.id.event_name));
        // Today's cell is white; other in-month cells get one of two colours, depending on their
        // column.
        assertEquals(Color.WHITE, ((ColorDrawable) cell.getBackground()).getColor());

        // Uses day 2 when today is the 1st, so that other never points at today.
        int other = today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        // Index % 7 == 0 is the first, Sunday, column, which uses colorPrimary; the other columns
        // use the grey.
        boolean firstColumn = grid.indexOfChild(cell(other)) % 7 == 0;
        assertEquals(firstColumn ? activity.getColor(R.color.colorPrimary) : Color.parseColor("#e9e5e2"),
                ((ColorDrawable) cell(other).getBackground()).getColor());
        assertEquals("", text(grid.getChildAt(41), R.id.event_id));

        // A recycled cell is bound again for the position it is handed to.
        View recycled = grid.getAdapter().getView(grid.indexOfChild(cell(other)), cell, grid);
        assertEquals(String.valueOf(other), text(recycled, R.id.calendar_date_id));
        recycled = grid.getAdapter().getView(41, recycled, grid);
        assertEquals("", text(recycled, R.id.calendar_date_id));
        assertFalse(recycled.isClickable());
    }

    @Test
    public void previousAndNextStepTheMonth() {
        click(R.id.next_month);
        // One step forward, then two back, which leaves the shown month one before the current
        // one.
        assertEquals(month(1), shownMonth());
        click(R.id.previous_month);
        click(R.id.previous_month);
        assertEquals(month(-1), shownMonth());
    }

    @Test
    public void flingOnTheGridStepsTheMonth() {
        // A leftward fling (negative dx) shows the next month and a rightward one shows the
        // previous month.
        fling(-200);
        assertEquals(month(1), shownMonth());
        fling(200);
        fling(200);
        assertEquals(month(-1), shownMonth());
    }

    @Test
    public void tappingADayShowsItsEventsOrTheEmptyMessage() throws Exception {
        View marked = markedCell();
        View unmarked = cell(1);
        // Scans from day 1 for a day without the marker; this assumes that some day of the month
        // has none.
        for (int day = 2; unmarked.findViewById(R.id.islamic_event_indicator).getVisibility() == View.VISIBLE; day++) {
            unmarked = cell(day);
        }

        marked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(new SimpleDateFormat("EEEE dd MMM yyyy").format(dateOf(marked)), text(dialog.getWindow().getDecorView(), R.id.english_date));
        assertNotEquals("", text(dialog.getWindow().getDecorView(), R.id.islamic_date));
        RecyclerView rows = dialog.findViewById(R.id.recycler_view);
        assertTrue(rows.getChildCount() > 0);
        assertNotEquals("", text(rows.getChildAt(0), R.id.event_name));
        assertEquals(View.GONE, dialog.findViewById(R.id.empty_message).getVisibility());
        // Back does not dismiss the dialog; only the close button does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.closeBtn).performClick();
        assertFalse(dialog.isShowing());

        unmarked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.empty_message).getVisibility());
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getChildCount());
    }

    private List<ShadowLog.LogItem> interstitials() {
        // Each interstitial that is shown writes one log line under this tag, so the count of
        // lines is the count of ads shown.
        return ShadowLog.getLogsForTag("InterstitialAd");
    }

    @Test
    public void theThirdInteractionOnlineShowsTheInterstitialOnce() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Kept so that the online network can be restored after the offline part.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // With no active network, three interactions show no ad, and they do not count toward the
        // three needed later.
        network.setActiveNetworkInfo(null);
        click(R.id.next_month);
        click(R.id.next_month);
        click(R.id.next_month);
        assertTrue(interstitials().isEmpty());

        network.setActiveNetworkInfo(online);
        click(R.id.next_month);
        fling(200);
        assertTrue(interstitials().isEmpty());
        // This is the third online interaction, after the next click and the fling, so the ad
        // shows once on MainActivity. The two clicks after it add no second line.
        click(R.id.previous_month);
        assertEquals(1, interstitials().size());
        assertEquals("Interstitial shown on MainActivity", interstitials().get(0).msg);
        click(R.id.next_month);
        click(R.id.next_month);
        assertEquals(1, interstitials().size());
    }

    @Test
    public void theMenuSwitchesTheDayNamesBetweenGurmukhiAndUrdu() {
        // The gurmukhi choice stores "hindi", and the recreated screen shows Gurmukhi day names.
        // Switching back to urdu restores the Urdu labels.
        choose(R.id.gurmukhi);
        assertEquals("ਐਤਵਾਰ", text(activity.getWindow().getDecorView(), R.id.sun));
        assertEquals("ਸੋਮਵਾਰ", text(activity.getWindow().getDecorView(), R.id.mon));
        choose(R.id.urdu);
        assertEquals("اتوار", text(activity.getWindow().getDecorView(), R.id.sun));
        assertEquals("پیر", text(activity.getWindow().getDecorView(), R.id.mon));
    }

    /** Walks every day of last year, this year and next year through the Punjabi tables, as getView picks them. */
    @Test
    public void punjabiDatesCountOnDayByDayAndEachNewMonthStartsAtOne() {
        for (int year = Constants.curYear - 1; year <= Constants.curYear + 1; year++) {
            // Reset for each year, so only the days within a year are chained and the step from
            // one year to the next is not checked.
            String lastMonth = null;
            int lastDay = 0;
            for (int month = 1; month <= 12; month++) {
                GridAdapter adapter = new GridAdapter(activity, new ArrayList<Date>(), Calendar.getInstance());
                // GregorianCalendar months are zero-based, but the adapter's methods take months
                // counted from 1.
                int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int day = 1; day <= days; day++) {
                    TextView number = new TextView(activity);
                    TextView name = new TextView(activity);
                    if (year == Constants.curYear) {
                        adapter.getPunjabiCurrentYearDate(number, name, day, month, year);
                    } else if (year < Constants.curYear) {
                        adapter.getPunjabiPreviousYearDate(number, name, day, month, year);
                    } else {
                        adapter.getPunjabiDate(number, name, day, month, year);
                    }
                    String date = year + "-" + month + "-" + day + ": " + number.getText() + " " + name.getText();
                    assertFalse(date, name.getText().toString().isEmpty());
                    if (lastMonth != null) {
                        // A day with the same Punjabi month name as the day before must show the
                        // previous number plus one. A new name must start again at 1.
                        assertEquals(date, name.getText().toString().equals(lastMonth) ? lastDay + 1 : 1, Integer.parseInt(number.getText().toString()));
                    }
                    lastMonth = name.getText().toString();
                    lastDay = Integer.parseInt(number.getText().toString());
                }
            }
        }
    }

    @Test
    public void oneDayMoreShowsTheHijriDayOfTheDayBeforeAndShiftsEventRowsBack() throws Exception {
        int days = daysInMonth();
        // Records each day's Hijri text before the correction; index 0 is unused.
        String[] hijriDays = new String[days + 1];
        for (int day = 1; day <= days; day++) {
            hijriDays[day] = text(cell(day), R.id.event_id);
        }
        choose(R.id.correction_plus);
        // After +1, each cell shows what the cell before it showed. Day 1 is skipped because its
        // earlier value lies outside the month.
        for (int day = 2; day <= days; day++) {
            assertEquals(hijriDays[day - 1], text(cell(day), R.id.event_id));
        }

        View marked = markedCell();
        Date tapped = dateOf(marked);
        marked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The event row's English date must equal the tapped Gregorian date, so the stored
        // correction is taken back off for the rows.
        assertEquals(new SimpleDateFormat("EEE dd MMM yyyy").format(tapped), text(rows.getChildAt(0), R.id.english_date));
    }
}
