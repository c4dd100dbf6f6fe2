/*
 * Loads the AppConfiguration table into an in-memory key/value map shared by one lazily created
 * instance, and serves typed reads from it. flush reloads the table. getCurrentPeriod reads the
 * general_date_start and general_date_end settings as dates and classifies the present moment as
 * Before, During or After that window, or as Unknown when a date is missing. The sort-order
 * getters turn an integer setting into a DiscoverSortMode.
 */
package com.allevan.android.goevent.goframework.manager;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.allevan.android.goevent.derivation.Constants;
import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils;
import com.allevan.android.goevent.gcframework.util.GCDateUtils;
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GOConfigManager implements GOManager {

    private static GOConfigManager instance;
    /**
     * Maps each config_key to its value and is replaced whole on every load.
     */
    private HashMap<String, String> settings;

    /*
     * Constructor
     */

    public GOConfigManager(Context context) {
        loadSettings(context);
    }

    /*
     * Loading
     */

    private void loadSettings(Context context) {
        // load settings
        HashMap<String, String> tempSettings = new HashMap<>();
        Cursor c = GCSQLiteUtils.rawQuery(GOSQLiteProvider.getInstance(context).getDatabase(), "SELECT config_key, value FROM AppConfiguration");
        if (c != null) {
            while (c.moveToNext()) {
                String key = c.getString(0);
                String value = c.getString(1);
                // Rows with an empty key or an empty value are skipped. When a key repeats, the
                // row read last overwrites the earlier ones.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    tempSettings.put(key, value);
                }
            }
            c.close();
        }

        // Assigned only after the cursor has been read to the end, so the field never holds a
        // half-filled map.
        settings = tempSettings;
    }

    /*
     * Real methods
     */

    public static GOConfigManager from(Context context) {
        // The instance is created on the first call and loaded with that call's context. The
        // contexts of later calls are ignored.
        if (instance == null) {
            instance = new GOConfigManager(context);
        }

        return instance;
    }

    public String getString(String key) {
        return settings.get(key);
    }

    public boolean getBoolean(String key) {
        try {
            // Boolean.parseBoolean returns false for a missing key (null) and for any text other
            // than "true", ignoring case.
            return Boolean.parseBoolean(getString(key));
        } catch (Exception e) {
            return false;
        }
    }

    public int getInt(String key) {
        try {
            // A missing key or non-numeric text makes parseInt throw NumberFormatException, which
            // is caught here so the method returns 0.
            return Integer.parseInt(getString(key));
        } catch (Exception e) {
            return 0;
        }
    }

    public Constants.GOSchedulePeriod getCurrentPeriod() {
        return getCurrentPeriod(0, 0);
    }

    @SuppressWarnings("unused")
    public Constants.GOSchedulePeriod getGoliveAwareCurrentPeriod() {
        return getCurrentPeriod();
    }

    public Constants.GOSchedulePeriod getCurrentPeriod(int shift, int overhead) {
        Date savedStartCal = GCSQLiteUtils.dateFromSQLiteDate(getString("general_date_start"));
        Date savedEndCal = GCSQLiteUtils.dateFromSQLiteDate(getString("general_date_end"));
        // The end bound is shifted by overhead + 1 days. getCurrentPeriod() therefore passes 1 for
        // the end shift while leaving the start as saved.
        return getGenericCurrentPeriod(savedStartCal, savedEndCal, shift, overhead + 1);
    }

    /**
     * Returns Unknown when any of the three dates is null. Otherwise it returns Before if now is
     * before the start, After if now is after the end, and During in every other case, including
     * exact equality with either bound. An overhead of zero skips the date shift.
     */
    public Constants.GOSchedulePeriod getGenericCurrentPeriod(Date savedStartCal, Date savedEndCal, int overheadDaysBeforeStart, int overheadDaysAfterEnd) {
        Constants.GOSchedulePeriod period = Constants.GOSchedulePeriod.Unknown;

        Date now = GCSQLiteUtils.dateToSQLiteDate(new Date());

        if (now != null && savedStartCal != null && savedEndCal != null) {
            Date startCal = savedStartCal;
            if (overheadDaysBeforeStart != 0) {
                startCal = GCDateUtils.dateByAddingDays(savedStartCal, overheadDaysBeforeStart);
            }

            Date endCal = savedEndCal;
            if (overheadDaysAfterEnd != 0) {
                endCal = GCDateUtils.dateByAddingDays(savedEndCal, overheadDaysAfterEnd);
            }

            period = now.before(startCal) ? Constants.GOSchedulePeriod.Before : now.after(endCal) ? Constants.GOSchedulePeriod.After : Constants.GOSchedulePeriod.During;
        }

        return period;
    }

    @SuppressWarnings("ConstantConditions")
    public String getToken(String key) {
        String str = getString(key);

        // A null or empty value is returned unchanged; otherwise every '#' and '$' character is
        // removed.
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        return str.replace("#", "").replace("$", "");
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("ConfigManager [\n");
        for (Map.Entry<String, String> entry : settings.entrySet()) {
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=>");
            stringBuilder.append(entry.getValue());
            stringBuilder.append("\n");
        }

        return stringBuilder.append("]").toString();
    }

    @Override
    public void flush(Context context) {
        loadSettings(context);
    }

    /*
     * Getters/Setters
     */

    public static enum ScheduleMode {
        DAILY_LISTING,
        FULL_LISTING,
    }

    public ScheduleMode getScheduleMode() {
        // With this fixed list the loop reaches "showsfull" before any "shows" or "showsdaily"
        // entry, so it returns FULL_LISTING. The trailing DAILY_LISTING applies only when none of
        // those three entries appear.
        String discoverType = "discover,html/1657,url/100001,artists,showsfull,network,url/100002,url/100003,infos";
        for (String str : TextUtils.split(discoverType, ",")) {
            if (str.equals("shows") || str.equals("showsdaily")) {
                return ScheduleMode.DAILY_LISTING;
            } else if (str.equals("showsfull")) {
                return ScheduleMode.FULL_LISTING;
            }
        }

        return ScheduleMode.DAILY_LISTING;
    }

    private Constants.DiscoverSortMode discoverSortModeAt(int index) {
        // An index equal to or greater than the number of enum values falls back to Random. A
        // missing key reads as 0 and selects the first value.
        return Constants.DiscoverSortMode.values().length > index ? Constants.DiscoverSortMode.values()[index] : Constants.DiscoverSortMode.Random;
    }

    public Constants.DiscoverSortMode getDiscoverSortMode() {
        return discoverSortModeAt(getInt("discover_sortorder"));
    }

    public Constants.DiscoverSortMode getVenueDiscoverSortMode() {
        return discoverSortModeAt(getInt("discover_venue_sortorder"));
    }
}
