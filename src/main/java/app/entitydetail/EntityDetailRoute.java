/*
 * Base for entity-detail routes: it keeps a base name and derives a route name from it, and the
 * argument keys are fixed constants.
 */
package app.entitydetail;

public abstract class EntityDetailRoute {
   public final String name;
   public final String routeName;
   public final String guidArg;
   public final String timeArg;

   public EntityDetailRoute(String name) {
      this.name = name;
      // For example, "apm_entity_detail_logs" becomes "apm_entity_detail_logs_route"; a null name
      // throws here.
      this.routeName = name.concat("_route");
      this.guidArg = "guid_arg";
      this.timeArg = "time_arg";
   }
}
