/*
 * Entity detail route singleton; its route becomes mobile_entity_detail_tags_route.
 */
package app.routes;

public final class TagsRoute extends EntityDetailRoute {
    public static final TagsRoute INSTANCE = new TagsRoute("mobile_entity_detail_tags");

    public TagsRoute(String key) {
        super(key);
    }
}
