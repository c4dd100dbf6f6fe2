package com.allevan.android.goevent.gcframework.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GCSQLiteUtils {

    private static final String SQLITE_DATE_FORMAT = "yyyy-MM-dd";
    private static final String SQLITE_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns null when there is no database yet or when the query fails, for example on a
     * missing table.
     */
    public static Cursor rawQuery(SQLiteDatabase database, String sql) {
        if (database == null) {
            return null;
        }

        try {
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            Log.e(GCSQLiteUtils.class.getSimpleName(), "query failed: " + sql, e);
            return null;
        }
    }

    public static Date dateFromSQLiteDate(String date) {
        return parse(SQLITE_DATE_FORMAT, date);
    }

    public static Date datetimeFromSQLiteDate(String datetime) {
        return parse(SQLITE_DATETIME_FORMAT, datetime);
    }

    /**
     * The day of the given date at 00:00, as a SQLite date holds it.
     */
    public static Date dateToSQLiteDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(SQLITE_DATE_FORMAT, Locale.US);
        return parse(SQLITE_DATE_FORMAT, format.format(date));
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }

        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
