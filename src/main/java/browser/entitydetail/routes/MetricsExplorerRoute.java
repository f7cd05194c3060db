/*
 * Holds the shared detail route for the metrics explorer, built once when the class initializes.
 */
package browser.entitydetail.routes;

public final class MetricsExplorerRoute extends DetailRoute {
    public static final MetricsExplorerRoute metricsExplorer;

    static {
        metricsExplorer = new MetricsExplorerRoute("browser_entity_detail_metrics_explorer");
    }

    public MetricsExplorerRoute(String routeName) {
        super(routeName);
    }
}
