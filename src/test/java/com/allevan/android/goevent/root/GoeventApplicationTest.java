/*
 * Checks under Robolectric that the app's Application is a GoeventApplication and that starting it
 * starts GOUpdateService.
 */
package com.allevan.android.goevent.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.allevan.android.goevent.goframework.ota.GOUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoeventApplicationTest {

    @Test
    public void startsTheDataUpdate() {
        Application application = RuntimeEnvironment.getApplication();

        assertTrue(application instanceof GoeventApplication);
        // getNextStartedService takes the earliest started service, so GOUpdateService must be the
        // first service started while the application is created.
        assertEquals(GOUpdateService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
    }
}
