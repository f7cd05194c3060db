/*
 * Holds the shared detail route for tags, built once when the class initializes.
 */
package browser.entitydetail.routes;

public final class TagsRoute extends DetailRoute {
    public static final TagsRoute tags;

    static {
        tags = new TagsRoute("browser_entity_detail_tags");
    }

    public TagsRoute(String routeName) {
        super(routeName);
    }
}
