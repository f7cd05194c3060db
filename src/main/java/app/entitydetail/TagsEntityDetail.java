/*
 * Shared singleton route for the tags entity-detail screen, named from one base string.
 */
package app.entitydetail;

public final class TagsEntityDetail extends EntityDetailRoute {
   public static final TagsEntityDetail TAGS = new TagsEntityDetail("apm_entity_detail_tags");

   public TagsEntityDetail(String name) {
      super(name);
   }
}
