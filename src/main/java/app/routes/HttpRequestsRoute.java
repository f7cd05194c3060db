/*
 * Entity detail route singleton; its route becomes mobile_entity_detail_http_requests_route.
 */
package app.routes;

public final class HttpRequestsRoute extends EntityDetailRoute {
    public static final HttpRequestsRoute INSTANCE = new HttpRequestsRoute("mobile_entity_detail_http_requests");

    public HttpRequestsRoute(String key) {
        super(key);
    }
}
