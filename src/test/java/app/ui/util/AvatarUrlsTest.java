/*
 * Checks the AvatarUrls helpers: offline file ids go into default shared preferences as a comma
 * list and come back as a set, byte counts use thousand-based units, and a user's picture URL is
 * built from the user id.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AvatarUrlsTest {

    @Test
    public void offlineFileIdsAreStoredAsACommaListAndReadBackAsASet() {
        Context context = RuntimeEnvironment.getApplication();
        // Duplicates are written as given: the list becomes 3,7,3 in the preference, and only
        // parseIdSet collapses it to {3, 7}.
        AvatarUrls.saveOfflineFiles(context, Arrays.asList(3, 7, 3));
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString("offline_files", null);
        assertEquals("3,7,3", stored);
        assertEquals(new HashSet<>(Arrays.asList(3, 7)), AvatarUrls.parseIdSet(stored));
        // A blank stored value parses to an empty set.
        assertEquals(new HashSet<>(), AvatarUrls.parseIdSet(""));
    }

    @Test
    public void fileSizesUseThousandBasedUnits() {
        assertEquals("999 B", AvatarUrls.humanReadableBytes(999));
        // 1,234,567 bytes divided by 1000 twice is about 1.23, and the expected text is 1 MB, with
        // no decimals.
        assertEquals("1 MB", AvatarUrls.humanReadableBytes(1_234_567));
        assertEquals("https://files.example/cdn/users/42/picture", AvatarUrls.getUserPictureUrl(42));
    }
}
