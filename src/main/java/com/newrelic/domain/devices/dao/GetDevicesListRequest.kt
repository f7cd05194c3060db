/*
 * Requests an account's push-notification device list by sending the shared DeviceListQuery text
 * with no variables. The mobile-app and push-notification headers tag the call, and the result is
 * whatever queryAsync yields.
 */
package com.newrelic.domain.devices.dao

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.data.devices.query.DeviceListQuery

internal suspend fun QuabedorServiceV2.getDevicesListRequest(accountId: Long) =
    queryAsync(
        headers = KotlinHelpers.buildQueryHeaders(
            product = ProductFeatures.MOBILE_APP,
            feature = QuerySource.Feature.PUSH_NOTIFICATION
        ),
        accountId = accountId,
        body = NerdQuery(query = DeviceListQuery.query)
    )
