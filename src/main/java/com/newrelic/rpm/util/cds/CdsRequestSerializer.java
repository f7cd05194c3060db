/*
 * Builds the JSON body of a CDS metric request field by field, instead of by reflection. It copies
 * account, agents, duration, end time, limit and order, then adds metrics, scope and events only
 * when present. Metrics and scope are turned into trees by a private Gson that writes nulls and
 * uses CdsScopeSerializer for the scope, so the scope takes that serializer's hosts or
 * real_agent_ids form.
 */
package com.newrelic.rpm.util.cds;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.newrelic.rpm.model.cds.CdsMetric;
import com.newrelic.rpm.model.cds.CdsMetricRequestBody;
import com.newrelic.rpm.model.cds.CdsScope;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * This class is used to serialize a cds request into its appropriate json body.
 *
 * */

public class CdsRequestSerializer implements JsonSerializer<CdsMetricRequestBody> {

    @Override
    public JsonElement serialize(CdsMetricRequestBody cdsMetricRequestBody, Type type, JsonSerializationContext jsonSerializationContext) {


        JsonObject json = new JsonObject();

        GsonBuilder builder = new GsonBuilder();

        // Without this adapter the scope would be written by reflection instead of as a bare hosts
        // or real_agent_ids array.
        builder.registerTypeAdapter(CdsScope.class, new CdsScopeSerializer());

        //Need Null serialization
        builder.serializeNulls();

        // A new Gson is built on every call; nulls inside each metric are written as JSON null.
        Gson gson = builder.create();
        JsonArray jsonArray = new JsonArray();

        json.addProperty("account_id", cdsMetricRequestBody.getAccount_id());
        // Agent ids keep list order, e.g. [7, 9] becomes "agent_ids":[7,9].
        for ( Long ag_id: cdsMetricRequestBody.getAgent_ids()) {
            jsonArray.add(ag_id);
        }
        json.add("agent_ids", jsonArray);

        json.addProperty("duration", cdsMetricRequestBody.getDuration());
        json.addProperty("end_time", cdsMetricRequestBody.getEnd_time());
        json.addProperty("limit", cdsMetricRequestBody.getLimit());
        json.addProperty("order_by", cdsMetricRequestBody.getOrder_by());

        // With no metrics the "metrics" key is left out entirely, not sent as null.
        if(cdsMetricRequestBody.getMetrics() != null) {

            JsonArray metrics = new JsonArray();

            for (CdsMetric m : cdsMetricRequestBody.getMetrics()) {
                metrics.add(gson.toJsonTree(m));
            }
            json.add("metrics", metrics);
        }

        // Scope is sent only if hosts or real_agent_ids is non-null; otherwise the key is omitted,
        // which leaves the request account-wide.
        if(cdsMetricRequestBody.getScope() != null &&
                (cdsMetricRequestBody.getScope().getHosts() != null || cdsMetricRequestBody.getScope().getReal_agent_ids() != null )) {
            json.add("scope", gson.toJsonTree(cdsMetricRequestBody.getScope()));
        }

        if(cdsMetricRequestBody.getEvents() != null) {
            Map<String, Object> temp = cdsMetricRequestBody.getEvents();
            for (String key: temp.keySet()){
                Object o = temp.get(key);
                // Reuses the "events" object once it exists, so every key adds to one object.
                JsonObject tempJ = json.has("events") ? json.getAsJsonObject("events") : new JsonObject();
                // Each event value must be a Boolean; any other type throws ClassCastException.
                tempJ.addProperty(key, (Boolean)o);
                // Re-adding under "events" replaces the previous entry, so {"a":true,"b":false}
                // ends as "events":{"a":true,"b":false}.
                json.add("events", gson.toJsonTree(tempJ));

            }
        }
        return json;
    }
}
