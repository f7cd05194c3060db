/*
 * Entity detail route singleton; its route becomes mobile_entity_detail_metrics_explorer_route.
 */
package app.routes;

public final class MetricsExplorerRoute extends EntityDetailRoute {
    public static final MetricsExplorerRoute INSTANCE = new MetricsExplorerRoute("mobile_entity_detail_metrics_explorer");

    public MetricsExplorerRoute(String key) {
        super(key);
    }
}
