package com.dradelin.gonin.estate.thirty.days.util;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * A screen that talks to the in-app billing service through its billingHelper.
 */
public abstract class BillingActivity extends AppCompatActivity {
    protected BillingHelper billingHelper;

    /**
     * Called by the billingHelper once the billing service is bound.
     */
    public abstract void connectedInAppBillingService();

    /**
     * Safe to call from a background thread: the toast is shown on the UI thread.
     */
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BillingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
