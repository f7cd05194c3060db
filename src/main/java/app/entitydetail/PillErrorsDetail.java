/*
 * Pill-detail singleton for errors; it shares its base name with the errors entity route.
 */
package app.entitydetail;

public final class PillErrorsDetail extends PillDetailRoute {
   public static final PillErrorsDetail ERRORS = new PillErrorsDetail("apm_entity_detail_errors");

   public PillErrorsDetail(String name) {
      super(name);
   }
}
