package com.allevan.android.goevent.goframework.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.allevan.android.goevent.goframework.ota.GOUpdateService;
import com.allevan.android.goevent.goframework.util.GOWebServiceUtils;

import java.io.File;

/**
 * Opens the schedule database that the data update installed, read-only.
 */
public class GOSQLiteProvider {

    private static GOSQLiteProvider instance;

    private final Context context;
    private File databaseFile;
    private SQLiteDatabase database;

    private GOSQLiteProvider(Context context) {
        this.context = context;
    }

    public static synchronized GOSQLiteProvider getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new GOSQLiteProvider(application);
        }

        return instance;
    }

    /**
     * Null while the file of the installed version is absent. Once the installed version changes,
     * the old database is closed and the new file opened.
     */
    public synchronized SQLiteDatabase getDatabase() {
        File file = context.getDatabasePath(String.format(GOWebServiceUtils.OTA_FILE_SCHEDULE_SQLIT_FORMAT, GOUpdateService.getCurrentDatabaseVersion(context)));
        if (!file.equals(databaseFile)) {
            if (database != null) {
                database.close();
            }

            database = file.exists() ? SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY) : null;
            databaseFile = database != null ? file : null;
        }

        return database;
    }
}
