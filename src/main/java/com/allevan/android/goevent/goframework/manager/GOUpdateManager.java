/*
 * Keeps one update manager per application context and starts GOUpdateService through it. A
 * running flag blocks a second start until finish or error clears it. All three calls that touch
 * the flag are synchronized, so a start racing a finish always sees a consistent flag.
 */
package com.allevan.android.goevent.goframework.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.allevan.android.goevent.goframework.ota.GOUpdateService;

/**
 * Starts the over-the-air update, one at a time.
 */
public class GOUpdateManager {

    private static GOUpdateManager instance;

    private final Context context;
    private boolean running;

    private GOUpdateManager(Context context) {
        this.context = context;
    }

    public static synchronized GOUpdateManager from(Context context) {
        Context application = context.getApplicationContext();
        // The manager is rebuilt when the application context differs, so it never holds a stale
        // context.
        if (instance == null || instance.context != application) {
            instance = new GOUpdateManager(application);
        }

        return instance;
    }

    /**
     * Starts GOUpdateService unless an update is already running.
     */
    public synchronized void update() {
        if (!running) {
            running = true;
            context.startService(new Intent(context, GOUpdateService.class));
        }
    }

    public synchronized void finish() {
        running = false;
    }

    public synchronized void error() {
        running = false;
        Log.e(GOUpdateManager.class.getSimpleName(), "update failed");
    }
}
