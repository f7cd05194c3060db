/*
 * Turns a chosen entity-detail tab, or a list of entities, into a route string and passes it to
 * safeNavigate on the given NavController. Most routes take the form
 * sourceRoute/routeName/entityGuid?time=time, where routeName comes from the matching detail
 * object. The Logs tab works differently: it builds an encoded NRQL filter list, adds a fresh id
 * segment, and converts time with NRTimeFactory.toLast30MinsJson. The labels in tabs are the same
 * strings that navigateToTab matches on, so a label change must be made in both places.
 */
package app.entitydetail

import androidx.navigation.NavController

import app.ids.IdGenerator
import app.galvedor.filter2.EntityFilters
import app.entitydetail.DatabasesEntityDetail.DATABASES
import app.entitydetail.ErrorsEntityDetail.ERRORS
import app.entitydetail.ExternalServicesEntityDetail.EXTERNAL_SERVICES
import app.entitydetail.IssuesEntityDetail.ISSUES
import app.entitydetail.KubernetesEntityDetail.KUBERNETES
import app.entitydetail.LogsEntityDetail.LOGS
import app.entitydetail.MetricsExplorerEntityDetail.METRICS_EXPLORER
import app.entitydetail.OwningTeamsEntityDetail.OWNING_TEAMS
import app.entitydetail.TagsEntityDetail.TAGS
import app.entitydetail.TeamsEntityDetail.TEAMS
import app.entitydetail.TransactionsEntityDetail.TRANSACTIONS
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.ext.safeNavigate
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter

object ViewNavigator {

    /**
     * Eight labels in display order. navigateToTab also accepts "Kubernetes" and "Teams", which
     * are not in this list, so those routes are reached only by callers that pass the label
     * directly.
     */
    val tabs = listOf(
        "Transactions",
        "Issues",
        "Errors",
        "Databases",
        "External svcs",
        "Metrics Explorer",
        "Logs",
        "Tags",
    )

    fun navigateToEntities(navController: NavController, sourceRoute: String, entities: List<String>, time: String) {
        val route = OWNING_TEAMS.routeName
        // The list is interpolated with Kotlin's List.toString, so sourceRoute "home", entities
        // ["a", "b"] and time "t" give home/{OWNING_TEAMS.routeName}/[a, b]?time=t, and the
        // receiving route must parse that bracketed, comma-space form.
        navController.safeNavigate("$sourceRoute/$route/$entities?time=$time")
    }

    fun navigateToTab(
        navController: NavController,
        tab: String,
        sourceRoute: String,
        entityGuid: String,
        entityFullName: String?,
        time: String
    ) {
        // Labels match on exact, case-sensitive text, and there is no else branch, so an unlisted
        // label navigates nowhere and the method returns silently.
        when (tab) {
            "Transactions" ->
                navController.safeNavigate("$sourceRoute/${TRANSACTIONS.routeName}/$entityGuid?time=$time")

            "Issues" ->
                navController.safeNavigate("$sourceRoute/${ISSUES.routeName}/$entityGuid?time=$time")

            "Errors" ->
                navController.safeNavigate("$sourceRoute/${ERRORS.routeName}/$entityGuid?time=$time")

            "Databases" ->
                navController.safeNavigate("$sourceRoute/${DATABASES.routeName}/$entityGuid?time=$time")

            "External svcs" ->
                navController.safeNavigate("$sourceRoute/${EXTERNAL_SERVICES.routeName}/$entityGuid?time=$time")

            "Metrics Explorer" ->
                navController.safeNavigate("$sourceRoute/${METRICS_EXPLORER.routeName}/$entityGuid?time=$time")

            "Logs" -> {
                // Match the entity's logs by any of the usual service name attributes
                val filters = EntityFilters.buildEntityFilters(entityGuid)
                // buildEntityFilters must return a mutable list for addAll to work. Each OR
                // connector entry comes right before one name filter, so the four equality filters
                // on entityFullName are chained with OR after the entity filters.
                filters.addAll(
                    listOf(
                        NrqlFilter(FilterAttribute("OR", "connector")),
                        NrqlFilter(FilterAttribute("service_name"), NrqlFilter.Operator.EQUALS, listOf(entityFullName) as List<String>),
                        NrqlFilter(FilterAttribute("OR", "connector")),
                        NrqlFilter(FilterAttribute("serviceName"), NrqlFilter.Operator.EQUALS, listOf(entityFullName) as List<String>),
                        NrqlFilter(FilterAttribute("OR", "connector")),
                        NrqlFilter(FilterAttribute("service.name"), NrqlFilter.Operator.EQUALS, listOf(entityFullName) as List<String>),
                        NrqlFilter(FilterAttribute("OR", "connector")),
                        NrqlFilter(FilterAttribute("entity.name"), NrqlFilter.Operator.EQUALS, listOf(entityFullName) as List<String>)
                    )
                )
                val route = LOGS.routeName
                // The encoded filters form one path segment, and the literal segment /{[]} follows
                // it, both before the time query parameter.
                val logsQuery = "${NrqlFilter.encodeFilters(filters)}/{[]}"
                // Each Logs navigation gets a fresh id in its path. Unlike the other tabs, time is
                // first converted with NRTimeFactory.toLast30MinsJson.
                navController.safeNavigate("$sourceRoute/$route/${IdGenerator.newId()}/$logsQuery?time=${NRTimeFactory.toLast30MinsJson(time)}")
            }

            "Tags" ->
                navController.safeNavigate("$sourceRoute/${TAGS.routeName}/$entityGuid?time=$time")

            "Kubernetes" ->
                navController.safeNavigate("$sourceRoute/${KUBERNETES.routeName}/$entityGuid?time=$time")

            "Teams" ->
                navController.safeNavigate("$sourceRoute/${TEAMS.routeName}/$entityGuid?time=$time")
        }
    }
}
