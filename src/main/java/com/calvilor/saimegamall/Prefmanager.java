/*
 * Static helpers that open the app's private "pref" and "cart" preference files and build a
 * progress dialog that can't be cancelled.
 */
package com.calvilor.saimegamall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class Prefmanager {

    /**
     * Holds whichever preferences were opened last; each getter call overwrites it.
     */
    static SharedPreferences sp;

    static SharedPreferences getpref(Activity activity) {
        sp = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sp;
    }

    static SharedPreferences getcartpref(Activity activity) {
        sp = activity.getSharedPreferences("cart", Context.MODE_PRIVATE);
        return sp;
    }

    static ProgressDialog getprogress(Activity activity) {

        // Each call builds a new dialog with the same message and non-cancelable setting that
        // PayActivity applies by hand.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait.");
        dialog.setCancelable(false);

        return dialog;

    }

}
