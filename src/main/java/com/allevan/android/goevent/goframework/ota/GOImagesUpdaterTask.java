package com.allevan.android.goevent.goframework.ota;

import android.content.Context;

import java.io.IOException;

/**
 * Extracts the data zip of the version into the files folder.
 */
public class GOImagesUpdaterTask extends GOAbstractUpdaterTask {

    /**
     * The zip URL takes the version for its %d.
     */
    public GOImagesUpdaterTask(Context context, String versionUrl, String zipUrlFormat, String versionKey) {
        super(context, versionUrl, zipUrlFormat, versionKey);
    }

    @Override
    protected boolean install(int version) throws IOException {
        return unzip(String.format(zipUrl, version), context.getFilesDir(), null, null) > 0;
    }

    @Override
    public String getOTAType() {
        return "images";
    }
}
