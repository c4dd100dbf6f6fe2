/*
 * Holds one beacon region read through Gson's @SerializedName mapping, together with the triggers
 * attached to it. tryToMakeValid rejects a region that lacks uuid, major, minor or the active
 * flag, or that is inactive. It then keeps only the triggers that pass their own check and rejects
 * the region if none are left. An object of type T can be attached afterwards and read back.
 */
package com.allevan.android.goevent.goframework.beacons.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.allevan.android.goevent.goframework.beacons.GOBeaconRegionProvider;
import com.allevan.android.goevent.goframework.beacons.model.trigger.GOBeaconTrigger;

import java.util.ArrayList;
import java.util.UUID;

public class GOBeaconRegion<T> implements GOBeaconRegionProvider.ValidableModel {

    @SerializedName("uuid")
    private UUID uuid;

    @SerializedName("major")
    private Integer major;

    @SerializedName("minor")
    private Integer minor;

    @SerializedName("is_active")
    private Boolean isActive;

    @SerializedName("triggers")
    private ArrayList<GOBeaconTrigger> triggers;

    /**
     * Set only through attachManufacturerBeaconRegion in this class and null until that call.
     */
    private T manufacturerRegion;

    public void attachManufacturerBeaconRegion(T manufacturerRegion) {
        this.manufacturerRegion = manufacturerRegion;
    }

    public T getManufacturerBeaconRegion() {
        return manufacturerRegion;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public ArrayList<GOBeaconTrigger> getTriggers() {
        return triggers;
    }

    /**
     * Joins the fixed prefix, uuid, major and minor with underscores; for example, major 3 and
     * minor 7 end the string in "_3_7".
     */
    public String getIdentifier() {
        return "hydroplaneracingleague/2019_" + uuid + "_" + major + "_" + minor;
    }

    @Override
    public boolean tryToMakeValid(Context context) {
        if (uuid == null || major == null || minor == null || isActive == null || !isActive) {
            Log.e(GOBeaconRegion.class.getSimpleName(), "Region is invalid; will be ignored");
            return false;
        }

        // Triggers that fail their own check are dropped and the field is replaced by the
        // survivors. A null list becomes an empty one, so the region is then rejected below.
        ArrayList<GOBeaconTrigger> validTriggers = new ArrayList<>();
        if (triggers != null) {
            for (GOBeaconTrigger trigger : triggers) {
                if (trigger.tryToMakeValid(context)) {
                    validTriggers.add(trigger);
                }
            }
        }

        triggers = validTriggers;
        if (triggers.isEmpty()) {
            Log.e(GOBeaconRegion.class.getSimpleName(), "Region is invalid; will be ignored");
            return false;
        }

        return true;
    }

}
