/*
 * Holds app constants plus a purchase flag and a price; the flag is static, so every Info instance
 * reads and writes one shared value.
 */
package com.dradelin.gonin.estate.thirty.days.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Info {
    public static final String INAPP_PUBLIC_KEY = "YOUR_INAPP_PUBLIC_KEY";
    public static final String APP_ID = "com.dradelin.gongin.estate30days";

    private Context ctx = null;
    private PackageInfo pi = null;
    private String price = null;

    /**
     * Starts false each time the class is loaded and is kept only in memory.
     */
    private static boolean payment = false;


    public Info( Context ctx)
    {
        this.ctx = ctx;
        try{
            // Flags 0 asks for basic package info; if the lookup throws, pi stays null.
            pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        }catch(PackageManager.NameNotFoundException e){
        }
    }

    public void setPurchase(boolean payment) {
        Info.payment = payment;
    }

    public boolean isPurchased() {
        return Info.payment;
    }

    public void setPrice(String price){
        this.price = price;
    }
}
