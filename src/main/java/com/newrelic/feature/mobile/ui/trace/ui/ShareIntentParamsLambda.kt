/*
 * Fills a ShareLinkProvider parameter scope with a link to crash-analysis views for the crash view
 * model's entity. It parses filters from the config title and reads crash details from the
 * repository summaries. From these it builds two maps: one for the main view (guid and sticky
 * preferences) and one for the stacked view (the same plus chart filter, fingerprint and crash
 * location).
 */
package com.newrelic.feature.mobile.ui.trace.ui

import com.newrelic.common.date.NRTime
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.ui.config.tracedetail.MobileCrashTraceConfig

/**
 * Implements Function1 directly, so an instance can be handed to buildShareIntent wherever a
 * parameter lambda is expected.
 */
class ShareIntentParamsLambda(
    viewModel: MobileCrashTraceDetailViewModel,
) :
    Function1<ShareLinkProvider.ParamsScope, Unit> {
    private val viewModel: MobileCrashTraceDetailViewModel = viewModel

    override fun invoke(scope: ShareLinkProvider.ParamsScope): Unit {
        // Any config that is not a MobileCrashTraceConfig, including null, returns early and
        // leaves the scope untouched.
        val config: MobileCrashTraceConfig? = viewModel.config as? MobileCrashTraceConfig
        if (config == null) {
            return
        } else {
            // One map instance is shared by both parameter maps; it pins the version dropdown to
            // "All versions".
            val stickyPrefVersion = mutableMapOf(Pair("versionDropdownSticky", listOf("All versions")))
            val hashMap = mutableMapOf<String, Any?>(Pair("entityGuid", viewModel.entityGuid))
            val map = mutableMapOf<String, Any?>(Pair("entityGuid", viewModel.entityGuid))
            // Elements are cast back to NrqlFilter in each predicate below; a filter whose
            // attribute is null never matches.
            val nrqlFilters = NrqlFilter.parseFilters(config.title) as Iterable<*>
            val chartFilter =
                nrqlFilters.firstOrNull {
                    val attribute: FilterAttribute? = (it as NrqlFilter).attribute
                    var key: String? = null
                    if (attribute != null) {
                        key = attribute.key
                    }
                    "chartFilters" == key
                } as NrqlFilter?
            if (chartFilter != null) {
                // Only the first value is kept; a matching filter with no values gives "".
                map["chartFilters"] = chartFilter.values.firstOrNull() ?: ""
            }
            val firstOrNull =
                nrqlFilters.firstOrNull {
                    val attribute: FilterAttribute? = (it as NrqlFilter).attribute
                    var key: String? = null
                    if (attribute != null) {
                        key = attribute.key
                    }
                    "fingerprint" == key
                } as NrqlFilter?
            if (firstOrNull != null) {
                // The fingerprint filter is sent under the key crashFingerprint.
                map["crashFingerprint"] = firstOrNull.values.firstOrNull() ?: ""
            }
            val repository = viewModel.repository
            if (repository != null) {
                // If several summaries are named crashLocation, the last one wins; with a null
                // repository, no crashLocation is sent.
                for (summary in repository.summaryList) {
                    if ("crashLocation" == summary.attributeName) {
                        map["crashLocation"] = summary.value
                    }
                    if ("appVersion" == summary.attributeName) {
                        val value = summary.value
                        if ((value?.length ?: 0) > 0) {
                        }
                    }
                }
            }
            hashMap["entityStickyPreferences"] = stickyPrefVersion
            map["entityStickyPreferences"] = stickyPrefVersion
            // The platform state limits entities to mobile applications over the last seven days.
            // The main view gets hashMap, and the stacked view gets the detail map.
            scope.launcher("nr1-core.launcher")
                .platformState(
                    "(domain='MOBILE' AND type='APPLICATION')",
                    NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days)
                )
                .main("crash-analysis.home", hashMap)
                .stackedNerdlet("crash-analysis.crash-occurrences", map)
            return
        }
    }
}
