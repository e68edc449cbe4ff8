/*
 * Checks the Gson TimeZone adapter both ways: a zone is written as an object whose displayName
 * holds its id, and it is read back from such an object by that id.
 */
package com.dalvivel.android.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeZoneTypeAdapterTest {

    @Test
    public void readsAndWritesZoneAsDisplayNameObject() {
        Gson gson = new GsonBuilder().registerTypeAdapter(TimeZone.class, new TimeZoneTypeAdapter()).create();
        // Passing TimeZone.class makes Gson pick the adapter registered for that type, not one for
        // the zone's runtime subclass.
        assertEquals("{\"displayName\":\"Europe/Vienna\"}", gson.toJson(TimeZone.getTimeZone("Europe/Vienna"), TimeZone.class));
        TimeZone zone = gson.fromJson("{\"displayName\":\"America/New_York\"}", TimeZone.class);
        assertEquals("America/New_York", zone.getID());
    }
}
