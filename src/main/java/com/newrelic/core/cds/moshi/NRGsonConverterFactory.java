/*
 * Supplies Retrofit with Gson-based request and response converters that share one Gson instance
 * configured here. The constructor registers serializers for the CDS NRQL, widget and raw widget
 * request types and a Double adapter, then enables lenient parsing and null serialization. Every
 * converter requested afterwards gets an adapter for its type from that same instance.
 */
package com.newrelic.core.cds.moshi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
// OUT (nothing built makes a CdsMetricRequestBody, which stays out with CdsRequestSerializer): import com.newrelic.core.cds.request.CdsMetricRequestBody;
import com.newrelic.core.cds.request.CdsNrqlQuery;
import com.newrelic.core.cds.request.CdsRawWidgetRequest;
import com.newrelic.core.cds.request.CdsWidgetRequest;
import com.pribeto.basenetwork.converters.GsonRequestBodyConverter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NRGsonConverterFactory extends Converter.Factory {
    /**
     * Built once in the constructor and shared by every converter this factory returns.
     */
    private final Gson gson;

    public static NRGsonConverterFactory create() {
        return create(new Gson());
    }

    public static NRGsonConverterFactory create(Gson gson) {
        return new NRGsonConverterFactory(gson);
    }

    private NRGsonConverterFactory(Gson gson) {
        // The supplied Gson is only checked for null; its settings are not carried over, because
        // the converters use the instance built below.
        if (gson != null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // OUT (nothing built makes a CdsMetricRequestBody, which stays out with CdsRequestSerializer): gsonBuilder.registerTypeAdapter(CdsMetricRequestBody.class, new CdsRequestSerializer());
            gsonBuilder.registerTypeAdapter(CdsNrqlQuery.class, new CdsNrqlRequestSerializer());
            gsonBuilder.registerTypeAdapter(CdsWidgetRequest.class, new CdsWidgetRequestSerializer());
            gsonBuilder.registerTypeAdapter(CdsRawWidgetRequest.class, new CdsRawWidgetRequestSerializer());
            gsonBuilder.registerTypeAdapter(Double.class, new TypeAdapter<Double>() {
                @Override
                public Double read(JsonReader jsonReader) throws IOException {
                    // A JSON null is consumed and mapped to a null Double, so an absent value
                    // stays distinct from zero.
                    if (jsonReader.peek().equals(JsonToken.NULL)) {
                        jsonReader.nextNull();
                        return null;
                    }
                    try {
                        // nextString accepts both number and string tokens, so 12.5 and "12.5"
                        // both give 12.5.
                        return Double.valueOf(Double.parseDouble(jsonReader.nextString()));
                    } catch (NumberFormatException unused) {
                        // Text that is not a number, such as "n/a", becomes 0.0 instead of failing
                        // the whole response.
                        return Double.valueOf(0.0d);
                    }
                }

                @Override
                public void write(JsonWriter jsonWriter, Double d) throws IOException {
                    if (d == null) {
                        jsonWriter.nullValue();
                    } else {
                        jsonWriter.value(d.doubleValue());
                    }
                }
            });
            gsonBuilder.setLenient();
            // Null fields are written as JSON null rather than dropped, matching write, which
            // emits nullValue for a null Double.
            gsonBuilder.serializeNulls();
            this.gson = gsonBuilder.create();
            return;
        }
        throw new NullPointerException("gson == null");
    }

    @Override 
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up per call from the shared Gson, so the registered serializers
        // apply to matching request types.
        return new GsonRequestBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }

    @Override 
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new NRGsonResponseBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }
}
