package monitor.entity.detail;

public abstract class Route {
    public final String route;
    public final String title;
    public final String guidArg;
    public final String timeArg;

    /**
     * prefix is the route prefix and title the display title. Every route shares the argument names
     * guid_arg and time_arg.
     */
    public Route(String prefix, String title) {
        this.title = title;
        // For example, "monitor_entity_detail_tags" becomes "monitor_entity_detail_tags_route".
        this.route = prefix.concat("_route");
        this.guidArg = "guid_arg";
        this.timeArg = "time_arg";
    }
}
