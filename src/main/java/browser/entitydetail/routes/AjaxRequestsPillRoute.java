/*
 * Holds the shared pill route for Ajax requests, created once in the static initializer from its
 * base route name.
 */
package browser.entitydetail.routes;

public final class AjaxRequestsPillRoute extends PillRoute {
    public static final AjaxRequestsPillRoute ajaxRequests;

    static {
        ajaxRequests = new AjaxRequestsPillRoute("browser_entity_detail_ajax_requests");
    }

    public AjaxRequestsPillRoute(String routeName) {
        super(routeName);
    }
}
