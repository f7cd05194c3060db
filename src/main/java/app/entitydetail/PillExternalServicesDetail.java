/*
 * Pill-detail singleton for external services; it shares its base name with the matching entity
 * route.
 */
package app.entitydetail;

public final class PillExternalServicesDetail extends PillDetailRoute {
   public static final PillExternalServicesDetail EXTERNAL_SERVICES = new PillExternalServicesDetail("apm_entity_detail_external_services");

   public PillExternalServicesDetail(String name) {
      super(name);
   }
}
