/*
 * Tests GOConfigManager against a schedule database written by ScheduleDatabase. It covers typed
 * reads of AppConfiguration values, the event period from the configured start and end days, and
 * the schedule and sort modes. Each case installs a fresh database and flushes the shared manager,
 * so reads reflect only the latest configure call.
 */
package com.allevan.android.goevent.goframework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.allevan.android.goevent.ScheduleDatabase;
import com.allevan.android.goevent.derivation.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GOConfigManagerTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The empty home-screen array makes the MobileHomeScreen table exist with no rows. The flush
     * makes the shared manager reread the newly written database.
     */
    private GOConfigManager configure(String... configuration) {
        ScheduleDatabase.install(application, configuration, new String[0]);
        GOConfigManager config = GOConfigManager.from(application);
        config.flush(application);
        return config;
    }

    /**
     * Days are taken relative to today, so the period cases hold whenever the test runs; for
     * example, day(-1) is yesterday in yyyy-MM-dd form.
     */
    private static String day(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    @Test
    public void settingsAnswerFromTheScheduleDatabase() {
        GOConfigManager config = configure("title", "#Go$Event#", "enabled", "TRUE", "count", "12", "empty", "");

        assertEquals("#Go$Event#", config.getString("title"));
        // getToken drops the # and $ characters here, giving GoEvent.
        assertEquals("GoEvent", config.getToken("title"));
        assertTrue(config.getBoolean("enabled"));
        assertFalse(config.getBoolean("title"));
        assertEquals(12, config.getInt("count"));
        // Text that is not a number reads as 0, and an empty value reads as null.
        assertEquals(0, config.getInt("title"));
        assertNull(config.getString("empty"));
        assertTrue(config.toString().contains("count=>12\n"));

        // Reconfiguring replaces the whole table, so title is gone while the same config object
        // now sees count 13.
        configure("count", "13");
        assertEquals(13, config.getInt("count"));
        assertNull(config.getString("title"));
    }

    @Test
    public void eventPeriodFollowsTheConfiguredDays() {
        assertEquals(Constants.GOSchedulePeriod.Before, configure("general_date_start", day(1), "general_date_end", day(3)).getCurrentPeriod());
        // the end is pushed one day, so an event that ended yesterday still runs today
        assertEquals(Constants.GOSchedulePeriod.During, configure("general_date_start", day(-3), "general_date_end", day(-1)).getGoliveAwareCurrentPeriod());
        assertEquals(Constants.GOSchedulePeriod.After, configure("general_date_start", day(-3), "general_date_end", day(-2)).getCurrentPeriod());
        // Without general_date_end, the period is Unknown.
        assertEquals(Constants.GOSchedulePeriod.Unknown, configure("general_date_start", day(-3)).getCurrentPeriod());
    }

    @Test
    public void scheduleAndSortModes() {
        // discover_sortorder 0 selects Alphabetical. 7 lies past the listed modes, so it falls
        // back to Random.
        GOConfigManager config = configure("discover_sortorder", "0", "discover_venue_sortorder", "7");

        assertEquals(GOConfigManager.ScheduleMode.FULL_LISTING, config.getScheduleMode());
        assertEquals(Constants.DiscoverSortMode.Alphabetical, config.getDiscoverSortMode());
        assertEquals(Constants.DiscoverSortMode.Random, config.getVenueDiscoverSortMode());
    }
}
