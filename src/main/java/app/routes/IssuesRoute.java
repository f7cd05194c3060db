/*
 * Entity detail route singleton, the first entry of EntityDetailRoutes.routes.
 */
package app.routes;

public final class IssuesRoute extends EntityDetailRoute {
    public static final IssuesRoute INSTANCE = new IssuesRoute("mobile_entity_detail_issues");

    public IssuesRoute(String key) {
        super(key);
    }
}
