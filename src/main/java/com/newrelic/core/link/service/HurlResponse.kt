/*
 * Models a nested response as immutable data classes. A top-level HurlResponse holds optional
 * launcher, main, platform-state, sidebar and stacked-nerdlet sections. Each section except the
 * platform state pairs an id string with its own UrlState type. Nearly every field is nullable and
 * most optional ones default to null, so a missing section simply stays null. The only behavior is
 * TimeRange.toNRTime, which turns the platform state's millisecond bounds into an NRTime, and
 * @Keep on every class stops code shrinking from removing or renaming it.
 */
package com.newrelic.core.link.service

import androidx.annotation.Keep
import com.newrelic.common.date.NRTime
import java.time.Instant
import java.util.Date

/**
 * Any of the five sections may be null, and the two lists may be null rather than empty, so
 * callers must check both cases.
 */
@Keep
data class HurlResponse(
    val launcher: Launcher?,
    val main: Main?,
    val platformState: PlatformState?,
    val sidebars: List<Sidebar>?,
    val stackedNerdlets: List<StackedNerdlet>?
) {

    @Keep
    data class Launcher(
        val id: String?,
        val urlState: UrlState?
    ) {

        /**
         * Only iintAccount has no default, so a Kotlin constructor call must pass that argument
         * even when it is null.
         */
        @Keep
        data class UrlState(
            val iintAccount: Int?,
            val activeView: String? = null,
            val eventTypes: List<String>? = null,
            val isEntitled: Boolean? = null,
            val selectedInstance: String? = null
        )
    }

    @Keep
    data class Main(
        val id: String?,
        val urlState: UrlState?
    ) {

        /**
         * nav and initialWidget must be passed explicitly, while the other fields default to null.
         * appVersionId is typed Any?, so its runtime type is not fixed here and callers must check
         * it before use.
         */
        @Keep
        data class UrlState(
            val nav: String?,
            val initialWidget: InitialWidget?,
            val appVersionId: Any? = null,
            val crashAnalysisUuid: String? = null,
            val handledExceptionUuid: String? = null,
            val httpErrorUuid: String? = null,
            val entityGuid: String? = null,
            val selectedItem: String? = null,
            val detailedLogId: String? = null,
            val immutableQuery: String? = null,
            val logTableColumns: List<String>? = null,
            val mutableQuery: String? = null,
            val filters: String? = null,
            val preferences: Preferences? = null,
            val workspace: Workspace? = null,
            val internal: InternalData? = null,
            val selectedCluster: String? = null,
            val chartOption: String? = null,
            val groupByAttribute: String? = null,
            val scopeType: String? = null,
            val overviewSort: String? = null,
            val entityGuids: List<String>? = null,
            val workloadId: String? = null,
            val stateParams: StateParams? = null
        ) {

            @Keep
            data class InitialWidget(
                val rawConfiguration: RawConfiguration?,
                val visualization: Visualization?
            ) {

                @Keep
                data class RawConfiguration(
                    val nrqlQueries: List<NrqlQuery>?
                ) {

                    /**
                     * Holds a single Int accountId, unlike InternalData.NrqlQuery, which holds a
                     * list of Long account ids, so the two types are not interchangeable.
                     */
                    @Keep
                    data class NrqlQuery(
                        val accountId: Int?,
                        val query: String?
                    )
                }

                @Keep
                data class Visualization(
                    val id: String?
                )
            }

            /**
             * currentNrqlQueries is non-nullable, so a constructed InternalData always has a list,
             * though that list may be empty.
             */
            @Keep
            data class InternalData(
                val currentNrqlQueries: List<NrqlQuery>
            ) {

                @Keep
                data class NrqlQuery(
                    val accountIds: List<Long>?,
                    val query: String?
                )
            }

            /**
             * goldenMetricSortDirection becomes "DESC" only when it is omitted from a Kotlin
             * constructor call; an explicit null stays null. tabPreferences is a non-null map
             * keyed by string.
             */
            @Keep
            data class Preferences(
                val goldenMetricSortColumn: String? = null,
                val goldenMetricSortDirection: String? = "DESC",
                val selectedTab: String? = null,
                val tabPreferences: Map<String, TabPreference>
            ) {

                /**
                 * sortBy is nullable but has no default, so it must be passed even when null,
                 * while groupBy defaults to null.
                 */
                @Keep
                data class TabPreference(
                    val groupBy: List<String>? = null,
                    val sortBy: SortBy?
                ) {

                    @Keep
                    data class SortBy(
                        val sortColumn: String? = null,
                        val sortOrder: String? = null
                    )
                }
            }

            /**
             * Unlike StackedNerdlet's StateParams, this type also carries notifierType.
             */
            @Keep
            data class StateParams(
                val id: String?,
                val notifierType: String?
            )

            @Keep
            data class Workspace(
                val dataType: String?,
                val query: Query?
            ) {

                @Keep
                data class Query(
                    val filters: List<Filter>?,
                    val select: Select?
                ) {

                    @Keep
                    data class Filter(
                        val attribute: String?,
                        val value: String?
                    )

                    @Keep
                    data class Select(
                        val attribute: String?
                    )
                }
            }
        }
    }

    /**
     * accountId here is an Int, whereas StackedNerdlet.UrlState.accountId is a String. timeRange
     * and filters default to null.
     */
    @Keep
    data class PlatformState(
        val accountId: Int?,
        val timeRange: TimeRange? = null,
        val filters: String? = null
    ) {

        @Keep
        data class TimeRange(
            val begin: Long?,
            val end: Long?
        ) {
            // Builds an NRTime from the epoch-millisecond bounds, or null when either bound is missing.
            fun toNRTime(): NRTime? =
                if (begin != null && end != null) {
                    // Both bounds are read as epoch milliseconds; for example, begin = 60000 is
                    // one minute after the epoch. No ordering between begin and end is enforced
                    // here.
                    // Fixed since and until dates make the time custom (NRTime.isCustom()).
                    NRTime(
                        Date.from(Instant.ofEpochMilli(begin)),
                        Date.from(Instant.ofEpochMilli(end))
                    )
                } else {
                    // Example: TimeRange(begin = 60000, end = null).toNRTime() takes this branch,
                    // so a half-known range yields no NRTime at all rather than an open-ended one.
                    null
                }
        }
    }

    @Keep
    data class Sidebar(
        val id: String?,
        val urlState: UrlState?
    ) {

        /**
         * selectedNerdlet is non-null, so every Sidebar.UrlState has a Nerdlet, even when that
         * Nerdlet's nerdletId is null.
         */
        @Keep
        data class UrlState(
            val nav: String? = null,
            val entityGuid: String? = null,
            val selectedNerdlet: Nerdlet
        )

        @Keep
        data class Nerdlet(
            val nerdletId: String? = null
        )
    }

    @Keep
    data class StackedNerdlet(
        val id: String?,
        val urlState: UrlState?
    ) {

        /**
         * Every field defaults to null. page is the only Int and showTraces the only Boolean; the
         * rest are strings or StateParams.
         */
        @Keep
        data class UrlState(
            val accountId: String? = null,
            val incidentId: String? = null,
            val nav: String? = null,
            val stateParams: StateParams? = null,
            val entityGuid: String? = null,
            val filterSetNrql: String? = null,
            val page: Int? = null,
            val showTraces: Boolean? = null,
            val timeZone: String? = null,
            val traceId: String? = null,
            val warmsg: String? = null,
            val chartFilters: String? = null,
            val crashFingerprint: String? = null,
            val crashLocation: String? = null,
            val exceptionLocation: String? = null,
            val entityId: String? = null,
            val errorGroupGuid: String? = null,
            val inboxEntityType: String? = null,
            val transactionErrorGuid: String? = null
        ) {

            /**
             * Carries only id. It shares its name with Main.UrlState.StateParams but is a separate
             * type.
             */
            @Keep
            data class StateParams(
                val id: String?
            )
        }
    }
}
