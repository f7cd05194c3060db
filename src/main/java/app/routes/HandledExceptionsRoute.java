/*
 * Entity detail route singleton sharing its key with HandledExceptionsPillRoute.
 */
package app.routes;

public final class HandledExceptionsRoute extends EntityDetailRoute {
    public static final HandledExceptionsRoute INSTANCE = new HandledExceptionsRoute("mobile_entity_detail_handled_exceptions");

    public HandledExceptionsRoute(String key) {
        super(key);
    }
}
