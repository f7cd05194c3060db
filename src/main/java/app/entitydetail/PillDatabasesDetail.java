/*
 * Pill-detail singleton that shares its base name with the databases entity route but gets a
 * different route suffix.
 */
package app.entitydetail;

public final class PillDatabasesDetail extends PillDetailRoute {
   public static final PillDatabasesDetail DATABASES = new PillDatabasesDetail("apm_entity_detail_databases");

   public PillDatabasesDetail(String name) {
      super(name);
   }
}
