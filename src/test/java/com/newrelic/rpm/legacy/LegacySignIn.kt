/*
 * Writes a signed-in user straight into the content provider: the user row, an account holding the
 * user as JSON, its token, and then that account as current. It returns the account, and the
 * legacy tests call it before opening screens that need a current account.
 */
package com.newrelic.rpm.legacy

import com.google.gson.Gson
import com.newrelic.rpm.model.login.LoginToken
import com.newrelic.rpm.model.login.NRAccount
import com.newrelic.rpm.model.login.NRUser
import com.newrelic.rpm.provider.ProviderContract
import com.newrelic.rpm.provider.ProviderHelper
import org.robolectric.RuntimeEnvironment

/** What the legacy login keeps for a signed-in user (LoginDAOImpl.getUserAndAccounts), then the account it makes current. */
internal fun signInLegacy(): NRAccount {
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    // The user's default account id is a String matching the account's numeric id.
    val user = NRUser().apply { id = 5000001; email = "ann.example@example.com"; default_account_id = "1000001" }
    val account = NRAccount().apply { accountId = 1000001; accountName = "Ann's account"; userId = user.id; userJson = Gson().toJson(user) }
    // The expiry is the largest Long, so no test clock ever reaches it.
    val token = LoginToken().apply { access_token = "access-token-ann-1"; refresh_token = "refresh-token-ann-1"; expires_at = Long.MAX_VALUE }
    resolver.insert(ProviderContract.Users.CONTENT_URI, ProviderHelper.getUserContentValues(user))
    ProviderHelper.addAccounts(resolver, listOf(account), token)
    // The token is stored again per account and user after the accounts are added.
    ProviderHelper.updateAccountTokenforAccountId(resolver, token, account.accountId, user.id)
    ProviderHelper.setCurrentAccount(resolver, account, token)
    return account
}
