/*
 * Failures route singleton; its route becomes monitor_entity_detail_failures_route with the shared
 * argument names.
 */
package monitor.entity.detail;

public final class FailuresRoute extends Route {

    public static final FailuresRoute INSTANCE = new FailuresRoute("monitor_entity_detail_failures", "Failures");

    public FailuresRoute(String prefix, String title) {
        super(prefix, title);
    }
}
