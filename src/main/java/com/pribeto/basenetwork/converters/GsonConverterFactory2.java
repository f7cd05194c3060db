/*
 * A Retrofit converter factory that uses one Gson instance for both request and response bodies.
 * The Gson passed in is only checked for null. The instance that is stored is built from a fresh
 * builder with custom adapters, lenient parsing and null serialization. Every converter it hands
 * out shares that one Gson.
 */
package com.pribeto.basenetwork.converters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.newrelic.core.cds.moshi.NRGsonResponseBodyConverter;
import com.pribeto.basemodels.cds.CdsWidgetRequest;
import com.pribeto.basemodels.gson.SingleToArrayTypeAdapterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory2 extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory2(Gson gson) {
        // A null argument fails immediately with a message, before any builder setup happens.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new SingleToArrayTypeAdapterFactory());
        // Adapters registered for CdsWidgetRequest and Double take precedence over Gson's built-in
        // handling for those types.
        builder.registerTypeAdapter(CdsWidgetRequest.class, new CdsWidgetRequestSerializer());
        builder.registerTypeAdapter(Double.class, new DoubleTypeAdapter());
        // Lenient mode lets the reader accept loosely formed JSON, such as unquoted names or
        // single-quoted strings.
        builder.setLenient();
        // Fields holding null are written as JSON null instead of being left out.
        builder.serializeNulls();
        this.gson = builder.create();
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Each call looks up the adapter for the requested type in the shared Gson, so registered
        // adapters apply to request types too.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Responses are decoded by a converter from another package, using the same Gson and
        // adapter.
        return new NRGsonResponseBodyConverter<>(gson, adapter);
    }

}//class end
