/*
 * Serializes a value into a JSON request body. It writes the value through a Gson adapter into an
 * in-memory buffer encoded as UTF-8.
 */
package com.pribeto.basenetwork.converters;

import okio.Buffer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * The charset in this media type matches the UTF-8 writer used in convert.
     */
    public static final MediaType MEDIA_TYPE = MediaType.Companion.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // Wrapping the buffer's stream in a UTF-8 writer fixes the byte encoding so it matches the
        // declared media type.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JSON writer also closes and flushes the wrapped writer, so every byte is in
        // the buffer before it is read out.
        jsonWriter.close();
        // Reading the buffer's full size drains it into an immutable byte string that backs the
        // body.
        return RequestBody.create(buffer.readByteString(buffer.size()), MEDIA_TYPE);
    }
}
