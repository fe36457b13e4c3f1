/*
 * Owns the connection to the in-app billing service for one BillingActivity. connectInAppBilling
 * binds the service. When the connection arrives, the binder is wrapped as IInAppBillingService
 * and the activity's connectedInAppBillingService is called. getSkuDetails, getPurchases and
 * buyItem call mService directly, so they belong after that callback. disconnectInAppBilling
 * unbinds and clears mService, and a dropped connection clears it as well.
 */
package com.dradelin.gonin.estate.thirty.days.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.dradelin.gonin.estate.thirty.days.data.Info;

/**
 * In-app billing version 3 over the Play Store's billing service, for the one in-app product
 * Info.APP_ID. The purchase flow's result comes back to the activity's onActivityResult with
 * request code 1001.
 */
public class BillingHelper {
    private static final int API_VERSION = 3;
    /**
     * Every call queries the one-time product type, so subscriptions are not covered.
     */
    private static final String ITEM_TYPE_INAPP = "inapp";

    private BillingActivity activity;
    private Object paramObject;
    private IInAppBillingService mService;
    private final ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Runs on the main thread some time after bindService returns; until then mService is
            // null.
            mService = IInAppBillingService.Stub.asInterface(service);
            activity.connectedInAppBillingService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared. The binding itself stays in place, so
            // onServiceConnected can run again if the service comes back.
            mService = null;
        }
    };

    public void connectInAppBilling(BillingActivity activity) {
        connectInAppBilling(activity, null);
    }

    /**
     * Binds the billing service; param is kept for the activity to read back in
     * connectedInAppBillingService.
     */
    public void connectInAppBilling(BillingActivity activity, Object param) {
        this.activity = activity;
        this.paramObject = param;
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the intent explicit, which bindService requires on current
        // Android.
        serviceIntent.setPackage("com.android.vending");
        activity.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    public Object getParamObject() {
        return paramObject;
    }

    public Bundle getSkuDetails(Bundle querySkus) throws RemoteException {
        return mService.getSkuDetails(API_VERSION, activity.getPackageName(), ITEM_TYPE_INAPP, querySkus);
    }

    public Bundle getPurchases() throws RemoteException {
        // A null continuation token asks for the first page of owned items.
        return mService.getPurchases(API_VERSION, activity.getPackageName(), ITEM_TYPE_INAPP, null);
    }

    public void buyItem() {
        try {
            // The empty string is the developer payload, so no extra data is attached to the
            // purchase.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, activity.getPackageName(),
                    Info.APP_ID, ITEM_TYPE_INAPP, "");
            // The response bundle carries the purchase screen as a PendingIntent under the
            // BUY_INTENT key.
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // The activity's onActivityResult must check for request code 1001. The three zeros
            // mean no fill-in flag mask, no flag values and no extra flags.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            // Remote and send failures are shown to the user as a toast instead of being thrown.
            activity.showMessage(e.getMessage());
        }
    }

    public void disconnectInAppBilling() {
        // A second call is harmless: it finds mService null and does nothing.
        if (mService != null) {
            activity.unbindService(mServiceConn);
            mService = null;
        }
    }
}
