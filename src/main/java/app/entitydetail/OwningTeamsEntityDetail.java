/*
 * Shared singleton route for the owning-teams entity-detail screen, named from one base string.
 */
package app.entitydetail;

public final class OwningTeamsEntityDetail extends EntityDetailRoute {
   public static final OwningTeamsEntityDetail OWNING_TEAMS = new OwningTeamsEntityDetail("apm_entity_detail_owning_teams");

   public OwningTeamsEntityDetail(String name) {
      super(name);
   }
}
