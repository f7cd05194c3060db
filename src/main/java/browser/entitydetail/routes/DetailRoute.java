/*
 * Base for detail routes; its constructor derives every field from the one route name, e.g.
 * browser_entity_detail_tags gives route browser_entity_detail_tags_route.
 */
package browser.entitydetail.routes;

import app.compose.helpers.ComposeHelpers;

public abstract class DetailRoute {
    public final String guidArgName;
    public final String name;
    public final String route;
    public final String timeArgName;
    public final String deepLink;

    public DetailRoute(String routeName) {
        this.name = routeName;
        this.route = this.name.concat("_route");
        this.guidArgName = "guid_arg";
        this.timeArgName = "time_arg";
        // Braced parts of the template stay as literal placeholders; only the name is inserted.
        this.deepLink = ComposeHelpers.concatThreeStrings("nr-link://", this.name, "_nested/{guid_arg}/issue_detail/{issue_id}?time={time_arg}");
    }
}
