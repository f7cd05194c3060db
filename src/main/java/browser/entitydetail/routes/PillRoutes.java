package browser.entitydetail.routes;

import collections.ArrayUtils;

import java.util.List;

public abstract class PillRoutes {

    /**
     * Only three tabs have pill routes, in the order page views, JS errors, Ajax.
     */
    public static final List routes;

    static {
        routes = ArrayUtils.asList(new PillRoute[]{
                PageViewsPillRoute.pageViews,
                JsErrorsPillRoute.jsErrors,
                AjaxRequestsPillRoute.ajaxRequests
        });
    }

}
