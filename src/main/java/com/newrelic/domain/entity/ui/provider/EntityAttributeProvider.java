/*
 * Splits attribute keys into labelled sections for display. groupAttributes first pulls keys
 * listed in topLevelKeys into the error section. It then walks groupsByHeader in its written
 * order, giving each remaining key to the first section whose prefix the key starts with. Whatever
 * is left goes into the custom section. The section lists are static and shared by every call, and
 * they are cleared at the start of each call, so they hold only the latest call's rows.
 */
package com.newrelic.domain.entity.ui.provider;

import kotlin.collections.CollectionsKt;

import com.newrelic.core.ext.FormatExtensionsKt;
import com.newrelic.core.quabedor.response.KeySetResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

/**
 * Sorts attribute keys into labelled groups; each non-empty group is emitted as a header row followed by its rows.
 */
public final class EntityAttributeProvider extends BaseEntityAttributeProvider {

    public static final EntityAttributeProvider INSTANCE = new EntityAttributeProvider();
    /**
     * Equal by value to the first key of groupsByHeader, because a Kotlin Pair compares both
     * parts, so it finds the error section's list.
     */
    public static final Pair<String, String> errorGroupHeader = new Pair<>("error", "Error Attributes");
    // Keys that always go into the error group, whatever their prefix.
    public static final List<String> topLevelKeys = CollectionsKt.listOf(new String[]{"category", "deviceType", "requestUri", "spaName", "firstValue", "actionText"});
    /**
     * Equal by value to the last key of groupsByHeader; it finds the section for keys that no
     * prefix matched.
     */
    public static final Pair<String, String> customGroupHeader = new Pair<>("custom", "Custom Attributes");
    // Group header (key prefix, label) -> rows of that group.
    public static final Object groupsByHeader = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("error", "Error Attributes") == null ? null : new Pair(new Pair("error", "Error Attributes"), new ArrayList()), new Pair(new Pair("customer", "Customer Attributes"), new ArrayList()), new Pair(new Pair("feature", "Feature Attributes"), new ArrayList()), new Pair(new Pair("request.header", "Request Header Attributes"), new ArrayList()), new Pair(new Pair("request.parameter", "Request Parameter Attributes"), new ArrayList()), new Pair(new Pair("request", "Other Request Attributes"), new ArrayList()), new Pair(new Pair("custom", "Custom Attributes"), new ArrayList())});

    @Override // com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider
    public ArrayList groupAttributes(List<KeySetResult> listItems) {
        // Working copy that shrinks as keys are assigned, so the caller's list is left untouched;
        // an empty input yields an empty result.
        ArrayList arrayList = new ArrayList((Collection<? extends KeySetResult>) listItems);
        // Clear the shared section lists so that rows from an earlier call don't reappear.
        Iterator<Map.Entry> it = ((Map) groupsByHeader).entrySet().iterator();
        while (it.hasNext()) {
            ((List) it.next().getValue()).clear();
        }
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        for (Object obj : arrayList) {
            Object next = obj;
            // Top-level keys are taken first so that, for example, requestUri lands in the error
            // section instead of matching the request prefix later.
            if (topLevelKeys.contains(((KeySetResult) next).getKey())) {
                arrayList3.add(next);
            }
        }
        if (!arrayList3.isEmpty()) {
            List listItems2 = (List) ((Map) groupsByHeader).get(errorGroupHeader);
            if (listItems2 != null) {
                List list = listItems2;
                ArrayList arrayList4 = new ArrayList(arrayList3.size());
                Iterator it2 = arrayList3.iterator();
                while (it2.hasNext()) {
                    KeySetResult keySetResult = (KeySetResult) it2.next();
                    arrayList4.add(new GroupBy(FormatExtensionsKt.camelCaseToLabel(keySetResult.getKey()), keySetResult, false));
                }
                list.addAll(arrayList4);
            }
            // removeAll drops every item equal to one that was taken, so these keys are not
            // matched again by prefix below.
            arrayList.removeAll(arrayList3);
        }
        // Map order decides which prefix wins: customer comes before custom, and request.header
        // comes before request. So customerId goes to Customer Attributes and request.header.host
        // to Request Header Attributes. Matching is case-sensitive.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) groupsByHeader).entrySet()) {
            ArrayList arrayList5 = new ArrayList();
            for (Object obj2 : arrayList) {
                Object next2 = obj2;
                if (kotlin.text.StringsKt.startsWith(((KeySetResult) next2).getKey(), (String) ((Pair) entry.getKey()).getFirst(), false)) {
                    arrayList5.add(next2);
                }
            }
            if (!arrayList5.isEmpty()) {
                List list2 = (List) entry.getValue();
                ArrayList arrayList6 = new ArrayList(arrayList5.size());
                Iterator it3 = arrayList5.iterator();
                while (it3.hasNext()) {
                    KeySetResult keySetResult2 = (KeySetResult) it3.next();
                    arrayList6.add(new GroupBy(FormatExtensionsKt.camelCaseToLabel(keySetResult2.getKey()), keySetResult2, false));
                }
                list2.addAll(arrayList6);
                arrayList.removeAll(arrayList5);
            }
            // The error section may already hold top-level rows, so it is emitted if either step
            // filled it. For example, keys category, errorCode and foo give the error header, then
            // rows for category and errorCode, and later a custom header with foo.
            List list3 = (List) ((Map) groupsByHeader).get(entry.getKey());
            if (list3 != null && !list3.isEmpty()) {
                arrayList2.add(new GroupBy(null, new KeySetResult("this is a header", (String) ((Pair) entry.getKey()).getSecond()), false));
                arrayList2.addAll(list3);
            }
        }
        if (arrayList.size() > 0) {
            Pair<String, String> pair = customGroupHeader;
            List listItems3 = (List) ((Map) groupsByHeader).get(pair);
            // An empty custom list means the loop emitted no custom header, so one is added here;
            // otherwise the leftovers extend the custom section, which the loop emitted last.
            if (listItems3 != null && listItems3.isEmpty()) {
                arrayList2.add(new GroupBy(null, new KeySetResult("this is a header", pair.getSecond()), false));
            }
            if (listItems3 != null) {
                List list4 = listItems3;
                ArrayList arrayList7 = new ArrayList(arrayList.size());
                Iterator it4 = arrayList.iterator();
                while (it4.hasNext()) {
                    KeySetResult keySetResult3 = (KeySetResult) it4.next();
                    arrayList7.add(new GroupBy(FormatExtensionsKt.camelCaseToLabel(keySetResult3.getKey()), keySetResult3, false));
                }
                list4.addAll(arrayList7);
                // Rows already in the custom group were added in the loop above; append only the new ones.
                arrayList2.addAll(arrayList7);
            }
        }
        return arrayList2;
    }
}
