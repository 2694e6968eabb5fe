/*
 * Shows the starting layout and, 3.5 seconds later on the main thread, runs a ScreenRunnable built
 * with tag 14 and this activity.
 */
package com.calravik.app.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ScreenRunnable;

import com.calravik.app.R;

import app.listeners.BaseThemedActivity;

public class StartingActivity extends BaseThemedActivity {
    public static final int START_STATE;

    static {
        START_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);

        new Handler(Looper.getMainLooper()).postDelayed(new ScreenRunnable(14,this), 3500);
    }
}
