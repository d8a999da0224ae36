/*
 * A calendar view that inflates a month grid, fills it with 42 consecutive dates, and shows an
 * English "month year" heading plus a Hijri month range. The shared Calendar field cal is the
 * month on display: previous/next buttons and left/right swipes shift it by one month and rebuild
 * the grid adapter. Every navigation and every cell tap also calls adFunction. That method counts
 * interactions while the device is online and, on the third, loads or shows an interstitial ad.
 * Only the two-argument constructor wires this up, and its calls must run in that order because
 * later steps use views and preferences set by earlier ones.
 */
package com.alberio.nanakshahi.calendar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alberio.nanakshahi.calendar.MyApplication;
import com.alberio.nanakshahi.calendar.R;
import com.alberio.nanakshahi.calendar.adapters.GridAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarCustomView extends LinearLayout {
    /**
     * Six weeks of seven days: the largest leading offset (6) plus a 31-day month needs 37 cells,
     * so every month fits.
     */
    private static final int MAX_CALENDAR_COLUMN = 42;
    private final static String TAG = CalendarCustomView.class.getSimpleName();
    /**
     * Static and reassigned by every two-argument construction, so it holds the handler of the
     * most recently built view.
     */
    public static Handler mHandler;
    public static Runnable mRunnable;
    /**
     * Starts at 1 and rises by one per interaction counted while online; adFunction acts on the ad
     * only when it equals 3.
     */
    private int counter = 1;
    private TextView fri;
    private TextView wed;
    private TextView tue;
    private TextView thr;
    private TextView sun;
    private TextView sat;
    private TextView mon;
    private int month;
    private Context context;
    private ImageView previousButton;
    private ImageView nextButton;
    private TextView currentDate;
    private GridView calendarGridView;
    private Button addEventButton;
    private TextView pCurrentDate;
    private SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
    private SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.ENGLISH);
    private GridAdapter mAdapter;
    private InterstitialAd mInterstitialAd;
    private ArrayAdapter<CharSequence> monthAdapter;
    private ArrayAdapter<CharSequence> yearAdapter;
    /**
     * The month on display, mutated in place by navigation; only its month and year matter to the
     * grid.
     */
    private Calendar cal = Calendar.getInstance(Locale.ENGLISH);
    /**
     * Filled by getPunjabiDate before the subtitle text is built.
     */
    private String sMonth;
    private SimpleDateFormat monthNumberFormatter = new SimpleDateFormat("MM", Locale.ENGLISH);
    private SimpleDateFormat monthNameFormatter = new SimpleDateFormat("MMMM", Locale.ENGLISH);
    private int year;
    private SharedPreferences pref;
    private int delay;

    /**
     * Only calls super: no layout is inflated and no fields or listeners are set up, unlike the
     * two-argument form.
     */
    public CalendarCustomView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from XML. context and pref are assigned first
     * because initializeUILayout and changeDaysName read them. The views must exist before
     * listeners are attached to them. InterstitialAdd starts loading the first ad asynchronously.
     */
    public CalendarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler();
        this.context = context;
        pref = context.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        initializeUILayout();
        changeDaysName();
        InterstitialAdd();
        setPreviousButtonClickEvent();
        slideFunction();
        setUpCalendarAdapter();
        setNextButtonClickEvent();
        setGridCellClickEvents();
        Log.d(TAG, "I need to call this method");

    }

    public CalendarCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initializeUILayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this view, which is why the
        // later plain findViewById calls also find the weekday labels.
        View view = inflater.inflate(R.layout.calendar_layout, this);
        previousButton = view.findViewById(R.id.previous_month);
        nextButton = view.findViewById(R.id.next_month);
        currentDate = view.findViewById(R.id.display_current_date);
        pCurrentDate = view.findViewById(R.id.p_display_current_date);
        calendarGridView = view.findViewById(R.id.calendar_grid);
        sun = findViewById(R.id.sun);
        mon = findViewById(R.id.mon);
        tue = findViewById(R.id.tue);
        wed = findViewById(R.id.wed);
        thr = findViewById(R.id.thu);
        fri = findViewById(R.id.fri);
        sat = findViewById(R.id.sat);


    }

    /**
     * Picks weekday labels from the "language" preference. A missing key counts as "urdu" and uses
     * string resources. "hindi" sets literal strings. Any other value leaves the layout's own
     * label text.
     */
    private void changeDaysName() {
        if (pref.getString("language", "urdu").equals("urdu")) {
            sun.setText(R.string.sun);
            mon.setText(R.string.mon);
            tue.setText(R.string.tue);
            wed.setText(R.string.wed);
            thr.setText(R.string.thu);
            fri.setText(R.string.fri);
            sat.setText(R.string.sat);
        } else if (pref.getString("language", "hindi").equals("hindi")) {
            sun.setText("ਐਤਵਾਰ");
            mon.setText("ਸੋਮਵਾਰ");
            tue.setText("ਮੰਗਲਵਾਰ");
            wed.setText("ਬੁੱਧਵਾਰ");
            thr.setText("ਵੀਰਵਾਰ");
            fri.setText("\u0a36\u0a41\u0a71\u0a15\u0a30\u0a35\u0a3e\u0a30");
            sat.setText("\u0a36\u0a28\u0a40\u0a35\u0a3e\u0a30");
        }
    }

    private void setPreviousButtonClickEvent() {
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls the year too, e.g. January 2024 becomes December 2023.
                cal.add(Calendar.MONTH, -1);
                month = 1;
                setUpCalendarAdapter();
                adFunction();
            }
        });
    }

    private void setNextButtonClickEvent() {
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.add(Calendar.MONTH, 1);
                month = 3;
                setUpCalendarAdapter();
                adFunction();
            }
        });
    }

    /**
     * Swipes on the grid change the month like the buttons: a right swipe goes back, a left swipe
     * goes forward.
     */
    public void slideFunction() {
        calendarGridView.setOnTouchListener(new OnSwipeTouchListener(context) {
            public void onSwipeRight() {
                cal.add(Calendar.MONTH, -1);
                setUpCalendarAdapter();
                adFunction();
            }

            public void onSwipeLeft() {
                cal.add(Calendar.MONTH, 1);
                setUpCalendarAdapter();
                adFunction();
            }
        });
    }

    /**
     * A cell tap has no per-day action here; it only counts toward the interstitial logic.
     */
    private void setGridCellClickEvents() {
        calendarGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                adFunction();
            }
        });
    }


    /**
     * Builds the grid from the day-1 weekday. Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4
     * and the offset is 3. The grid then starts on the Sunday three days earlier and runs 42 days
     * forward.
     */
    private void setUpCalendarAdapter() {
        List<Date> dayValueInCells = new ArrayList<Date>();
        // Works on a clone so walking through the grid does not move cal off its current day.
        Calendar mCal = (Calendar) cal.clone();
        mCal.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.SUNDAY is 1, so this yields 0 for Sunday through 6 for Saturday.
        int firstDayOfTheMonth = mCal.get(Calendar.DAY_OF_WEEK) - 1;
        mCal.add(Calendar.DAY_OF_MONTH, -firstDayOfTheMonth);
        while (dayValueInCells.size() < MAX_CALENDAR_COLUMN) {
            dayValueInCells.add(mCal.getTime());
            mCal.add(Calendar.DAY_OF_MONTH, 1);
        }

        String sDate = formatter.format(cal.getTime());
        currentDate.setText(sDate);

        // Formats the month as "MM" and parses it to 1–12 for the month-name lookup.
        String monthNumber = monthNumberFormatter.format(cal.getTime());
        int iMonth = Integer.parseInt(monthNumber);
        getPunjabiDate(iMonth);

        String yearName = yearFormatter.format(cal.getTime());
        int iYear = Integer.parseInt(yearName);
        // Example: Gregorian 2024 gives 555, followed by the month pair in sMonth.
        pCurrentDate.setText((iYear - 1469) + " " + sMonth);
        // The first cell can fall in the previous Gregorian month, so the Hijri range starts from
        // the grid's first visible day.
        UmmalquraCalendar first = new UmmalquraCalendar();
        first.setTime(dayValueInCells.get(0));
        UmmalquraCalendar end = new UmmalquraCalendar();
        // Index of the displayed month's last day. Example: offset 3 and a 31-day month give index
        // 33. The maximum, 6 + 31 − 1 = 36, stays inside the 42 cells.
        end.setTime(dayValueInCells.get(firstDayOfTheMonth + cal.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
        // This replaces the text set above with the Hijri months of the first grid cell and of the
        // displayed month's last day, followed by the Hijri year of the first cell.
        pCurrentDate.setText(first.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar")) + " - " + end.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar")) + " - " + first.get(Calendar.YEAR) + " ہجری ");

        // A new adapter is built for every month change and is given cal itself rather than a
        // clone.
        mAdapter = new GridAdapter(context, dayValueInCells, cal);
        calendarGridView.setAdapter(mAdapter);
    }

    /**
     * Maps a Gregorian month 1–12 to a pair of month names that overlap it. The text is in Urdu
     * script when "language" is "urdu" or unset, and in Gurmukhi otherwise. Example: 4 with the
     * default gives "چیت/بیساکھ". Values outside 1–12 leave sMonth as it was.
     */
    public void getPunjabiDate(int iMonth) {
        if (iMonth == 1) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "پوہ/ماگھ";
            } else {
                sMonth = "ਮਾਘ/ਪੋਹ";
            }
        } else if (iMonth == 2) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "ماگھ/پھگن";
            } else {
                sMonth = "ਫੱਗਣ/ਮਾਘ";
            }
        } else if (iMonth == 3) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "پھگن/چیت";
            } else {
                sMonth = "ਚੇਤ/ਫੱਗਣ";
            }
        } else if (iMonth == 4) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "چیت/بیساکھ";
            } else {
                sMonth = "ਵਿਸਾਖ/ਚੇਤ";
            }
        } else if (iMonth == 5) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "بیساکھ/جیٹھ";
            } else {
                sMonth = "ਜੇਠ/ਵਿਸਾਖ";
            }
        } else if (iMonth == 6) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "جیٹھ/ہاڑ";
            } else {
                sMonth = "\u0a39\u0a3e\u0a5c\u0a4d\u0a39/\u0a1c\u0a47\u0a20";
            }
        } else if (iMonth == 7) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "ہاڑ/ساون";
            } else {
                sMonth = "\u0a38\u0a3e\u0a13\u0a23/\u0a39\u0a3e\u0a5c\u0a4d\u0a39";
            }
        } else if (iMonth == 8) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "ساون/بھادوں";
            } else {
                sMonth = "ਭਾਦੋਂ/ਸਾਓਣ";
            }
        } else if (iMonth == 9) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "بھادوں/اسو";
            } else {
                sMonth = "ਅੱਸੂ/ਭਾਦੋਂ";
            }
        } else if (iMonth == 10) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "اسو/کاتک";
            } else {
                sMonth = "ਕੱਤਕ/ਅੱਸੂ";
            }
        } else if (iMonth == 11) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "کاتک/مگھر";
            } else {
                sMonth = "ਮੱਘਰ/ਕੱਤਕ";
            }
        } else if (iMonth == 12) {
            if (pref.getString("language", "urdu").equals("urdu")) {
                sMonth = "مگھر/پوہ";
            } else {
                sMonth = "ਪੋਹ/ਮੱਘਰ";
            }
        }


    }

    /**
     * Offline calls neither count nor show anything. Starting from 1, the first two online calls
     * raise counter to 3. The third enters the ad branch: it starts a load if no ad has arrived
     * yet, or otherwise shows the loaded ad on MyApplication.activity when that is set. After that
     * counter is 4 and keeps rising, so the branch runs once per view instance.
     */
    public void adFunction() {
        if (AppStatus.getInstance().isNetworkConnected(context)) {
            if (counter == 3) {
                if (mInterstitialAd == null) {
                    InterstitialAdd();
                } else {
                    if (MyApplication.activity != null)
                        mInterstitialAd.show(MyApplication.activity);
                }
                counter++;
            } else {
                counter++;
            }
        }
    }

    /**
     * Loads asynchronously using the ad unit id from resources. Only success is handled, so after
     * a failed load mInterstitialAd stays as it was.
     */
    public void InterstitialAdd() {
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Runs later on load completion; until then adFunction sees null and takes
                        // the load path.
                        mInterstitialAd = interstitialAd;
                    }
                });
    }

}
