package com.allevan.android.goevent.goframework.ota;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.allevan.android.goevent.goframework.util.GOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Installs one kind of over-the-air data when the server offers a newer version than the one
 * kept under the task's key.
 */
public abstract class GOAbstractUpdaterTask {

    protected final Context context;
    private final String versionUrl;
    protected final String zipUrl;
    private final String versionKey;

    public GOAbstractUpdaterTask(Context context, String versionUrl, String zipUrl, String versionKey) {
        this.context = context;
        this.versionUrl = versionUrl;
        this.zipUrl = zipUrl;
        this.versionKey = versionKey;
    }

    /**
     * Returns 1 when a newer version was installed, 0 when there is none, and -2 when the version
     * or its data could not be had; then the installed version stays as it was.
     */
    public int run() {
        SharedPreferences preferences = context.getSharedPreferences(GOUtils.SHARED_PREFS, Context.MODE_PRIVATE);
        try {
            ByteArrayOutputStream version = new ByteArrayOutputStream();
            try (InputStream in = new URL(versionUrl).openStream()) {
                copy(in, version);
            }

            int newVersion = Integer.parseInt(new String(version.toByteArray(), StandardCharsets.UTF_8).trim());
            if (newVersion <= preferences.getInt(versionKey, GOUpdateService.SCHEDULE_VERSION_NOT_SET)) {
                return 0;
            }

            if (!install(newVersion)) {
                Log.e(getClass().getSimpleName(), "version " + newVersion + " holds no data");
                return -2;
            }

            preferences.edit().putInt(versionKey, newVersion).commit();
            return 1;
        } catch (IOException | NumberFormatException e) {
            Log.e(getClass().getSimpleName(), "update failed", e);
            return -2;
        }
    }

    /**
     * Downloads and installs the data of this version; false when it holds nothing to install.
     */
    protected abstract boolean install(int version) throws IOException;

    public abstract String getOTAType();

    /**
     * Downloads the zip at url and writes its files into folder. With an entryPattern, only the
     * entry whose name matches it is written, as targetName. Returns how many files were written.
     */
    public static int unzip(String url, File folder, String entryPattern, String targetName) throws IOException {
        int count = 0;
        try (ZipInputStream zip = new ZipInputStream(new URL(url).openStream())) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.isDirectory() || (entryPattern != null && !new File(entry.getName()).getName().matches(entryPattern))) {
                    continue;
                }

                File file = new File(folder, entryPattern != null ? targetName : entry.getName());
                if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside its folder: " + entry.getName());
                }

                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(zip, out);
                }
                count++;
            }
        }

        return count;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
    }
}
