// Stand-in for Firebase Instance ID: one random id per install, kept in the app's private preferences.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import java.util.UUID;

import unnamed.InstanceIdResult;
import unnamed.Task;
import unnamed.TaskImpl;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("firebase_instance_id", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            // A random UUID is the token here, where the library gets one from Firebase.
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return new TaskImpl<>(new InstanceIdResult(token));
    }
}
