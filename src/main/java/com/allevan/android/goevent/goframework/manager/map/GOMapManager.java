package com.allevan.android.goevent.goframework.manager.map;

import android.content.Context;
import android.util.Log;

import com.allevan.android.goevent.goframework.manager.GOConfigManager;
import com.allevan.android.goevent.goframework.ota.GOAbstractUpdaterTask;
import com.allevan.android.goevent.goframework.util.GOWebServiceUtils;

import java.io.File;
import java.io.IOException;

/**
 * Keeps the map of the configured map_version extracted in the files folder.
 */
public class GOMapManager {

    private static GOMapManager instance;

    private final Context context;

    private GOMapManager(Context context) {
        this.context = context;
    }

    public static synchronized GOMapManager from(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new GOMapManager(application);
        }

        return instance;
    }

    public void update() {
        update(false);
    }

    /**
     * Downloads and extracts the map of the configured version, when there is one and it is not
     * extracted yet, or always with force.
     */
    public void update(boolean force) {
        int version = GOConfigManager.from(context).getInt("map_version");
        File folder = new File(context.getFilesDir(), "map-" + version);
        if (version > 0 && (force || !folder.exists())) {
            try {
                GOAbstractUpdaterTask.unzip(String.format(GOWebServiceUtils.MAP_PATH_FILE_DATA_ZIP_FORMAT, version), folder, null, null);
            } catch (IOException e) {
                Log.e(GOMapManager.class.getSimpleName(), "map update failed", e);
            }
        }
    }
}
