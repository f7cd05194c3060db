/*
 * Sends a GraphQL mutation that removes one push-notification device from an account and returns
 * whatever queryAsync yields. The call is tagged with mobile-app and push-notification headers.
 * The id goes in as a variable rather than into the query text, and the escaped \$ keeps Kotlin
 * from treating $deviceId as a string template.
 */
package com.newrelic.domain.devices.dao

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.data.devices.query.DeviceDeleteMutation

internal suspend fun QuabedorServiceV2.deleteDeviceRequest(accountId: Long, deviceId: String) =
    queryAsync(
        headers = KotlinHelpers.buildQueryHeaders(
            product = ProductFeatures.MOBILE_APP,
            feature = QuerySource.Feature.PUSH_NOTIFICATION
        ),
        accountId = accountId,
        body = NerdQuery(
            query = "mutation( \$deviceId: String!) {  mobilePushNotificationRemoveDevice( deviceId: \$deviceId) { message } }",
            variables = DeviceDeleteMutation.DeviceDeleteVariables(deviceId)
        )
    )
