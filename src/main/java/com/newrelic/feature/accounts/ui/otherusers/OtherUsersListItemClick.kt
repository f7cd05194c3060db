/*
 * Binds one domain to a click handler, giving a no-argument callback that passes that same domain
 * on every call.
 */
package com.newrelic.feature.accounts.ui.otherusers

import com.newrelic.core.account.entity.User

class OtherUsersListItemClick(
    private val onClick: (User.AuthenticationDomain) -> Unit,
    private val domain: User.AuthenticationDomain
) : () -> Unit{
    override fun invoke() {
        onClick(domain)
    }
}
