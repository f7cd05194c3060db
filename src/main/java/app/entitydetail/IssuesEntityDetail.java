/*
 * Shared singleton route for the issues entity-detail screen, named from one base string.
 */
package app.entitydetail;

public final class IssuesEntityDetail extends EntityDetailRoute {
   public static final IssuesEntityDetail ISSUES = new IssuesEntityDetail("apm_entity_detail_issues");

   public IssuesEntityDetail(String name) {
      super(name);
   }
}
