package com.dalvivel.android.util;

import android.net.Uri;

import f.h.c.s;
import f.h.c.x.a_2;
import f.h.c.x.c_2;

import java.io.IOException;

/**
 * Reads and writes a Uri as a one-field JSON object keyed "displayName" that holds the Uri string.
 */
public class UriTypeAdapter extends s {

    @Override
    public Object a(a_2 reader) throws IOException {
        reader.b();
        reader.O();
        String oval = reader.a0();
        reader.m();

        if (oval == null) {
            return null;
        }

        return Uri.parse(oval);
    }

    @Override
    public void b(c_2 writer, Object valueObj) throws IOException {
        Uri value = (Uri) valueObj;

        // A null Uri writes nothing, so the field is left out rather than set to null.
        if (value != null) {
            writer.f();
            writer.o("displayName");
            writer.P(value.toString());
            writer.m();
        }
    }
}
