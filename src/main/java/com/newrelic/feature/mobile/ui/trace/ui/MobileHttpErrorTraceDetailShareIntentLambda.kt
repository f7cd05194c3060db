/*
 * Fills share-link parameters for an HTTP error trace. It puts the entity GUID and the config's
 * title into one map, then opens the mobile HTTP errors redirect nerdlet using the view model's
 * time range.
 */
package com.newrelic.feature.mobile.ui.trace.ui

import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.ui.config.tracedetail.MobileHttpErrorTraceConfig

internal class MobileHttpErrorTraceDetailShareIntentLambda(private val viewModel: MobileHttpErrorTraceDetailViewModel) :
    (ShareLinkProvider.ParamsScope) -> Unit {

    override fun invoke(scope: ShareLinkProvider.ParamsScope) {
        // When the config is not a MobileHttpErrorTraceConfig, no link parameters are added.
        val httpConfig = viewModel.config as? MobileHttpErrorTraceConfig ?: return

            val detail: MutableMap<String, Any?> =
                mutableMapOf("entityGuid" to viewModel.entityGuid)

            // httpErrorUuid takes the config's title, not a separate view model field.
            detail["httpErrorUuid"] = httpConfig.title

            scope.launcher("nr1-core.launcher").
            platformState(timeRange = viewModel.timeRange)
                .main("mobile-redirectors.mobile-http-errors", detail)
    }
}
