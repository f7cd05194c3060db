/*
 * Pill route singleton sharing its key with HttpErrorsRoute.
 */
package app.routes;

public final class HttpErrorsPillRoute extends PillRoute {
    public static final HttpErrorsPillRoute INSTANCE = new HttpErrorsPillRoute("mobile_entity_detail_http_errors");

    public HttpErrorsPillRoute(String key) {
        super(key);
    }
}
