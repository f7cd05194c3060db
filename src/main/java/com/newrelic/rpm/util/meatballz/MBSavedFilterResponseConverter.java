/*
 * A Gson deserializer that turns the payload array of a JSON object into a SavedFilterResponse,
 * with one SavedMeatballFilter per array element. For each element it reads the name, descends
 * into data.filters, and rebuilds only the first condition of an and or or array. That condition
 * becomes one map keyed by the operator is or like, and each field name in it gets a metadata:
 * prefix. New MeatBallFilter and MBFilter objects are made for each element and attached only when
 * the and or the or branch matches.
 */
package com.newrelic.rpm.util.meatballz;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.newrelic.rpm.model.meatballz.MBFilter;
import com.newrelic.rpm.model.meatballz.MeatBallFilter;
import com.newrelic.rpm.model.meatballz.SavedFilterResponse;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBSavedFilterResponseConverter implements JsonDeserializer<SavedFilterResponse>{
    @Override
    public SavedFilterResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SavedFilterResponse response = new SavedFilterResponse();
        List<SavedMeatballFilter> filters = new ArrayList<>();

        JsonArray arr = json.getAsJsonObject().getAsJsonArray("payload");

        // The size is read once. An empty payload yields an empty list, and a missing payload key
        // leaves arr null, so size() throws.
        for (int x = 0, size = arr.size(); x < size; x++){
            SavedMeatballFilter savedFilter;
            savedFilter = new SavedMeatballFilter();
            MeatBallFilter mbFilter = new MeatBallFilter();
            MBFilter filters2 = new MBFilter();
            // Starts as like and switches to is only when the first condition object has an is
            // key, so is wins when both keys are present.
            String keyToUse = "like";
            Map<String, String> aMap;
            Map<String, Map<String, String>> filt = new HashMap<>();
            aMap = new HashMap<>();
            JsonObject jsonObject = (JsonObject) arr.get(x);
            savedFilter.setName(jsonObject.get("name").getAsString());
            jsonObject = jsonObject.get("data").getAsJsonObject();
            jsonObject = jsonObject.get("filters").getAsJsonObject();

            if (jsonObject.has("and")) {
                List<Map<String, Map<String, String>>> andMap = new ArrayList<>();
                JsonArray andArr = jsonObject.getAsJsonArray("and");
                // Only element 0 of the and array is read, and any later conditions are ignored.
                jsonObject = (JsonObject) andArr.get(0);
                if (jsonObject.has("is")){
                    keyToUse = "is";
                }
                jsonObject = jsonObject.get(keyToUse).getAsJsonObject();

                for (Map.Entry<String, JsonElement> entrySet : jsonObject.entrySet()) {
                    // Each field gets the metadata: prefix, so {"like":{"hostname":"web%"}}
                    // becomes {like={metadata:hostname=web%}}. Each value must be readable as a
                    // string.
                    aMap.put("metadata:" + entrySet.getKey(),
                            entrySet.getValue().getAsString());
                }

                filt.put(keyToUse,aMap);
                andMap.add(filt);
                filters2.setAnd(andMap);
                mbFilter.setFilters(filters2);
                savedFilter.setData(mbFilter);
            }else if (jsonObject.has("or")) {
                List<Map<String, Map<String, String>>> orMap = new ArrayList<>();
                JsonArray orArr = jsonObject.getAsJsonArray("or");
                jsonObject = (JsonObject) orArr.get(0);

                if (jsonObject.has("is")){
                    keyToUse = "is";
                }

                jsonObject = jsonObject.get(keyToUse).getAsJsonObject();


                for (Map.Entry<String, JsonElement> entrySet : jsonObject.entrySet()) {
                    aMap.put("metadata:" + entrySet.getKey(),
                            entrySet.getValue().getAsString());
                }

                filt.put(keyToUse,aMap);
                orMap.add(filt);
                filters2.setOr(orMap);
                mbFilter.setFilters(filters2);
                savedFilter.setData(mbFilter);
            }

            // Added even when no and or or branch matched, so the output list has one entry per
            // payload element.
            filters.add(savedFilter);
        }

        response.setPayload(filters);


        return response;
    }
}
