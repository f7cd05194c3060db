/*
 * Shared singleton route for the errors entity-detail screen, named from one base string.
 */
package app.entitydetail;

public final class ErrorsEntityDetail extends EntityDetailRoute {
   public static final ErrorsEntityDetail ERRORS = new ErrorsEntityDetail("apm_entity_detail_errors");

   public ErrorsEntityDetail(String name) {
      super(name);
   }
}
