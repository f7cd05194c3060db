package com.newrelic.domain.entity.ui.provider;

import com.newrelic.core.quabedor.response.KeySetResult;
import sorting.KindComparator;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits attributes into a "Web" section and a "Non-web" section under a leading "All" entry.
 */
public final class WebGroupProvider extends BaseEntityAttributeProvider {
    public static final WebGroupProvider INSTANCE = new WebGroupProvider();

    @Override
    public final ArrayList groupAttributes(List list) {
        Iterable iterable = (Iterable) list;
        ArrayList webResults = new ArrayList();
        // This test and the negated one below are complementary, so every attribute lands in
        // exactly one section.
        for (Object item : iterable) {
            if (kotlin.text.c_2.L(((KeySetResult) item).getKey(), "Web", false)) {
                webResults.add(item);
            }
        }
        ArrayList nonWebResults = new ArrayList();
        for (Object item : iterable) {
            if (!kotlin.text.c_2.L(((KeySetResult) item).getKey(), "Web", false)) {
                nonWebResults.add(item);
            }
        }
        ArrayList groups = new ArrayList();
        groups.add(new GroupBy("All", new KeySetResult("string", "all"), 4));
        // A section header is added only when that section has entries. An empty input yields just
        // "All".
        if (!webResults.isEmpty()) {
            groups.add(new GroupBy("Web", new KeySetResult("string", "web"), 4));
            for (KeySetResult keySetResult : (List<KeySetResult>) kotlin.collections.b.V0(webResults, new KindComparator(14))) {
                // Key parts separated by "|" are shown joined with arrows.
                List parts = kotlin.text.c_2.J(keySetResult.getKey(), new String[]{"|"}, 6);
                groups.add(new GroupBy(kotlin.collections.b.y0((Iterable) parts, " -> ", null, null, null, 62), keySetResult, 4));
            }
        }
        if (!nonWebResults.isEmpty()) {
            groups.add(new GroupBy("Non-web", new KeySetResult("string", "non-web"), 4));
            // Each section is sorted on its own, with a different comparator, before labels are
            // built.
            for (KeySetResult keySetResult : (List<KeySetResult>) kotlin.collections.b.V0(nonWebResults, new KindComparator(15))) {
                List parts = kotlin.text.c_2.J(keySetResult.getKey(), new String[]{"|"}, 6);
                groups.add(new GroupBy(kotlin.collections.b.y0((Iterable) parts, " -> ", null, null, null, 62), keySetResult, 4));
            }
        }
        return groups;
    }
}
