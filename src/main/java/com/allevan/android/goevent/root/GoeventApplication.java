/*
 * Starts the over-the-air update when the process is created. It also offers a reload of the
 * config and home-screen managers, for use after a new schedule database is installed.
 */
package com.allevan.android.goevent.root;

import android.app.Application;

import com.allevan.android.goevent.goframework.manager.GOConfigManager;
import com.allevan.android.goevent.goframework.manager.GOManager;
import com.allevan.android.goevent.goframework.manager.GOMobileHomeScreenManager;
import com.allevan.android.goevent.goframework.manager.GOUpdateManager;

public class GoeventApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        GOUpdateManager.from(this).update();
    }

    /**
     * Reloads the managers from the schedule database that an update has just installed.
     */
    public void flushManagers() {
        // The config manager comes first in the array, so it is flushed before the home-screen
        // manager.
        for (GOManager manager : new GOManager[]{GOConfigManager.from(this), GOMobileHomeScreenManager.from(this)}) {
            manager.flush(this);
        }
    }
}
