// Stand-in for Firebase Analytics: keeps events and user properties in memory for the process and
// writes them to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import unnamed.MeasurementClient;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics instance;
    public final MeasurementClient measurement = new MeasurementClient();
    public final HashMap<String, String> userProperties = new HashMap<>();

    public static final class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String VALUE = "value";
        public static final String VIRTUAL_CURRENCY_NAME = "virtual_currency_name";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public final synchronized void setUserProperty(String name, String value) {
        // A null value is stored here, while Firebase removes the property instead.
        this.userProperties.put(name, value);
        Log.i("FirebaseAnalytics", "user property " + name + "=" + value);
    }
}
