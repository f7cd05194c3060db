/*
 * Turns a web URL or a parsed HURL response into an in-app deep-link string by walking a fixed
 * list of Screen entries, each holding up to two mapper lambdas that return a link or null. Web
 * mappers mostly read the URL path through getPath and matchPathAndGetGuid, taking the last path
 * segment as the entity GUID, and some add a time range parsed from the begin and end query
 * parameters by getTime. HURL mappers compare main, launcher or stackedNerdlets ids and read
 * GUIDs, queries or account ids from urlState, or hand the response to a mapper object. The only
 * state is useNrpDashboard, fixed at construction.
 */
package com.newrelic.core.link

import android.net.Uri
import com.newrelic.common.date.NRTime
import com.newrelic.core.link.mappers.ApmHurlLinkMapper
import com.newrelic.core.link.mappers.BrowserHurlLinkMapper
import com.newrelic.core.link.mappers.ZennoNoHurlLinkMapper
import com.newrelic.core.link.mappers.InfraHurlLinkMapper
import com.newrelic.core.link.mappers.LogHurlLinkMapper
import com.newrelic.core.link.mappers.MetricsExplorerLinkMapper
import com.newrelic.core.link.mappers.MobileHurlLinkMapper
import com.newrelic.core.link.mappers.TeamsHurlLinkMapper
import com.newrelic.core.link.service.HurlResponse
import com.pribeto.basenavigation.NrpDeepLinks
import java.net.URL
import java.util.Date

/**
 * Maps web links and HURL responses of known screens to in-app deep links.
 * Each mapper returns null when the input does not belong to its screen.
 */
class ScreenLinks(
    private val useNrpDashboard: Boolean
) {

    /**
     * Picks the dashboard link builder from useNrpDashboard: the NrpDeepLinks variant takes only
     * the GUID, while the DeepLinks variant also takes a time string, where null becomes "". Both
     * callers in the screen list pass null for time.
     */
    private fun getDashboardDetailLink(guid: String, time: String?): String? {
        return if (useNrpDashboard) {
            NrpDeepLinks.dashboardDetailByGuidLink(guid)
        } else {
            DeepLinks.dashboardDetailLink(guid, ifNotNull(time))
        }
    }

    /**
     * Returns only the path part of the URL, without the query or fragment, so later prefix checks
     * are not affected by query parameters; null when the parsed URI has no path.
     */
    fun getPath(url: String): String? {
        return Uri.parse(url).path
    }

    /**
     * Builds the time range from the epoch-millisecond begin and end query parameters, e.g.
     * "?begin=1000&end=2000" gives since Date(1000) and until Date(2000). A URL without a query
     * gives both bounds null; java.net.URL throws MalformedURLException on a string it cannot
     * parse.
     */
    fun getTime(url: String): NRTime {
        val queryString = URL(url).query ?: return NRTime(sinceDate = null, untilDate = null)

        // get the begin and end param from query string
        val nameValuePairs = queryString.split("&").map {
            // A pair without "=" keeps a null value, and for "a=b=c" only "b" is kept; on
            // duplicate names toMap keeps the last one.
            val parts = it.split("=")
            parts[0] to parts.getOrNull(1)
        }.toMap()

        // A missing or non-numeric value gives a null bound instead of throwing.
        val begin = nameValuePairs["begin"]?.toLongOrNull()?.let { Date(it) }
        val end = nameValuePairs["end"]?.toLongOrNull()?.let { Date(it) }

        return NRTime(sinceDate = begin, untilDate = end)
    }

    /**
     * Pairs a display name with an optional mapper for web URLs and an optional mapper for HURL
     * responses; a null mapper means the screen is never produced from that kind of input.
     */
    data class Screen(
        val name: String,
        val webLinkMapper: ((String) -> String?)? = null,
        val hurlLinkMapper: ((HurlResponse) -> String?)?
    )

    /**
     * Turns a nullable value into a string for link arguments: null gives "", anything else gives
     * its toString. ifNotNull(null) is used below to pass an empty time or account.
     */
    fun <T> ifNotNull(fromObject: T): String {
        return fromObject?.toString() ?: ""
    }

    /**
     * Returns the receiver itself when it starts with the pattern, otherwise null, so the result
     * can be chained with ?. and ?:.
     */
    fun String.linkStartsWith(pattern: String): String? {
        return if (this.startsWith(pattern)) this else null
    }

    /**
     * Returns the last "/"-separated segment of the URL path when the path starts with the given
     * prefix, e.g. "/nr1-core/mobile/home/ABC" with prefix "/nr1-core/mobile/home/" gives "ABC";
     * otherwise null.
     */
    fun matchPathAndGetGuid(url: String, startsWithPattern: String): String? {
        val path = getPath(url)
        if (path != null) {
            val linkNotNull = path.linkStartsWith(startsWithPattern) ?: return null
            return linkNotNull.split("/").last()
        }
        return null
    }

    /**
     * The mapper lambdas call helpers of this instance, so the list is built after useNrpDashboard
     * has been set by the constructor.
     */
    val screens = listOf(
        Screen("Workload Detail", {
            // Matches anywhere in the URL, not just the path. The GUID is the text after "?state="
            // (or the whole URL when that marker is absent), cut after its last "/".
            if (it.contains("/nr1-core/workloads/detail/")) {
                it.substringAfter("?state=", it).let { guid ->
                    DeepLinks.workloadDetailLink(
                        guid.substringAfterLast("/", guid),
                        getTime(it).toString()
                    )
                }
            } else {
                null
            }
        }, {
            // The id comparison smart-casts main to non-null, so later calls can use it.main
            // without a safe call. The time is always the entity-detail default and not taken from
            // the response.
            if (it.main?.id == "workloads.detail" && !it.main.urlState?.entityGuid.isNullOrEmpty()) {
                DeepLinks.workloadDetailLink(it.main.urlState.entityGuid ?: "", NRTime.ENTITY_DETAIL_DEFAULT_TIME.toString())
            } else {
                null
            }
        }),
        Screen("Infrastructure", null, {
            InfraHurlLinkMapper.getInfraDetailDeepLinkFromHurlState(it)
        }),
        Screen("Explore Tab", null) { null },
        Screen("Entity Type List", null) { null },
        Screen("Entity Detail", null, {
            // Only the http-requests home nerdlet maps here; its link gets an empty time argument.
            if (it.main?.id == "http-requests.home") {
                val entityGuid = it.main?.urlState?.entityGuid
                if (entityGuid != null) DeepLinks.entityDetailLink(entityGuid, ifNotNull(null)) else null
            } else null
        }),
        Screen("Dashboard Tab", { url ->
            val path = getPath(url)
            // Any path under "/dashboards" matches, including "/dashboards/detail/..." paths,
            // which the Dashboard Detail screen also matches.
            if (path != null && path.linkStartsWith("/dashboards") != null) {
                "nr-link://nrp_dashboard_tab"
            } else {
                null
            }
        }, {
             // The launcher with no entity GUID maps to the tab; when a GUID is present this
             // returns null so that the Dashboard Detail screen can handle the response.
             if (it.launcher?.id == "dashboards.launcher") {
                 if (it.main?.urlState?.entityGuid == null) {
                     "nr-link://nrp_dashboard_tab"
                 } else {
                     null
                 }
             } else {
                 null
             }
        }),
        Screen("Dashboard Detail", { url ->
            matchPathAndGetGuid(url, "/dashboards/detail/")?.let { guid -> getDashboardDetailLink(guid, null) }
        }, {
            // Returns null when the dashboards.detail nerdlet has no entity GUID.
            if (it.main?.id == "dashboards.detail") {
                it.main.urlState?.entityGuid?.let { guid -> getDashboardDetailLink(guid, null) }
            } else {
                null
            }
        }),
        Screen("Dashboard Filter Link", null, null),
        Screen("Alert Tab", null, {
            // Matches only when stackedNerdlets is null; an empty list does not count as absent
            // here.
            if (it.main?.id == "nrai.feed" && it.stackedNerdlets == null) {
                DeepLinks.alertTabLink
            } else {
                null
            }
        }),
        Screen("Alert - Issue Detail", {
            // the issue id and the notifier are taken from the link
            if (it.startsWith("https://radar-api")) {

                // Group 1 is the issue id up to "?" and group 2 the notifier value up to "&", e.g.
                // "issues/42?notifier=EMAIL&x=1" gives "42" and "EMAIL"; when find returns null,
                // the whole mapper yields null.
                Regex("issues/([^?]+)\\?notifier=([^&]+)").find(it)
                    ?.groupValues?.let { matchResults ->
                        listOf(matchResults.getOrNull(1), matchResults.getOrNull(2))
                            .all { it != null }.let { allParametersExist ->
                            if (allParametersExist) {
                                // The check above guarantees both groups are non-null, so the !!
                                // cannot throw here.
                                val results = listOf(
                                    matchResults.getOrNull(1),
                                    matchResults.getOrNull(2)
                                ).map { it!! }
                                DeepLinks.alertIssueDetailLink(
                                    results[0],
                                    results[1]
                                )
                            } else {
                                null
                            }
                        }
                    }
            } else {
                null
            }
        }, {
            // The top-level alerts.issue nerdlet wins only when nothing is stacked; a null
            // notifierType is passed as "". The return@Screen label exits this lambda early.
            if (it.stackedNerdlets.isNullOrEmpty() && it.main?.id == "alerts.issue") {
                it.main.urlState?.stateParams?.id?.let { id ->
                    return@Screen DeepLinks.alertIssueDetailLink(id, it.main.urlState.stateParams!!.notifierType?:"")
                }
            }
            // Otherwise only the first stacked nerdlet is checked; an issue found there always
            // gets "ShareLink" as notifier type.
            it.stackedNerdlets?.firstOrNull()?.let { nerdlet ->
                return@Screen when (nerdlet.id) {
                    "nrai.issue", "alerts.issue" -> nerdlet.urlState?.stateParams?.id?.let { id ->
                        DeepLinks.alertIssueDetailLink(id, "ShareLink")
                    }
                    else -> null
                }
            }
            null
        }),
        Screen("Alert - Incident Detail", null, {
            // Only the first stacked nerdlet is examined, and it must be the incident-analysis
            // nerdlet with a non-null incidentId.
            it.stackedNerdlets?.firstOrNull()?.let { nerdlet ->
                when (nerdlet.id) {
                    "proactive-detection-incident-analysis.incident-analysis" -> nerdlet.urlState?.incidentId?.let {
                        DeepLinks.alertIncidentDetailLink(
                            it
                        )
                    }
                    else -> null
                }
            }
        }),
        Screen("Query Tab", { url ->
            val path = getPath(url)
            // Prefix match on the path, so deeper explorer paths also open the Query tab.
            if (path != null && path.linkStartsWith(
                    "/data-exploration/data-explorer/explorer"
                ) != null
            ) {
                DeepLinks.queryTabLink
            } else {
                null
            }
        }, null),
        Screen("Query Results", null, {
                // Uses the first NRQL query of the initial widget; its own account id takes
                // precedence over the platform account id. With no query, the link still opens
                // with an empty query and the platform account, or "" when that is also null.
                if (it.main?.id == "data-exploration.query-builder") {
                    val accountId = it.platformState?.accountId?.toString()
                    (it.main?.urlState?.initialWidget?.rawConfiguration?.nrqlQueries?.firstOrNull())?.let { query ->
                        val queryToDisplay = query.query ?: ""
                        val accountIdToDisplay = query.accountId?.toString() ?: accountId
                        DeepLinks.queryResultsLink(
                            queryToDisplay,
                            ifNotNull(accountIdToDisplay)
                        )
                    }
                        ?: DeepLinks.queryResultsLink("", ifNotNull(accountId))
                } else if (it.main?.id == "unified-data-exploration.share") {
                    // Same fallback rules as above, but the account comes from the first entry of
                    // the query's accountIds list.
                    it.main.urlState?.internal?.currentNrqlQueries?.firstOrNull()?.let { q ->
                        val queryToDisplay = q.query ?: ""
                        val accountIdToDisplay =
                            (q.accountIds?.firstOrNull())?.toString()
                                ?: (it.platformState?.accountId?.toString())
                        DeepLinks.queryResultsLink(
                            queryToDisplay,
                            ifNotNull(accountIdToDisplay)
                        )
                    }
                        ?: DeepLinks.queryResultsLink(
                            "",
                            ifNotNull(it.platformState?.accountId?.toString())
                        )
                } else {
                    null
                }
        }),
        Screen("Apm Detail", {
            ((matchPathAndGetGuid(it, "/nr1-core/apm/overview/")
                ?: matchPathAndGetGuid(it, "/nr1-core/apm-features/overview/"))
                ?.let { guid -> DeepLinks.apmDetailLink(guid, ifNotNull(null)) })
        }, null),
        Screen("Apm Detail Nested", {
            // Always returns null, so web URLs never resolve to this screen.
            null
        }, null),
        Screen("Apm Detail Trace Detail", { null }, {
            // HURL parsing for these trace and Kubernetes screens is delegated to the APM mapper
            // object, which decides when to return null.
            ApmHurlLinkMapper.getTraceDetailDeepLinkFromHurlState(it)
        }),
        Screen("Apm Kubernetes Detail", { null }, {
            ApmHurlLinkMapper.getKubernetesDeepLinkFromHurlState(it)
        }),
        Screen("Browser Detail", {
            ((matchPathAndGetGuid(it, "/nr1-core/browser-entity-preview/browser-application-preview/"))
                ?.let { guid ->
                    DeepLinks.browserDetailLink(guid, ifNotNull(null))
                })
        }, null),
        Screen("Browser Detail Nested", {
            null
        }, null),
        Screen("Browser Detail Trace Detail", { null }, {
            BrowserHurlLinkMapper.getTraceDetailDeepLinkFromHurlState(it)
        }),
        Screen("Mobile Detail", {
            ((matchPathAndGetGuid(it, "/nr1-core/mobile/home/")
                ?.let { guid -> DeepLinks.mobileDetailLink(guid, ifNotNull(null)) }))
        }, null),
        Screen("Mobile Detail Trace Detail", { null }, {
            MobileHurlLinkMapper.getTraceDetailDeepLinkFromHurlState(it)
        }),
        Screen("Mobile Detail Nested", { null }, {
            MobileHurlLinkMapper.getNestedDetail(it)
        }),
        Screen("Monitor Detail", {
            (matchPathAndGetGuid(it, "/nr1-core/synthetics-nerdlets/monitor-overview/"))
                ?.let { guid -> DeepLinks.monitorDetailLink(guid, ifNotNull(null)) }
        }, null),
        Screen("Monitor Detail Nested", {
            null
        }, null),
        Screen("Log List", null, {
            LogHurlLinkMapper.getLogDeepLinkFromHurlState(it)
        }),
        Screen("Log Detail", null, {
            LogHurlLinkMapper.getLogDeepLinkFromHurlState(it)
        }),
        Screen("Infra Host Metrics", {
            // The host metric screens below take the GUID from the last path segment and the time
            // range from the same URL's begin and end query parameters.
            matchPathAndGetGuid(it, "/nr1-core/infra-summary/host-metrics/")?.let { guid ->
                DeepLinks.hostMetricsLink(guid, getTime(it).toString())
            }
        }, null),
        Screen("Infra Host Network", {
            matchPathAndGetGuid(it, "/nr1-core/connected-entities/detail-network/")?.let { guid ->
                DeepLinks.hostNetworkLink(guid, getTime(it).toString())
            }
        }, null),
        Screen("Infra Host Process", {
            matchPathAndGetGuid(it, "/nr1-core/connected-entities/detail-process/")?.let { guid ->
                DeepLinks.hostProcessLink(guid, getTime(it).toString())
            }
        }, null),
        Screen("Infra Host Storage", {
            matchPathAndGetGuid(it, "/nr1-core/connected-entities/detail-storage/")?.let { guid ->
                DeepLinks.hostStorageLink(guid, getTime(it).toString())
            }
        }, null),
        Screen("Infra Host System", {
            matchPathAndGetGuid(it, "/nr1-core/connected-entities/detail-system/")?.let { guid ->
                DeepLinks.hostSystemLink(guid, getTime(it).toString())
            }
        }, null),
        Screen("Metrics Explorer", hurlLinkMapper = MetricsExplorerLinkMapper::getMetricExplorerState),
        Screen("Team Detail and Entities Screen", {
            // The last segment of the team summary path is used as the team id.
            matchPathAndGetGuid(it, "/teams/summary/")?.let { teamUuId ->
                DeepLinks.teamDetailAndEntitiesLink(teamUuId)
            }
        }, {
            TeamsHurlLinkMapper.getTeamDeepLinkFromHurlState(it)
        }),
        Screen("Errors Inbox", null, {
            // The Errors Inbox screen is reachable only from HURL responses.
            ZennoNoHurlLinkMapper.getZennoNoDeepLinkFromHurlState(it)
        }),
    )
}
