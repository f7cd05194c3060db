/*
 * Shared singleton route for the metrics-explorer entity-detail screen, named from one base
 * string.
 */
package app.entitydetail;

public final class MetricsExplorerEntityDetail extends EntityDetailRoute {
   public static final MetricsExplorerEntityDetail METRICS_EXPLORER = new MetricsExplorerEntityDetail("apm_entity_detail_metrics_explorer");

   public MetricsExplorerEntityDetail(String name) {
      super(name);
   }
}
