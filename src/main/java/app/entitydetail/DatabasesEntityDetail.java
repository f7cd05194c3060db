/*
 * Shared singleton route for the databases entity-detail screen, with its names derived from one
 * base string.
 */
package app.entitydetail;

public final class DatabasesEntityDetail extends EntityDetailRoute {
   public static final DatabasesEntityDetail DATABASES = new DatabasesEntityDetail("apm_entity_detail_databases");

   public DatabasesEntityDetail(String name) {
      super(name);
   }
}
