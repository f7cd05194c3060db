/*
 * Base for pill detail routes; the constructor derives the route key and deep link from one name
 * and stores no name field itself.
 */
package browser.entitydetail.routes;

import app.compose.helpers.ComposeHelpers;

public abstract class PillRoute {
    public final String guidArgName;
    public final String keyArgName;
    public final String pillRoute;
    public final String timeArgName;
    public final String deepLink;

    public PillRoute(String routeName) {
        // Example: browser_entity_detail_js_errors gives
        // browser_entity_detail_js_errors_pill_detail_route.
        this.pillRoute = routeName.concat("_pill_detail_route");
        this.guidArgName = "guid_arg";
        this.keyArgName = "key_arg";
        this.timeArgName = "time_arg";
        // Braced template parts stay literal placeholders.
        this.deepLink = ComposeHelpers.concatThreeStrings("nr-link://", routeName, "_nested/{guid_arg}/@{key_arg}?time={time_arg}");
    }
}
