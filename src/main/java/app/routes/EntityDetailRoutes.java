/*
 * Fixed list of the eight entity detail route singletons, kept in the order written here.
 */
package app.routes;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class EntityDetailRoutes {
    public static final List routes = CollectionsKt.listOf(new EntityDetailRoute[]{IssuesRoute.INSTANCE, HttpErrorsRoute.INSTANCE, HttpRequestsRoute.INSTANCE, CrashesRoute.INSTANCE, HandledExceptionsRoute.INSTANCE, MetricsExplorerRoute.INSTANCE, TagsRoute.INSTANCE, TeamsRoute.INSTANCE});
}
