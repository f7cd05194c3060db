/*
 * Retrofit converter factory whose Gson carries custom adapters: a CDS request serializer, a
 * Double adapter that tolerates bad numbers, and a deserializer that builds a
 * DeploymentMarkerHolder from either an array of annotations or a metric object. Response bodies
 * go through NRGsonResponseBodyConverter and request bodies through GsonRequestBodyConverter, both
 * sharing that one Gson. The Gson passed to create is only checked for null; the converters use
 * the Gson built in the constructor from a fresh GsonBuilder.
 */
package com.newrelic.rpm.util.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.newrelic.core.cds.moshi.NRGsonResponseBodyConverter;
import com.newrelic.rpm.model.cds.CdsMetricRequestBody;
import com.newrelic.rpm.model.graphing.DeploymentMarkerHolder;
import com.newrelic.rpm.model.graphing.NRAnnotation;
import com.newrelic.rpm.model.graphing.V3MetricHolder;
import com.newrelic.rpm.util.cds.CdsRequestSerializer;
import com.pribeto.basenetwork.converters.GsonRequestBodyConverter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NRGsonConverterFactory extends Converter.Factory {

    /** Deserializes either a list of annotations or a metric holder into a DeploymentMarkerHolder. */
    private class DeploymentDeserializer implements JsonDeserializer<DeploymentMarkerHolder> {

        /**
         * An array such as [{...},{...}] yields a holder named "annotations" holding two
         * NRAnnotation objects; any other element is read whole as a V3MetricHolder, and the name
         * is left unset.
         */
        @Override
        public DeploymentMarkerHolder deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            DeploymentMarkerHolder holder = new DeploymentMarkerHolder();

            if (jsonElement instanceof JsonArray) {

                ArrayList<NRAnnotation> list = new ArrayList<>();
                JsonArray array = (JsonArray) jsonElement;
                int count = array.size();
                Iterator<JsonElement> elementIterator = array.iterator();
                // The index loop and the iterator advance together, so each element is read
                // exactly once.
                for (int z = 0; z < count; z++) {
                    NRAnnotation annotation = context.deserialize(elementIterator.next(), NRAnnotation.class);
                    list.add(annotation);
                }
                holder.setName("annotations");
                holder.setAnnotations(list);

            } else {
                V3MetricHolder polymorph = context.deserialize(jsonElement, V3MetricHolder.class);
                holder.setMetricHolder(polymorph);
            }
            return holder;
        }
    }

    public static NRGsonConverterFactory create() {
        // Passes a default Gson only to satisfy the null check.
        return create(new Gson());
    }

    public static NRGsonConverterFactory create(Gson gson) {
        return new NRGsonConverterFactory(gson);
    }

    private final Gson gson;

    private NRGsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        //Add custom serializers
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(CdsMetricRequestBody.class, new CdsRequestSerializer());
        // Registered for the boxed Double type only; fields declared as primitive double still use
        // Gson's own adapter.
        builder.registerTypeAdapter(Double.class, new TypeAdapter<Double>() {
            // Unparseable numbers are read as 0.0
            @Override
            public void write(JsonWriter out, Double value) throws IOException {
                // A null Double is written as JSON null instead of failing.
                if (value == null)
                    out.nullValue();
                else
                    out.value(value);
            }

            @Override
            public Double read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // nextString accepts both number and string tokens: 12.5 or "12.5" gives 12.5,
                // "abc" gives 0.0, "NaN" parses to NaN, while a boolean token makes JsonReader
                // throw.
                String raw = in.nextString();
                Double value;
                try {
                    value = Double.valueOf(raw);
                } catch (NumberFormatException ex) {
                    value = 0.0;
                }
                return value;
            }
        });
        builder.registerTypeAdapter(DeploymentMarkerHolder.class, new DeploymentDeserializer());
        // Lenient parsing accepts loosely formed JSON such as unquoted names, and serializeNulls
        // writes null fields as JSON null instead of dropping them.
        builder.setLenient();
        builder.serializeNulls();

        Gson temp = builder.create();

        this.gson = temp;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // getAdapter returns the adapters registered above for their types and Gson's reflective
        // adapters for all others.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new NRGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

}
