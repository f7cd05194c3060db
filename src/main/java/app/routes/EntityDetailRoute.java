/*
 * Derives route strings from a key: route appends _route, so key k gives k_route, and link is a
 * pattern built through ComposeHelpers holding {guid_arg}, {issue_id} and {time_arg} placeholders.
 */
package app.routes;

import app.compose.helpers.ComposeHelpers;

public abstract class EntityDetailRoute {
    public final String route;
    public final String guidArg;
    public final String timeArg;
    public final String link;

    public EntityDetailRoute(String key) {
        this.route = key.concat("_route");
        this.guidArg = "guid_arg";
        this.timeArg = "time_arg";
        this.link = ComposeHelpers.concatThreeStrings("nr-link://", key, "_nested/{guid_arg}/issue_detail/{issue_id}?time={time_arg}");
    }
}
