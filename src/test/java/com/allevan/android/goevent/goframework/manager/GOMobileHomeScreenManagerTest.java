/*
 * Checks how the home-screen manager picks the current feature from MobileHomeScreen rows by start
 * date. It also checks the fallback when that table is absent.
 */
package com.allevan.android.goevent.goframework.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.allevan.android.goevent.ScheduleDatabase;
import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GOMobileHomeScreenManagerTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void currentFeatureByStartDate() {
        GOMobileHomeScreenManager manager = GOMobileHomeScreenManager.from(application);

        // no table: the first feature of the fixed list
        ScheduleDatabase.install(application, new String[0], null);
        manager.flush(application);
        assertEquals("discover", manager.getCurrentHomeFeature(GCSQLiteUtils.datetimeFromSQLiteDate("2019-06-02 12:00:00")));

        // The row with a null date_start is the one served for an instant before both dated rows.
        ScheduleDatabase.install(application, new String[0], new String[]{"2019-06-01 10:00:00", "shows", "2019-06-02 10:00:00", "artists", null, "infos"});
        manager.flush(application);
        // At noon on June 2 the latest start before it wins, which is artists. At exactly 10:00
        // that day shows still wins, so a start equal to the instant does not count yet.
        assertEquals("artists", manager.getCurrentHomeFeature(GCSQLiteUtils.datetimeFromSQLiteDate("2019-06-02 12:00:00")));
        assertEquals("shows", manager.getCurrentHomeFeature(GCSQLiteUtils.datetimeFromSQLiteDate("2019-06-02 10:00:00")));
        assertEquals("infos", manager.getCurrentHomeFeature(GCSQLiteUtils.datetimeFromSQLiteDate("2019-05-01 00:00:00")));
    }
}
