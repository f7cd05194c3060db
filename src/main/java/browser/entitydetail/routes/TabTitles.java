/*
 * Keeps six fixed tab title strings in one list, in the order written.
 */
package browser.entitydetail.routes;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class TabTitles {
    public static final List tabTitles = CollectionsKt.listOf(new String[]{"Issues", "Page views", "JS errors", "Ajax", "Metrics Explorer", "Tags"});
}
