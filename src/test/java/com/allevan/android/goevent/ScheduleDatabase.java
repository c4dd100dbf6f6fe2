package com.allevan.android.goevent;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.allevan.android.goevent.goframework.ota.GOUpdateService;
import com.allevan.android.goevent.goframework.util.GOWebServiceUtils;

import java.io.File;

/**
 * Writes a schedule database as the data update would.
 */
public class ScheduleDatabase {

    /**
     * Writes AppConfiguration from key, value pairs and MobileHomeScreen from date_start,
     * feature_url pairs; without homeScreen that table is left out.
     */
    public static File write(File file, String[] configuration, String[] homeScreen) {
        file.getParentFile().mkdirs();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS AppConfiguration (config_key TEXT, value TEXT)");
        database.execSQL("DELETE FROM AppConfiguration");
        for (int i = 0; i < configuration.length; i += 2) {
            database.execSQL("INSERT INTO AppConfiguration (config_key, value) VALUES (?, ?)", new Object[]{configuration[i], configuration[i + 1]});
        }

        database.execSQL("DROP TABLE IF EXISTS MobileHomeScreen");
        if (homeScreen != null) {
            database.execSQL("CREATE TABLE MobileHomeScreen (date_start TEXT, feature_url TEXT)");
            for (int i = 0; i < homeScreen.length; i += 2) {
                database.execSQL("INSERT INTO MobileHomeScreen (date_start, feature_url) VALUES (?, ?)", new Object[]{homeScreen[i], homeScreen[i + 1]});
            }
        }
        database.close();
        return file;
    }

    /**
     * Writes the database of the bundle version and makes it the installed one.
     */
    public static void install(Context context, String[] configuration, String[] homeScreen) {
        GOUpdateService.initialiseDatabaseVersionToBundleVersion(context);
        write(context.getDatabasePath(String.format(GOWebServiceUtils.OTA_FILE_SCHEDULE_SQLIT_FORMAT, GOUpdateService.getCurrentDatabaseVersion(context))), configuration, homeScreen);
    }
}
