/*
 * Sends a fixed mutation, with no variables, that asks the server to push a test notification to
 * every device of the account. The call carries the same mobile-app and push-notification headers
 * as the other device requests.
 */
package com.newrelic.domain.devices.dao

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2

/**
 * Named arguments let body come before accountId without changing the call.
 */
internal suspend fun QuabedorServiceV2.notifyAllDevicesRequest(accountId: Long) =
    queryAsync(
        headers = KotlinHelpers.buildQueryHeaders(
            product = ProductFeatures.MOBILE_APP,
            feature = QuerySource.Feature.PUSH_NOTIFICATION
        ),
        body = NerdQuery(query = "mutation { mobilePushNotificationSendTestPushToAll { message } }"),
        accountId = accountId
    )
