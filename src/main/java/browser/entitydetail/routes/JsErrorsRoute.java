/*
 * Holds the shared detail route for JS errors, built once when the class initializes.
 */
package browser.entitydetail.routes;

public final class JsErrorsRoute extends DetailRoute {
    public static final JsErrorsRoute jsErrors;

    static {
        jsErrors = new JsErrorsRoute("browser_entity_detail_js_errors");
    }

    public JsErrorsRoute(String routeName) {
        super(routeName);
    }
}
