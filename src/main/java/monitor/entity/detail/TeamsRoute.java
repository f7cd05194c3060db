/*
 * Teams route singleton; its route becomes monitor_entity_detail_teams_route, titled Teams.
 */
package monitor.entity.detail;

public final class TeamsRoute extends Route {

    public static final TeamsRoute INSTANCE = new TeamsRoute("monitor_entity_detail_teams", "Teams");

    public TeamsRoute(String prefix, String title) {
        super(prefix, title);
    }
}
