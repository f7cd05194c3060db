/*
 * Tags route singleton; its route becomes monitor_entity_detail_tags_route, titled Tags.
 */
package monitor.entity.detail;

public final class TagsRoute extends Route {

    public static final TagsRoute INSTANCE = new TagsRoute("monitor_entity_detail_tags", "Tags");

    public TagsRoute(String prefix, String title) {
        super(prefix, title);
    }
}
