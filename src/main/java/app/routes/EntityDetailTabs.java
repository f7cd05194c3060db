/*
 * Seven tab titles, in the same order as the first seven entries of EntityDetailRoutes.routes.
 */
package app.routes;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class EntityDetailTabs {
    public static final List titles = CollectionsKt.listOf(new String[]{"Issues", "Http errors", "Http requests", "Crashes", "Handled exceptions", "Metrics explorer", "Tags"});
}
