package monitor.entity.detail;

public abstract class Route {
    public final String route;
    public final String title;
    public final String guidArg;
    public final String timeArg;

    /**
     * str is the route prefix and str2 the display title. Every route shares the argument names
     * guid_arg and time_arg.
     */
    public Route(String str, String str2) {
        this.title = str2;
        // For example, "monitor_entity_detail_tags" becomes "monitor_entity_detail_tags_route".
        this.route = str.concat("_route");
        this.guidArg = "guid_arg";
        this.timeArg = "time_arg";
    }
}
