/*
 * Stand-in for the Play Store's in-app billing service, which only a device with the store holds.
 * It knows the app's one product and answers as for a user who has not bought it: the product's
 * details, no owned items, and a buy intent that completes nothing.
 */
package standin;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

public class PlayStoreBilling extends IInAppBillingService.Stub {
    private static final String PRODUCT = "com.dradelin.gongin.estate30days";
    private static final String PRICE = "₩3,300";

    private final Context context;

    private PlayStoreBilling(Context context) {
        this.context = context;
    }

    /**
     * Answers the bind intent that BillingHelper sends, as the store app would.
     */
    public static void register(Application application) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), new PlayStoreBilling(application));
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (PRODUCT.equals(sku)) {
                try {
                    details.add(new JSONObject().put("productId", sku).put("type", type).put("price", PRICE).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle response = response();
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
        Bundle response = response();
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle response = response();
        response.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        return response;
    }

    private static Bundle response() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        return response;
    }
}
