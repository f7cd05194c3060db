/*
 * Gathers the seven detail route singletons into one list in the array's order; reading the list
 * initializes each route class in turn.
 */
package browser.entitydetail.routes;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class DetailRoutes {

    public static final List routes;

    static {
        // Each element is the static instance of its class, so the same objects are reused
        // wherever those fields are read.
        routes = CollectionsKt.listOf(
                new DetailRoute[]{
                        IssuesRoute.issues,
                        PageViewsRoute.pageViews,
                        JsErrorsRoute.jsErrors,
                        AjaxRequestsRoute.ajaxRequests,
                        MetricsExplorerRoute.metricsExplorer,
                        TagsRoute.tags,
                        TeamsRoute.teams
                }
        );
    }
}
