/*
 * Schedule flavour of the update task. It pulls only the database entry out of the schedule zip
 * and writes it under the versioned file name. Once run stores the new version, the provider opens
 * that file.
 */
package com.allevan.android.goevent.goframework.ota;

import android.content.Context;

import com.allevan.android.goevent.goframework.util.GOWebServiceUtils;

import java.io.File;
import java.io.IOException;

/**
 * Installs the schedule database of the zip as schedule_N.sqlite in the databases folder, where
 * GOSQLiteProvider opens it.
 */
public class GOScheduleUpdaterTask extends GOAbstractUpdaterTask {

    public GOScheduleUpdaterTask(Context context, String versionUrl, String zipUrl, String versionKey) {
        super(context, versionUrl, zipUrl, versionKey);
    }

    @Override
    protected boolean install(int version) throws IOException {
        File database = context.getDatabasePath(String.format(GOWebServiceUtils.OTA_FILE_SCHEDULE_SQLIT_FORMAT, version));
        // The entry is matched by its file name against the pattern, whatever folder it sits in.
        // If no file is written, run returns -2 and keeps the old version.
        return unzip(zipUrl, database.getParentFile(), GOWebServiceUtils.OTA_FILE_SCHEDULE_SQLITE, database.getName()) > 0;
    }

    @Override
    public String getOTAType() {
        return "schedule";
    }
}
