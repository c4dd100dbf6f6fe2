package com.allevan.android.goevent.goframework.beacons;

import android.content.Context;

public class GOBeaconRegionProvider {

    /**
     * A model parsed from JSON that checks, and may trim, itself before use.
     */
    public interface ValidableModel {
        boolean tryToMakeValid(Context context);
    }
}
