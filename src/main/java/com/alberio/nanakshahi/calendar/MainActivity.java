/*
 * Hosts the calendar screen and its options menu. A menu choice is saved to the private "LANGUAGE"
 * preferences and the Activity is then recreated, so the new instance builds its views from the
 * new values and publishes itself again in MyApplication.activity.
 */
package com.alberio.nanakshahi.calendar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on each creation, including after recreate(), so the field follows the newest
        // instance; CalendarTest's choose() relies on that.
        MyApplication.activity = this;
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Writes the choice to the "LANGUAGE" preferences that the calendar reads, then recreates the
     * screen so that it reads them again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SharedPreferences pref = getSharedPreferences("LANGUAGE", MODE_PRIVATE);
        // The count is 0 when nothing is stored, and each plus or minus choice moves it by one,
        // e.g. 0 to 1 or to -1.
        int correction = pref.getInt("noOfDaysCorrection", 0);
        int id = item.getItemId();
        if (id == R.id.urdu) {
            pref.edit().putString("language", "urdu").apply();
        } else if (id == R.id.gurmukhi) {
            pref.edit().putString("language", "hindi").apply();
        } else if (id == R.id.correction_plus) {
            pref.edit().putInt("noOfDaysCorrection", correction + 1).apply();
        } else if (id == R.id.correction_minus) {
            pref.edit().putInt("noOfDaysCorrection", correction - 1).apply();
        } else {
            // Unhandled items go to the superclass and skip recreate().
            return super.onOptionsItemSelected(item);
        }
        recreate();
        return true;
    }
}
