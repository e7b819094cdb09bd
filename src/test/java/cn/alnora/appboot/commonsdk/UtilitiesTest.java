/*
 * Checks the shared-preference helpers under Robolectric. The first launch is reported as a new
 * install and leaves its markers in the cache. The local UUID is made once and then stored. The
 * video-ID parser returns the empty string for URLs that carry no ID.
 */
package cn.alnora.appboot.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.alnora.appboot.commonsdk.utils.SharePCach;
import cn.alnora.appboot.commonsdk.utils.StringUtils;
import cn.alnora.appboot.commonsdk.utils.UUIDUtil;
import cn.alnora.appboot.commonsdk.utils.VersionUtils;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void firstStartIsRememberedInThePreferences() {
        // Robolectric starts each test with empty preferences, so this run counts as the first
        // open.
        assertTrue(VersionUtils.isFirstOpen());
        assertEquals(VersionUtils.LMODE_NEW_INSTALL, VersionUtils.getLaunchMode());
        // After the first-open check, the cache holds 1 under local_last_version.
        assertEquals(1L, SharePCach.loadLongCach("local_last_version"));

        // A second call returns the same value, and that value is the one stored under LOCAL_UUID,
        // so the ID is made only once.
        String uuid = UUIDUtil.getLocalUUID();
        assertEquals(uuid, UUIDUtil.getLocalUUID());
        assertEquals(uuid, SharePCach.loadStringCach(UUIDUtil.LOCAL_UUID));
        // CommonRepositoryConfiguration unboxes this: an absent key reads false, never null
        assertEquals(Boolean.FALSE, SharePCach.loadBooleanCach("is_print_log"));
    }

    @Test
    public void videoIdIsCutFromTheLastPathSegment() {
        assertEquals("QWE=", StringUtils.parseYouKuVideoUrl("https://v.example/abcQWE=fghij"));
        // A URL with no path, and one whose last segment is v.html, both give the empty string
        // rather than null.
        assertEquals("", StringUtils.parseYouKuVideoUrl("https://v.example"));
        assertEquals("", StringUtils.parseYouKuVideoUrl("https://v.example/v.html"));
    }
}
