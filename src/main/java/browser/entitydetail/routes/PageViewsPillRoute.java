/*
 * Holds the shared pill route for page views, built once in the static initializer.
 */
package browser.entitydetail.routes;

public final class PageViewsPillRoute extends PillRoute {
    public static final PageViewsPillRoute pageViews;

    static {
        pageViews = new PageViewsPillRoute("browser_entity_detail_page_views");
    }

    public PageViewsPillRoute(String routeName) {
        super(routeName);
    }

}
