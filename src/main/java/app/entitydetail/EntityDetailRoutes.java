/*
 * Gathers each entity-detail route singleton into one list, in a fixed order, for code that walks
 * all routes.
 */
package app.entitydetail;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class EntityDetailRoutes {
   /**
    * Eleven entries; reordering them changes the iteration order seen by anything that consumes
    * this list.
    */
   public static final List routes = CollectionsKt.listOf(new EntityDetailRoute[]{IssuesEntityDetail.ISSUES, TransactionsEntityDetail.TRANSACTIONS, ErrorsEntityDetail.ERRORS, DatabasesEntityDetail.DATABASES, ExternalServicesEntityDetail.EXTERNAL_SERVICES, MetricsExplorerEntityDetail.METRICS_EXPLORER, LogsEntityDetail.LOGS, TagsEntityDetail.TAGS, KubernetesEntityDetail.KUBERNETES, TeamsEntityDetail.TEAMS, OwningTeamsEntityDetail.OWNING_TEAMS});
}
