/*
 * Converts Uri values to and from a one-field JSON object holding the Uri's string form, for use
 * with Gson, writing nothing for a null Uri.
 */
package com.dalvivel.android.util;

import android.net.Uri;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class UriTypeAdapter extends TypeAdapter {

    @Override
    public Object read(JsonReader reader) throws IOException {
        reader.beginObject();
        // The key is consumed and ignored, so any field name is accepted.
        reader.nextName();
        String oval = reader.nextString();
        reader.endObject();

        if (oval == null) {
            return null;
        }

        return Uri.parse(oval);
    }

    @Override
    public void write(JsonWriter writer, Object valueObj) throws IOException {
        Uri value = (Uri) valueObj;

        if (value != null) {
            writer.beginObject();
            writer.name("displayName");
            // The full string form is written, which Uri.parse in read turns back into a Uri.
            writer.value(value.toString());
            writer.endObject();
        }
    }
}
