package browser.entitydetail.routes;

import collections.ArrayUtils;

import java.util.List;

public abstract class DetailRoutes {

    /**
     * Holds the shared route instances in a fixed order. First access runs the static initializer
     * of each listed route class.
     */
    public static final List routes;

    static {
        routes = ArrayUtils.asList(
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
