/*
 * Shared singleton route for the logs entity-detail screen, named from one base string.
 */
package app.entitydetail;

public final class LogsEntityDetail extends EntityDetailRoute {
   public static final LogsEntityDetail LOGS = new LogsEntityDetail("apm_entity_detail_logs");

   public LogsEntityDetail(String name) {
      super(name);
   }
}
