/*
 * Holds the shared pill route for JS errors, built once in the static initializer.
 */
package browser.entitydetail.routes;

public final class JsErrorsPillRoute extends PillRoute {
    public static final JsErrorsPillRoute jsErrors;

    static {
        jsErrors = new JsErrorsPillRoute("browser_entity_detail_js_errors");
    }

    public JsErrorsPillRoute(String routeName) {
        super(routeName);
    }
}
