/*
 * Checks that a beacon region parsed with Gson keeps only its valid triggers. It also checks that
 * the region is rejected when its own fields are invalid or its only trigger is inactive. Each
 * region is built from JSON with a fixed uuid plus the given fields and triggers.
 */
package com.allevan.android.goevent.goframework.beacons.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GOBeaconRegionTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * fields is spliced in raw, so callers pass comma-separated JSON members without braces.
     */
    private static GOBeaconRegion<?> region(String fields, String triggers) {
        return new Gson().fromJson("{\"uuid\": \"f7826da6-4fa2-4e98-8024-bc5b71e0893e\", " + fields + ", \"triggers\": [" + triggers + "]}", GOBeaconRegion.class);
    }

    @Test
    public void regionKeepsItsValidTriggers() {
        GOBeaconRegion<?> region = region("\"major\": 3, \"minor\": 7, \"is_active\": true",
                "{\"type\": \"enter\", \"is_active\": true}, {\"type\": \"\", \"is_active\": true}, {\"type\": \"exit\", \"is_active\": false}, {\"type\": \"exit\"}");

        assertTrue(region.tryToMakeValid(application));
        // Of the four triggers only the first survives: the second has an empty type, the third is
        // inactive, and the fourth lacks is_active.
        assertEquals(1, region.getTriggers().size());
        assertTrue(region.getIdentifier().endsWith("_f7826da6-4fa2-4e98-8024-bc5b71e0893e_3_7"));
    }

    @Test
    public void invalidRegions() {
        String trigger = "{\"type\": \"enter\", \"is_active\": true}";

        // The three cases are a missing minor, an inactive region, and a region whose only trigger
        // is inactive; each one fails validation.
        assertFalse(region("\"major\": 3, \"is_active\": true", trigger).tryToMakeValid(application));
        assertFalse(region("\"major\": 3, \"minor\": 7, \"is_active\": false", trigger).tryToMakeValid(application));
        assertFalse(region("\"major\": 3, \"minor\": 7, \"is_active\": true", "{\"type\": \"enter\", \"is_active\": false}").tryToMakeValid(application));
    }
}
