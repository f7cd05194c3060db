/*
 * A Gson adapter for boxed doubles. It writes null as JSON null and reads either numbers or
 * numeric strings, falling back to zero when the text cannot be parsed.
 */
package com.pribeto.basenetwork.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class DoubleTypeAdapter extends TypeAdapter<Double> {

    public DoubleTypeAdapter() {
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        // A JSON null must be consumed with nextNull; otherwise the reader stays on that token.
        if (in.peek().equals(JsonToken.NULL)) {
            in.nextNull();
            return null;
        }
        // nextString accepts both JSON strings and JSON numbers, so the string "1.5" and the
        // number 1.5 both parse to 1.5.
        String stringValue = in.nextString();
        try {
            Double value = Double.valueOf(stringValue);
            return value;
        } catch (NumberFormatException e) {
            // Text such as "abc" yields 0.0 instead of an error, so bad input cannot be told apart
            // from a real zero.
            return (double) 0;
        }
    }
}
