/*
 * Results route singleton; the base constructor appends _route, giving
 * monitor_entity_detail_results_route, titled Results.
 */
package monitor.entity.detail;

public final class ResultsRoute extends Route {

    public static final ResultsRoute INSTANCE = new ResultsRoute("monitor_entity_detail_results", "Results");

    public ResultsRoute(String prefix, String title) {
        super(prefix, title);
    }
}
