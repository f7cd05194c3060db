/*
 * Pill route singleton for crashes, built from the same key as CrashesRoute.
 */
package app.routes;

public final class CrashesPillRoute extends PillRoute {
    public static final CrashesPillRoute INSTANCE = new CrashesPillRoute("mobile_entity_detail_crashes");

    public CrashesPillRoute(String key) {
        super(key);
    }
}
