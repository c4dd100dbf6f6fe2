/*
 * Runs the over-the-air update tasks one after another on the IntentService worker thread at
 * background priority. After each task that reports an applied update, the service refreshes the
 * application's managers, broadcasts that task's OTA type locally and updates the maps. A task
 * error ends the run through GOUpdateManager.error. Otherwise, once every task has run, it calls
 * finish, sends a finished broadcast and updates the maps again. Static helpers read and write the
 * stored schedule and image version numbers in shared preferences.
 */
package com.allevan.android.goevent.goframework.ota;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;

import com.allevan.android.goevent.goframework.manager.GOUpdateManager;
import com.allevan.android.goevent.goframework.manager.map.GOMapManager;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.goframework.util.GOWebServiceUtils;
import com.allevan.android.goevent.root.GoeventApplication;

public class GOUpdateService extends IntentService {

    /**
     * Returned by the version getters when nothing is stored, and written by
     * resetCurrentDatabaseVersion.
     */
    public static int SCHEDULE_VERSION_NOT_SET = -1;
    private static final String THREAD_NAME = "GOUpdateService";

    public GOUpdateService() {
        super(THREAD_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        /*
         *  Set Thread Priority
         */
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        GOAbstractUpdaterTask[] tasks = getTasks();

        for (GOAbstractUpdaterTask task : tasks) {

            // A result of 1 means the task applied an update, and -2 stops the whole run as an
            // error. Any other value simply moves on to the next task.
            int result = task.run();

            switch (result) {
                case 1:

                    // refresh managers
                    ((GoeventApplication) getApplicationContext()).flushManagers();

                    // broadcast
                    Intent broadcastIntent = new Intent("com.allevan.android.goevent.gcframework.action.OTA");
                    // Each task that applies an update sends its own broadcast carrying its OTA
                    // type, ahead of the single finished broadcast at the end.
                    broadcastIntent.putExtra("com.allevan.android.goevent.gcframework.extra.OTA_TYPE", task.getOTAType());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                    // Update maps (if needed)
                    GOMapManager mapManager = GOMapManager.from(getApplicationContext());
                    if(mapManager != null) {
                        // Called with true after each applied update, and called once more without
                        // arguments after all tasks finish.
                        mapManager.update(true);
                    }

                    break;
                case -2:
                    GOUpdateManager.from(this).error();
                    // Returning here skips the remaining tasks, finish() and the finished
                    // broadcast, so listeners for EXTRA_OTA_FINISHED receive nothing on this path.
                    return;
            }
        }

        GOUpdateManager.from(this).finish();

        Intent finishedIntent = new Intent("com.allevan.android.goevent.gcframework.action.OTA");
        finishedIntent.putExtra("com.allevan.android.goevent.gcframework.extra.EXTRA_OTA_FINISHED", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(finishedIntent);

        // Update maps
        GOMapManager mapManager = GOMapManager.from(getApplicationContext());
        if(mapManager != null) {
            mapManager.update();
        }

    }

    // Override this
    protected GOAbstractUpdaterTask[] getTasks(){
        // Tasks run in array order, schedule before images. Each task gets the same preference key
        // that the matching static version getter below reads.
        return new GOAbstractUpdaterTask[]{
                new GOScheduleUpdaterTask(this, GOWebServiceUtils.OTA_PATH_FILE_VERSION, GOWebServiceUtils.OTA_PATH_FILE_SCHEDULE_ZIP, "current_database_version_hydroplaneracingleague-2019"),
                new GOImagesUpdaterTask(this, GOWebServiceUtils.OTA_PATH_FILE_VERSION, GOWebServiceUtils.OTA_PATH_FILE_DATA_ZIP_FORMAT, "current_image_version_hydroplaneracingleague-2019"),
        };
    }

    public static int getCurrentDatabaseVersion(Context context){
        return context.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE).getInt("current_database_version_hydroplaneracingleague-2019", SCHEDULE_VERSION_NOT_SET);
    }

    public static void resetCurrentDatabaseVersion(Context context){
        context.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE).edit().putInt("current_database_version_hydroplaneracingleague-2019", SCHEDULE_VERSION_NOT_SET).commit();
    }

    public static void initialiseDatabaseVersionToBundleVersion(Context context){
        // commit() writes synchronously, so getCurrentDatabaseVersion sees the fixed value 104 as
        // soon as this returns.
        context.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE).edit().putInt("current_database_version_hydroplaneracingleague-2019", 104).commit();
    }

    public static void initialiseImagesVersionToBundleVersion(Context context){
        // Same as the database variant, but stored under the image-version key that
        // getCurrentImagesVersion reads.
        context.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE).edit().putInt("current_image_version_hydroplaneracingleague-2019", 104).commit();
    }

    public static int getCurrentImagesVersion(Context context){
        return context.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE).getInt("current_image_version_hydroplaneracingleague-2019", SCHEDULE_VERSION_NOT_SET);
    }
}
