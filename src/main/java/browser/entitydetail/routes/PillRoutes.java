/*
 * Lists the three pill route singletons, page views, JS errors and Ajax, in that order.
 */
package browser.entitydetail.routes;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class PillRoutes {

    public static final List routes;

    static {
        routes = CollectionsKt.listOf(new PillRoute[]{
                PageViewsPillRoute.pageViews,
                JsErrorsPillRoute.jsErrors,
                AjaxRequestsPillRoute.ajaxRequests
        });
    }

}
