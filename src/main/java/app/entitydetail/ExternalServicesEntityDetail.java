/*
 * Shared singleton route for the external-services entity-detail screen, named from one base
 * string.
 */
package app.entitydetail;

public final class ExternalServicesEntityDetail extends EntityDetailRoute {
   public static final ExternalServicesEntityDetail EXTERNAL_SERVICES = new ExternalServicesEntityDetail("apm_entity_detail_external_services");

   public ExternalServicesEntityDetail(String name) {
      super(name);
   }
}
