/*
 * Sends the DeviceNotifyMutation query for one device and returns whatever queryAsync yields. The
 * device id travels in DeviceNotifyVariables, so the query text stays fixed. Headers and account
 * scoping match the other device requests here.
 */
package com.newrelic.domain.devices.dao

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.data.devices.query.DeviceNotifyMutation

internal suspend fun QuabedorServiceV2.notifyDeviceRequest(accountId: Long, deviceId: String) =
    queryAsync(
        headers = KotlinHelpers.buildQueryHeaders(
            product = ProductFeatures.MOBILE_APP,
            feature = QuerySource.Feature.PUSH_NOTIFICATION
        ),
        accountId = accountId,
        body = NerdQuery(
            query = DeviceNotifyMutation.query,
            variables = DeviceNotifyMutation.DeviceNotifyVariables(deviceId)
        )
    )
