/*
 * Holds the shared detail route for page views, built once when the class initializes.
 */
package browser.entitydetail.routes;

public final class PageViewsRoute extends DetailRoute {
    public static final PageViewsRoute pageViews;

    static {
        pageViews = new PageViewsRoute("browser_entity_detail_page_views");
    }

    public PageViewsRoute(String routeName) {
        super(routeName);
    }
}
