/*
 * Holds the shared detail route for teams, built once when the class initializes.
 */
package browser.entitydetail.routes;

public final class TeamsRoute extends DetailRoute {
    public static final TeamsRoute teams;

    static {
        teams = new TeamsRoute("browser_entity_detail_teams");
    }

    public TeamsRoute(String routeName) {
        super(routeName);
    }
}
