package com.allevan.android.goevent.goframework.beacons.model.trigger;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.allevan.android.goevent.goframework.beacons.GOBeaconRegionProvider;

public class GOBeaconTrigger implements GOBeaconRegionProvider.ValidableModel {

    @SerializedName("type")
    private String type;

    @SerializedName("is_active")
    private Boolean isActive;

    /**
     * Returns false, and the trigger is to be ignored, when type is missing or empty, or when
     * is_active is missing or false.
     */
    @Override
    public boolean tryToMakeValid(Context context) {
        if (TextUtils.isEmpty(type) || isActive == null || !isActive) {
            Log.e(GOBeaconTrigger.class.getSimpleName(), "Trigger is invalid; will be ignored");
            return false;
        }

        return true;
    }
}
