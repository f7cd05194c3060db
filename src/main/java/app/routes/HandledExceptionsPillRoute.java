/*
 * Pill route singleton; its route becomes
 * mobile_entity_detail_handled_exceptions_pill_detail_route.
 */
package app.routes;

public final class HandledExceptionsPillRoute extends PillRoute {
    public static final HandledExceptionsPillRoute INSTANCE = new HandledExceptionsPillRoute("mobile_entity_detail_handled_exceptions");

    public HandledExceptionsPillRoute(String key) {
        super(key);
    }
}
