package com.alberio.nanakshahi.calendar;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.activity = this;
        setContentView(R.layout.activity_main);
    }
}
