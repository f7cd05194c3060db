/*
 * Sorts a list of KeySetResult attributes into labelled sections for display. Keys named in
 * primaryKeys and keys that start with a known prefix fill per-group lists held in groupsByPrefix,
 * and anything left falls into the custom group. The result is one flat list: each non-empty
 * section is a header GroupBy carrying its title, followed by one GroupBy per attribute labelled
 * through camelCaseToLabel. The group lists are static and refilled on each call, so they hold
 * only the latest call's entries.
 */
package com.newrelic.domain.entity.ui.provider;


import com.newrelic.core.ext.FormatExtensionsKt;
import com.newrelic.core.quabedor.response.KeySetResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class AttributeGroupProvider extends BaseEntityAttributeProvider {
    public static final AttributeGroupProvider INSTANCE = new AttributeGroupProvider();
    public static final Map attributeGroups2;
    /**
     * Kotlin Pair compares both parts by value, so this equals the first key of groupsByPrefix,
     * and groups.get(errorGroup) finds that list even though the pair is a separate object.
     */
    public static final Pair<String, String> errorGroup;
    /**
     * Matched by exact key, not by prefix; these keys go into Error Attributes even though none
     * starts with error.
     */
    public static final List<String> primaryKeys;
    /**
     * Like errorGroup, this equals the last key of groupsByPrefix by value, so it finds the custom
     * list.
     */
    public static final Pair<String, String> customGroup;
    public static final Object groupsByPrefix;

    static {
        ArrayList errorAttributeKeys = CollectionsKt.arrayListOf(new String[]{"host.displayName", "httpResponseCode", "request.headers.accept", "request.headers.host", "request.headers.referer", "request.headers.userAgent", "request.method", "request.parameters.account_id", "request.parameters.format", "request.parameters.omit_total", "request.parameters.only_open", "request.parameters.size:", "request.parameters.target_group_id", "request.parameters.target_instance_id", "request.parameters.target_type", "request.uri", "response.headers.contentType"});
        attributeGroups2 = MapsKt.mapOf(new Pair<>("errorAttributes", errorAttributeKeys));
        errorGroup = new Pair<>("error.", "Error Attributes");
        primaryKeys = CollectionsKt.listOf(new String[]{"httpResponseCode", "transactionUiName", "host"});
        customGroup = new Pair<>("custom", "Custom Attributes");
        // mapOf keeps this order, and each attribute goes to the first prefix it starts with. So
        // request.header and request.parameter must come before request, and customer before
        // custom. For example, customerId lands in Customer Attributes.
        groupsByPrefix = MapsKt.mapOf(new Pair(new Pair("error.", "Error Attributes"), new ArrayList()), new Pair(new Pair("customer", "Customer Attributes"), new ArrayList()), new Pair(new Pair("feature", "Feature Attributes"), new ArrayList()), new Pair(new Pair("request.header", "Request Header Attributes"), new ArrayList()), new Pair(new Pair("request.parameter", "Request Parameter Attributes"), new ArrayList()), new Pair(new Pair("request", "Other Request Attributes"), new ArrayList()), new Pair(new Pair("custom", "Custom Attributes"), new ArrayList()));
    }

    @Override
    public final ArrayList groupAttributes(List attributes) {
        ArrayList remaining = new ArrayList<>((Collection) attributes);
        Map groups = (Map) groupsByPrefix;
        // The group lists are shared, so they are emptied before each regrouping.
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            ((List) entry.getValue()).clear();
        }
        ArrayList result = new ArrayList<>();
        ArrayList primaryMatches = new ArrayList<>();
        // httpResponseCode has no error. prefix, so without this exact-key pass it would fall
        // through to the custom group.
        for (Object item : remaining) {
            if (primaryKeys.contains(((KeySetResult) item).getKey())) {
                primaryMatches.add(item);
            }
        }
        if (!primaryMatches.isEmpty()) {
            List errorList = (List) groups.get(errorGroup);
            if (errorList != null) {
                ArrayList errorItems = new ArrayList<>(primaryMatches.size());
                for (KeySetResult keySetResult : (ArrayList<KeySetResult>) primaryMatches) {
                    errorItems.add(new GroupBy(FormatExtensionsKt.camelCaseToLabel(keySetResult.getKey()), keySetResult, false));
                }
                errorList.addAll(errorItems);
            }
            // Removing them here stops the prefix loop from placing the same attributes a second
            // time.
            remaining.removeAll(primaryMatches);
        }
        // Primary keys were added to the error list first, so in that section they come before
        // keys starting with error.
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            Pair group = (Pair) entry.getKey();
            ArrayList matches = new ArrayList<>();
            for (Object item : remaining) {
                // The match is case-sensitive. Matches leave remaining after each group, so a key
                // claimed by an earlier prefix is never seen by a later one.
                if (StringsKt.startsWith(((KeySetResult) item).getKey(), (String) group.getFirst(), false)) {
                    matches.add(item);
                }
            }
            if (!matches.isEmpty()) {
                List value = (List) entry.getValue();
                ArrayList groupItems = new ArrayList<>(matches.size());
                for (KeySetResult keySetResult : (ArrayList<KeySetResult>) matches) {
                    groupItems.add(new GroupBy(FormatExtensionsKt.camelCaseToLabel(keySetResult.getKey()), keySetResult, false));
                }
                value.addAll(groupItems);
                remaining.removeAll(matches);
            }
            Collection groupList = (Collection) groups.get(entry.getKey());
            if (groupList != null && !groupList.isEmpty()) {
                // A header is a GroupBy with a null label whose KeySetResult carries the section
                // title.
                result.add(new GroupBy(null, new KeySetResult("this is a header", (String) group.getSecond()), false));
                result.addAll(groupList);
            }
        }
        // Example: for keys host, error.class, request.uri and fooBar, host and error.class fill
        // Error Attributes, request.uri goes to Other Request Attributes, and fooBar is still left
        // here.
        if (!remaining.isEmpty()) {
            Pair custom = customGroup;
            List customList = (List) groups.get(custom);
            // A header is added only when the custom list is still empty. If the loop already
            // emitted a Custom Attributes section, that section is last, so the appended items
            // continue it directly.
            if (customList != null && customList.isEmpty()) {
                result.add(new GroupBy(null, new KeySetResult("this is a header", (String) custom.getSecond()), false));
            }
            if (customList != null) {
                ArrayList customItems = new ArrayList<>(remaining.size());
                for (KeySetResult keySetResult : (ArrayList<KeySetResult>) remaining) {
                    customItems.add(new GroupBy(FormatExtensionsKt.camelCaseToLabel(keySetResult.getKey()), keySetResult, false));
                }
                customList.addAll(customItems);
                // Entries already in the custom group were added to the result in the loop above.
                result.addAll(customItems);
            }
        }
        return result;
    }
}
