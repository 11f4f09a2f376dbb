// Stand-in for Firebase Analytics: logged events are kept in memory (no analytics server here).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    // The names of the events logged through this instance, in order.
    public final List<String> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
    }
}
