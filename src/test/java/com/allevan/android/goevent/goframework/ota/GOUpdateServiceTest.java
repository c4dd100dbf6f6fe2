/*
 * Runs GOUpdateService against a local DataServer that serves files from a temp folder. It checks
 * installed versions, extracted files and OTA broadcasts. The update tests take the service intent
 * that GoeventApplication.onCreate queued through GOUpdateManager and run it on the test thread.
 * The served folder lives for the whole class, but its files are wiped after each test, so each
 * test serves only what it writes.
 */
package com.allevan.android.goevent.goframework.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.allevan.android.goevent.ScheduleDatabase;
import com.allevan.android.goevent.goframework.manager.GOConfigManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dataserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class GOUpdateServiceTest {

    private static Path served;
    private static DataServer server;

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Collects each OTA broadcast so a test can check their order and extras.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };

    @BeforeClass
    public static void startDataServer() throws Exception {
        served = Files.createTempDirectory("data-server");
        server = new DataServer(served);
    }

    @AfterClass
    public static void stopDataServer() {
        server.stop();
    }

    @Before
    public void listen() {
        // Listens only for the OTA action, which carries both the per-type broadcasts and the
        // finished broadcast.
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, new IntentFilter("com.allevan.android.goevent.gcframework.action.OTA"));
    }

    @After
    public void clearDataServer() throws Exception {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(receiver);
        // Only files are deleted; folders stay, and a later test sees no leftover content.
        try (var files = Files.walk(served)) {
            files.filter(Files::isRegularFile).forEach(file -> file.toFile().delete());
        }
    }

    private static void serve(String path, byte[] content) throws Exception {
        // Paths are relative to the sampleleague/2019 folder, which matches the prefix of the web
        // service URLs.
        Path file = served.resolve("sampleleague/2019/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, content);
    }

    /**
     * Builds a zip with a single entry and returns its bytes for serve.
     */
    private static byte[] zip(String name, byte[] content) throws Exception {
        File zip = File.createTempFile("served", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            out.putNextEntry(new ZipEntry(name));
            out.write(content);
        }
        return Files.readAllBytes(zip.toPath());
    }

    /**
     * Runs the update that the app started, as its service's worker thread would.
     */
    private void runStartedUpdate(Intent started) {
        // Broadcasts are cleared first, so each run's assertions see only its own.
        broadcasts.clear();
        // Calling onHandleIntent directly runs the whole update on the test thread before
        // returning. Idling the main looper then delivers the local broadcasts posted there.
        Robolectric.setupService(GOUpdateService.class).onHandleIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateStartedByTheAppInstallsTheServedVersion() throws Exception {
        // A real schedule database with map_version 3 and a title is zipped as schedule_7.sqlite
        // and served as version 7.
        File database = ScheduleDatabase.write(File.createTempFile("schedule", ".sqlite"), new String[]{"map_version", "3", "title", "Season 7"}, new String[0]);
        serve("latest/version", "7\n".getBytes());
        serve("latest/schedule.zip", zip("schedule_7.sqlite", Files.readAllBytes(database.toPath())));
        serve("latest/data-v7.zip", zip("images/logo.png", new byte[]{1, 2, 3}));
        // The map zip is fetched because the new config names map_version 3; its files land in
        // map-3.
        serve("maps/map-3.zip", zip("tiles/0.png", new byte[]{4, 5}));

        Intent started = shadowOf(application).getNextStartedService();
        runStartedUpdate(started);

        assertEquals(7, GOUpdateService.getCurrentDatabaseVersion(application));
        assertEquals(7, GOUpdateService.getCurrentImagesVersion(application));
        assertEquals("Season 7", GOConfigManager.from(application).getString("title"));
        assertTrue(new File(application.getFilesDir(), "images/logo.png").exists());
        assertTrue(new File(application.getFilesDir(), "map-3/tiles/0.png").exists());
        // There is one broadcast per installed type, schedule then images, followed by the
        // finished broadcast.
        assertEquals(3, broadcasts.size());
        assertEquals("schedule", broadcasts.get(0).getStringExtra("com.allevan.android.goevent.gcframework.extra.OTA_TYPE"));
        assertEquals("images", broadcasts.get(1).getStringExtra("com.allevan.android.goevent.gcframework.extra.OTA_TYPE"));
        assertTrue(broadcasts.get(2).getBooleanExtra("com.allevan.android.goevent.gcframework.extra.EXTRA_OTA_FINISHED", false));

        // nothing newer: only the finished broadcast
        runStartedUpdate(started);
        // A run with no install still ends with the finished broadcast.
        assertEquals(1, broadcasts.size());
        assertTrue(broadcasts.get(0).getBooleanExtra("com.allevan.android.goevent.gcframework.extra.EXTRA_OTA_FINISHED", false));
    }

    @Test
    public void failedUpdateReportsAnErrorAndKeepsTheInstalledVersion() throws Exception {
        Intent started = shadowOf(application).getNextStartedService();

        // no version file
        runStartedUpdate(started);
        // A failed run sends no broadcast at all and logs under the GOUpdateManager tag, as error
        // does.
        assertTrue(broadcasts.isEmpty());
        assertFalse(ShadowLog.getLogsForTag("GOUpdateManager").isEmpty());
        assertEquals(GOUpdateService.SCHEDULE_VERSION_NOT_SET, GOUpdateService.getCurrentDatabaseVersion(application));

        // a schedule zip without the database
        serve("latest/version", "8".getBytes());
        // The zip has no entry matching the database name, so install writes nothing and version 8
        // is never stored.
        serve("latest/schedule.zip", zip("readme.txt", new byte[]{1}));
        runStartedUpdate(started);
        assertTrue(broadcasts.isEmpty());
        assertEquals(GOUpdateService.SCHEDULE_VERSION_NOT_SET, GOUpdateService.getCurrentDatabaseVersion(application));
    }

    @Test
    public void versionHelpers() {
        // The test expects both versions to start at the bundle version, 104. Resetting the
        // database version brings back SCHEDULE_VERSION_NOT_SET.
        GOUpdateService.initialiseDatabaseVersionToBundleVersion(application);
        GOUpdateService.initialiseImagesVersionToBundleVersion(application);
        assertEquals(104, GOUpdateService.getCurrentDatabaseVersion(application));
        assertEquals(104, GOUpdateService.getCurrentImagesVersion(application));

        GOUpdateService.resetCurrentDatabaseVersion(application);
        assertEquals(GOUpdateService.SCHEDULE_VERSION_NOT_SET, GOUpdateService.getCurrentDatabaseVersion(application));
    }
}
