package com.newrelic.feature.accounts

import androidx.navigation.NavDeepLinkDslBuilder

internal class BasicUserRestrictedDeepLink(
    private val accountId: String
) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "nr-link://$accountId/basic_user_restricted_route"
    }
}
