/*
 * Loads the MobileHomeScreen table, which maps start times to feature URLs, into a lazily created
 * shared instance, and picks the feature in effect at a given moment. Rows with a parseable date
 * go into a map sorted by start time, and a row whose date does not parse becomes the fallback.
 * flush reloads the table.
 */
package com.allevan.android.goevent.goframework.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils;
import com.allevan.android.goevent.goframework.sqlite.GOSQLiteProvider;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class GOMobileHomeScreenManager implements GOManager {

    private static GOMobileHomeScreenManager instance;

    /**
     * Sorted ascending by start time; getCurrentHomeFeature relies on this order to stop early.
     */
    private TreeMap<Date, String> featuresByDate;
    /**
     * Comes from rows whose date does not parse, and the last such row wins. It is only ever
     * assigned and never cleared, so a reload keeps an older value when no undated row remains.
     */
    private String fallbackFeature;

    /*
     * Construct
     */

    private GOMobileHomeScreenManager(Context context) {
        loadFeatures(context);
    }

    /*
     * Loading
     */

    private void loadFeatures(Context context) {
        TreeMap<Date, String> tempFeatures = new TreeMap<>();

        SQLiteDatabase database = GOSQLiteProvider.getInstance(context).getDatabase();

        Cursor c = null;
        try {
            c = GCSQLiteUtils.rawQuery(database, "SELECT date_start, feature_url FROM MobileHomeScreen");
        } catch (Exception e) {
            Log.e(GOMobileHomeScreenManager.class.getSimpleName(), "could not query home screen table");
        }

        if (c != null) {
            while (c.moveToNext()) {
                Date featureDate = GCSQLiteUtils.datetimeFromSQLiteDate(c.getString(0));
                String featureUrl = c.getString(1);

                if (!TextUtils.isEmpty(featureUrl)) {
                    if (featureDate != null) {
                        tempFeatures.put(featureDate, featureUrl);
                    } else {
                        fallbackFeature = featureUrl;
                    }
                }
            }
            c.close();
        }

        featuresByDate = tempFeatures;
    }

    /*
     * Real methods
     */

    public String getCurrentHomeFeature(Date now) {
        String currentFeature = null;
        // Keeps the value of the latest start strictly before now. For example, starts t1 < now <
        // t2 yield t1's URL, and the loop stops at t2.
        for (Map.Entry<Date, String> feature : featuresByDate.entrySet()) {
            if (feature.getKey().before(now)) {
                currentFeature = feature.getValue();
            } else {
                break;
            }
        }

        // Falls back to the undated feature, then to the first comma-separated entry of the fixed
        // list, "discover".
        return currentFeature != null ? currentFeature : (fallbackFeature != null ? fallbackFeature : "discover,html/1657,url/100001,artists,showsfull,network,url/100002,url/100003,infos".split(",")[0]);
    }

    public static GOMobileHomeScreenManager from(Context context) {
        if (instance == null) {
            instance = new GOMobileHomeScreenManager(context);
        }

        return instance;
    }

    @Override
    public void flush(Context context) {
        loadFeatures(context);
    }

}
