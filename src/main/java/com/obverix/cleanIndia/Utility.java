/*
 * Saves and reads string values in the private "cleanindia" SharedPreferences file; both methods
 * are synchronized on the Utility class.
 */
package com.obverix.cleanIndia;

import android.content.Context;
import android.content.SharedPreferences;

public class Utility {

    public static synchronized void savePref(Context ctx, String field, String value) {
        SharedPreferences sp = ctx.getSharedPreferences("cleanindia", Context.MODE_PRIVATE);
        // commit writes to disk before returning.
        sp.edit().putString(field, value).commit();
    }

    public static synchronized String getPref(Context ctx, String field, String defValue) {
        SharedPreferences sp = ctx.getSharedPreferences("cleanindia", Context.MODE_PRIVATE);
        return sp.getString(field, defValue);
    }

}
