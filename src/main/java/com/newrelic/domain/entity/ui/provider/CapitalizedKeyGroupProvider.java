/*
 * Builds a selector list that starts with a fixed All entry, followed by one entry per attribute
 * sorted by key. Each entry's label is the key with its first character upper-cased.
 */
package com.newrelic.domain.entity.ui.provider;

import com.newrelic.core.ext.FormatExtensionsKt;
import com.newrelic.core.quabedor.response.KeySetResult;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.util.Iterator;
import java.util.List;

public final class CapitalizedKeyGroupProvider extends BaseEntityAttributeProvider {
    public static final CapitalizedKeyGroupProvider INSTANCE = new CapitalizedKeyGroupProvider();

    @Override
    public final ArrayList groupAttributes(List attributes) {
        ArrayList<GroupBy> groups = new ArrayList<>();
        groups.add(new GroupBy("All", new KeySetResult("string", "all"), false));
        // String.compareTo orders by character code, so upper-case keys sort before lower-case
        // ones; Zone comes before appName.
        Iterator it = CollectionsKt.sortedWith((Iterable) attributes, (a, b) -> ((KeySetResult) a).getKey().compareTo(((KeySetResult) b).getKey())).iterator();
        while (it.hasNext()) {
            KeySetResult keySetResult = (KeySetResult) it.next();
            // An empty key is kept as is, which avoids calling charAt(0) on an empty string;
            // duration becomes Duration.
            groups.add(new GroupBy(keySetResult.getKey().isEmpty() ? keySetResult.getKey() : Character.toUpperCase(keySetResult.getKey().charAt(0)) + keySetResult.getKey().substring(1), keySetResult, false));
        }
        return groups;
    }
}
