/*
 * Converts TimeZone values to and from a one-field JSON object whose string holds the zone ID, for
 * use with Gson. write emits the object only for a non-null zone, and read takes the first field's
 * string whatever its key.
 */
package com.dalvivel.android.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.TimeZone;

public class TimeZoneTypeAdapter extends TypeAdapter {

    @Override
    public Object read(JsonReader reader) throws IOException {
        reader.beginObject();
        reader.nextName();
        String val = reader.nextString();
        reader.endObject();

        if (val == null) {
            return null;
        }

        // An ID that java.util.TimeZone does not recognise yields the GMT zone rather than an
        // error.
        return TimeZone.getTimeZone(val);
    }

    @Override
    public void write(JsonWriter writer, Object valueObj) throws IOException {
        TimeZone value = (TimeZone) valueObj;

        if (value != null) {
            writer.beginObject();
            writer.name("displayName");
            writer.value(value.getID());
            writer.endObject();
        }
    }
}
