/*
 * Turns a JSON array such as [{"attribute":"host","operator":"EQUALS","value":"a"}] into
 * NrqlFilter objects, one per distinct attribute, in first-seen order. parseFilters groups the
 * values by attribute, then toOperator picks each filter's operator from the group's first
 * operator and its value count. Blank input and any parsing failure yield an empty list instead of
 * an exception.
 */
package nrql.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Parses a JSON array of attribute/operator/value entries into NRQL filters, grouped by attribute.
 */
public final class NrqlFilterParser {
    public static List parseFilters(String query) {
        Object createFailure;
        if (StringsKt.isBlank(query)) {
            return CollectionsKt.emptyList();
        }
        try {
            JsonArray asJsonArray = JsonParser.parseString(query).getAsJsonArray();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator<JsonElement> it = asJsonArray.iterator();
            while (it.hasNext()) {
                JsonObject asJsonObject = it.next().getAsJsonObject();
                JsonElement jsonElement = asJsonObject.get("attribute");
                String attribute = jsonElement != null ? jsonElement.getAsString() : null;
                if (attribute != null) {
                    JsonElement jsonElement2 = asJsonObject.get("operator");
                    String operator = jsonElement2 != null ? jsonElement2.getAsString() : null;
                    if (operator != null) {
                        JsonElement jsonElement3 = asJsonObject.get("value");
                        String value = jsonElement3 != null ? jsonElement3.getAsString() : null;
                        if (value != null) {
                            // Entries missing attribute, operator or value are skipped. The first
                            // entry's operator is kept for its attribute, and later entries only
                            // add values. For example, EQUALS a then NOT_EQUALS b on host gives
                            // one EQUALS-based filter over [a, b].
                            Object group = linkedHashMap.get(attribute);
                            if (group == null) {
                                Pair pair = new Pair(operator, new ArrayList());
                                linkedHashMap.put(attribute, pair);
                                group = pair;
                            }
                            ((List) ((Pair) group).getSecond()).add(value);
                        }
                    }
                }
            }
            ArrayList arrayList = new ArrayList(linkedHashMap.size());
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String attribute = (String) entry.getKey();
                Pair pair = (Pair) entry.getValue();
                String operator = (String) pair.getFirst();
                List values = (List) pair.getSecond();
                // Every filter types its attribute as "string" and is joined with AND. For
                // example, host with values a and b under EQUALS becomes an IN filter over [a, b].
                arrayList.add(new NrqlFilter(new FilterAttribute(attribute, "string"), NrqlFilterParser.toOperator(values.size(), operator), values, NrqlFilter.FilterVerb.AND));
            }
            createFailure = arrayList;
        } catch (Throwable th) {
            createFailure = new Result.Failure(th);
        }
        Throwable throwable = createFailure instanceof Result.Failure ? ((Result.Failure) createFailure).exception : null;
        if (throwable != null) {
            throwable.printStackTrace();
            createFailure = CollectionsKt.emptyList();
        }
        return (List) createFailure;
    }

    /**
     * EQUALS and NOT_EQUALS become IN and NOT_IN when more than one value was collected. An
     * unrecognised operator falls back to EQUALS.
     */
    public static NrqlFilter.Operator toOperator(int valueCount, String operator) {
        switch (operator) {
            case "LIKE":
                return NrqlFilter.Operator.CONTAINS;
            case "NOT_EQUALS":
                return valueCount > 1 ? NrqlFilter.Operator.NOT_IN : NrqlFilter.Operator.NOT_EQUALS;
            case "NOT_LIKE":
                return NrqlFilter.Operator.EXCLUDES;
            case "EQUALS":
                return valueCount > 1 ? NrqlFilter.Operator.IN : NrqlFilter.Operator.EQUALS;
            default:
                return NrqlFilter.Operator.EQUALS;
        }
    }
}
