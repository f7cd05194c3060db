/*
 * Entity detail route singleton; its route becomes mobile_entity_detail_crashes_route.
 */
package app.routes;

public final class CrashesRoute extends EntityDetailRoute {
    public static final CrashesRoute INSTANCE = new CrashesRoute("mobile_entity_detail_crashes");

    public CrashesRoute(String key) {
        super(key);
    }
}
