/*
 * Derives pill detail route strings from a key: route appends _pill_detail_route, and the four arg
 * fields hold the names of the guid_arg, key_arg, sort_by_arg and time_arg placeholders that
 * appear in the link pattern.
 */
package app.routes;

import app.compose.helpers.ComposeHelpers;

public abstract class PillRoute {
    public final String route;
    public final String guidArg;
    public final String keyArg;
    public final String sortByArg;
    public final String timeArg;
    public final String link;

    public PillRoute(String key) {
        this.route = key.concat("_pill_detail_route");
        this.guidArg = "guid_arg";
        this.keyArg = "key_arg";
        this.sortByArg = "sort_by_arg";
        this.timeArg = "time_arg";
        this.link = ComposeHelpers.concatThreeStrings("nr-link://", key, "_nested/{guid_arg}/@{key_arg}?sortBy={sort_by_arg}&time={time_arg}");
    }
}
