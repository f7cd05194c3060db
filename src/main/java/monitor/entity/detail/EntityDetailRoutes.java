/*
 * Fixed, ordered list of the four entity detail route singletons: results, failures, tags, then
 * teams.
 */
package monitor.entity.detail;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class EntityDetailRoutes {

    public static final List ROUTES = CollectionsKt.listOf(new Route[]{
            ResultsRoute.INSTANCE,
            FailuresRoute.INSTANCE,
            TagsRoute.INSTANCE,
            TeamsRoute.INSTANCE
    });
}
