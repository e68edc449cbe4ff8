package com.dalvivel.android.util;

import f.h.c.s;
import f.h.c.x.a_2;
import f.h.c.x.c_2;

import java.io.IOException;
import java.util.TimeZone;

/**
 * Reads and writes a TimeZone as a one-field JSON object keyed "displayName" that holds the zone
 * ID.
 */
public class TimeZoneTypeAdapter extends s {

    @Override
    public Object a(a_2 reader) throws IOException {
        reader.b();
        reader.O();
        String val = reader.a0();
        reader.m();

        if (val == null) {
            return null;
        }

        return TimeZone.getTimeZone(val);
    }

    @Override
    public void b(c_2 writer, Object valueObj) throws IOException {
        TimeZone value = (TimeZone) valueObj;

        // A null zone writes nothing at all, not even a JSON null.
        if (value != null) {
            writer.f();
            writer.o("displayName");
            writer.P(value.getID());
            writer.m();
        }
    }
}
