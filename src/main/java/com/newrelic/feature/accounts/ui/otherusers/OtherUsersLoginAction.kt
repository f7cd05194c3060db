/*
 * Adapts the view model's onItemClicked to the suspend login callback type, returning its URL and
 * config pair unchanged for the list to act on.
 */
package com.newrelic.feature.accounts.ui.otherusers

import com.newrelic.core.account.entity.User
import com.newrelic.feature.login.webview.LoginWebViewConfig

class OtherUsersLoginAction(
    private val viewModel: OtherUsersViewModel
) : suspend (User.AuthenticationDomain) -> Pair<String?, LoginWebViewConfig?>{
    override suspend fun invoke(it: User.AuthenticationDomain): Pair<String?, LoginWebViewConfig?> {
        return viewModel.onItemClicked(it)
    }
}
