/*
 * Splits attribute keys into those starting with Web and all others, and returns one flat list.
 * The list holds an All entry, then a Web header with its sorted keys, then a Non-web header with
 * its sorted keys. Each header appears only when its side has at least one key, and every key gets
 * an arrow-joined label.
 */
package com.newrelic.domain.entity.ui.provider;

import com.newrelic.core.quabedor.response.KeySetResult;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.util.List;

public final class WebGroupProvider extends BaseEntityAttributeProvider {
    public static final WebGroupProvider INSTANCE = new WebGroupProvider();

    @Override
    public final ArrayList groupAttributes(List list) {
        Iterable iterable = (Iterable) list;
        ArrayList webResults = new ArrayList();
        for (Object item : iterable) {
            // The test is case-sensitive: webTransaction counts as non-web, while any key
            // beginning with Web, such as Website, counts as web.
            if (StringsKt.startsWith(((KeySetResult) item).getKey(), "Web", false)) {
                webResults.add(item);
            }
        }
        ArrayList nonWebResults = new ArrayList();
        for (Object item : iterable) {
            // This pass is the exact negation of the first, so each item lands in exactly one of
            // the two lists.
            if (!StringsKt.startsWith(((KeySetResult) item).getKey(), "Web", false)) {
                nonWebResults.add(item);
            }
        }
        ArrayList groups = new ArrayList();
        groups.add(new GroupBy("All", new KeySetResult("string", "all"), false));
        if (!webResults.isEmpty()) {
            groups.add(new GroupBy("Web", new KeySetResult("string", "web"), false));
            for (KeySetResult keySetResult : (List<KeySetResult>) CollectionsKt.sortedWith(webResults, (a, b) -> ((KeySetResult) a).getKey().compareTo(((KeySetResult) b).getKey()))) {
                // Key parts separated by "|" are shown joined with arrows.
                List parts = StringsKt.split(keySetResult.getKey(), new String[]{"|"}, false, 0);
                // A limit of -1 means the label is never truncated. For example,
                // WebTransaction|Controller|users becomes WebTransaction -> Controller -> users,
                // and a key with no | keeps its text.
                groups.add(new GroupBy(CollectionsKt.joinToString((Iterable) parts, " -> ", "", "", -1, "...", null), keySetResult, false));
            }
        }
        if (!nonWebResults.isEmpty()) {
            groups.add(new GroupBy("Non-web", new KeySetResult("string", "non-web"), false));
            for (KeySetResult keySetResult : (List<KeySetResult>) CollectionsKt.sortedWith(nonWebResults, (a, b) -> ((KeySetResult) a).getKey().compareTo(((KeySetResult) b).getKey()))) {
                List parts = StringsKt.split(keySetResult.getKey(), new String[]{"|"}, false, 0);
                // Non-web keys are labelled the same way as the web keys, so OtherTransaction|Job
                // becomes OtherTransaction -> Job.
                groups.add(new GroupBy(CollectionsKt.joinToString((Iterable) parts, " -> ", "", "", -1, "...", null), keySetResult, false));
            }
        }
        return groups;
    }
}
