package com.allevan.android.goevent.goframework.manager;

import android.content.Context;

/**
 * A manager that holds data read from the schedule database, reloaded after an update.
 */
public interface GOManager {

    void flush(Context context);
}
