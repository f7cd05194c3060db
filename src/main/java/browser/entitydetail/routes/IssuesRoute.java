/*
 * Holds the one shared detail route for issues, created when the class initializes.
 */
package browser.entitydetail.routes;

public final class IssuesRoute extends DetailRoute {
    public static final IssuesRoute issues;

    static {
        issues = new IssuesRoute("browser_entity_detail_issues");
    }

    public IssuesRoute(String routeName) {
        super(routeName);
    }
}
