/*
 * Shared singleton route for the teams entity-detail screen, named from one base string.
 */
package app.entitydetail;

public final class TeamsEntityDetail extends EntityDetailRoute {
   public static final TeamsEntityDetail TEAMS = new TeamsEntityDetail("apm_entity_detail_teams");

   public TeamsEntityDetail(String name) {
      super(name);
   }
}
