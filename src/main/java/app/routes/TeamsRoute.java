/*
 * Entity detail route singleton, the last entry of EntityDetailRoutes.routes.
 */
package app.routes;

public final class TeamsRoute extends EntityDetailRoute {
    public static final TeamsRoute INSTANCE = new TeamsRoute("mobile_entity_detail_teams");

    public TeamsRoute(String key) {
        super(key);
    }
}
