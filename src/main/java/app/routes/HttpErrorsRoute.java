/*
 * Entity detail route singleton; its route becomes mobile_entity_detail_http_errors_route.
 */
package app.routes;

public final class HttpErrorsRoute extends EntityDetailRoute {
    public static final HttpErrorsRoute INSTANCE = new HttpErrorsRoute("mobile_entity_detail_http_errors");

    public HttpErrorsRoute(String key) {
        super(key);
    }
}
