/*
 * Pill route singleton sharing its key with HttpRequestsRoute.
 */
package app.routes;

public final class HttpRequestsPillRoute extends PillRoute {
    public static final HttpRequestsPillRoute INSTANCE = new HttpRequestsPillRoute("mobile_entity_detail_http_requests");

    public HttpRequestsPillRoute(String key) {
        super(key);
    }
}
