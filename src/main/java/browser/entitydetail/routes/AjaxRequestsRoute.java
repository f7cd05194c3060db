/*
 * Holds the shared detail route for Ajax requests, created once when the class initializes and
 * listed in DetailRoutes.
 */
package browser.entitydetail.routes;

public final class AjaxRequestsRoute extends DetailRoute {
    public static final AjaxRequestsRoute ajaxRequests;

    static {
        ajaxRequests = new AjaxRequestsRoute("browser_entity_detail_ajax_requests");
    }

    public AjaxRequestsRoute(String routeName) {
        super(routeName);
    }
}
