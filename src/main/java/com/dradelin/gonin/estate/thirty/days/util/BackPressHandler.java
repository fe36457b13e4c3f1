package com.dradelin.gonin.estate.thirty.days.util;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * Closes the activity only on a second back press within two seconds of the first.
 */
public class BackPressHandler {
    private static final long INTERVAL = 2000;

    private final Activity activity;
    private long backKeyPressedTime = -INTERVAL;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        long now = SystemClock.elapsedRealtime();
        if (now - backKeyPressedTime >= INTERVAL) {
            backKeyPressedTime = now;
            Toast.makeText(activity, "'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.finish();
    }
}
