/*
 * Fills a share link's parameter scope for the hex trace detail screen. It reads the view model's
 * config, entity GUID, repository summary and time range, builds two parameter maps, and chains
 * launcher, platform state, main nerdlet and stacked nerdlet calls on the scope.
 */
package com.newrelic.feature.mobile.ui.trace.ui

import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.ui.config.tracedetail.MobileHexTraceConfig

internal class MobileHexTraceDetailShareIntentLambda(private val viewModel: MobileHexTraceDetailViewModel) :
    (ShareLinkProvider.ParamsScope) -> Unit {

    override fun invoke(scope: ShareLinkProvider.ParamsScope) {
        // When the config is not a MobileHexTraceConfig, no link parameters are added at all.
        val hexConfig = viewModel.config as? MobileHexTraceConfig ?: return
            // Both parameter maps get this same instance under entityStickyPreferences, so a
            // change to it shows up in both.
            val extraPref: MutableMap<String, Any?> =
                mutableMapOf("versionDropdownSticky" to listOf("All versions"))

            val detail: MutableMap<String, Any?> =
                mutableMapOf("entityGuid" to viewModel.entityGuid)
            // Parameters for the stacked nerdlet. It starts with the same entity GUID as detail
            // and may also gain chartFilters and exceptionLocation.
            val map: MutableMap<String, Any?> =
                mutableMapOf("entityGuid" to viewModel.entityGuid)

            // The config's title is parsed as filters, and only the first filter whose attribute
            // key is chartFilters is used. A filter with a null attribute never matches.
            val filter = NrqlFilter.parseFilters(hexConfig.title).firstOrNull { it.attribute?.key == "chartFilters" }
            if (filter != null) {
                // A matching filter with no values still adds the key, with an empty string as its
                // value.
                map["chartFilters"] = filter.values.firstOrNull() ?: ""
            }
                val repository = viewModel.repository
                if (repository != null) {
                    repository.summaryList.forEach {
                        // If several summary entries are named exceptionLocation, the last one
                        // wins. A null value is stored as null.
                        if (it.attributeName == "exceptionLocation") map["exceptionLocation"] = it.value
                        // The app version is read but not added to the link parameters.
                        if (it.attributeName == "appVersion") { it.value?.length
                        }
                    }
                }
            detail["entityStickyPreferences"] = extraPref
            map["entityStickyPreferences"] = extraPref
            // The calls run in this order: launcher, then platform state with the view model's
            // time range, then the main nerdlet with detail, then the stacked nerdlet with map.
            scope.launcher("nr1-core.launcher")
                .platformState(timeRange = viewModel.timeRange)
                .main("handled-exceptions.home", detail)
                .stackedNerdlet("handled-exceptions.location-details", map)
    }
}
