/*
 * Checks the GOUtils mapping between content types and their names in both directions. It also
 * checks the tutorial preference key and the web service URL formats.
 */
package com.allevan.android.goevent.goframework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.allevan.android.goevent.goframework.manager.GOTutorialManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GOUtilsTest {

    @Test
    public void contentTypeNamesBothWays() {
        assertEquals("date", GOUtils.getNameForType(GOUtils.BaseType.DATE));
        assertEquals("dates", GOUtils.getPluralNameForType(GOUtils.BaseType.DATE));
        assertEquals(GOUtils.BaseType.VENUE, GOUtils.getTypeForName("venue"));
        assertEquals(GOUtils.BaseType.VENUE, GOUtils.getTypeForPluralName("venues"));
        assertEquals(GOUtils.BaseType.DATE, GOUtils.getTypeForName("date"));
        assertEquals(GOUtils.BaseType.DATE, GOUtils.getTypeForPluralName("dates"));
        // A null plural name maps to EVENT, while an unknown type number or UNDEFINED has no name.
        assertEquals(GOUtils.BaseType.EVENT, GOUtils.getTypeForPluralName(null));
        assertNull(GOUtils.getNameForType(5));
        assertNull(GOUtils.getPluralNameForType(GOUtils.BaseType.UNDEFINED));
    }

    @Test
    public void tutorialKey() {
        // The Type goes into the key by its enum name, MAP here.
        assertEquals("tutorial_displayed_MAP_hydroplaneracingleague-2019", GOUtils.getTutorialKey(GOTutorialManager.Type.MAP));
    }

    @Test
    public void webServiceUrls() {
        // The data URLs share the sampleleague/2019 base that GOUpdateServiceTest serves from. The
        // data zip format takes the version for %d, and the albums format takes a language number
        // and a key.
        assertEquals("https://data.vendor.example/sampleleague/2019/latest/version", GOWebServiceUtils.OTA_PATH_FILE_VERSION);
        assertEquals("https://data.vendor.example/sampleleague/2019/latest/data-v3.zip", String.format(GOWebServiceUtils.OTA_PATH_FILE_DATA_ZIP_FORMAT, 3));
        assertEquals("https://api1.vendor.example/photos/sampleleague-2019/list/lang-2/key/", String.format(GOWebServiceUtils.PICTURE_PATH_GET_ALBUMS, 2, "key"));
    }
}
