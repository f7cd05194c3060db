/*
 * Builds the lazy-list body of the domain picker, emitting one OtherUsersListItem followed by a
 * Divider for each domain in users. The row callback runs the suspend login lookup in the held
 * coroutine scope. A null URL reports onSwitchClick(false, null). Any other URL opens
 * LoginActivity with the URL and revert config, then finishes the current screen when the context
 * is an Activity.
 */
package com.newrelic.feature.accounts.ui.otherusers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import com.newrelic.core.account.entity.User
import com.newrelic.feature.login.LoginActivity
import com.newrelic.feature.login.webview.LoginWebViewConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OtherUsersContentBody(
    private val users: List<User.AuthenticationDomain>,
    private val scope: CoroutineScope,
    private val onLoginClick: suspend (User.AuthenticationDomain) -> Pair<String?, LoginWebViewConfig?>,
    private val onSwitchClick: (Boolean, User.AuthenticationDomain?) -> Unit,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(users) { domain ->
            OtherUsersListItem(domain) { selected ->
                this@OtherUsersContentBody.scope.launch {
                    val (url, revertConfig) = onLoginClick(selected)
                    if (url == null) {
                        onSwitchClick(false, null)
                    } else {
                        // Restart the login flow for the selected domain and close the current activity
                        val intent = Intent(context, LoginActivity::class.java)
                        intent.putExtra("login_other_user_url", url)
                        intent.putExtra("login_revert_config", revertConfig)
                        // With CLEAR_TOP and SINGLE_TOP together, an existing LoginActivity in the
                        // task has the activities above it cleared and receives this intent
                        // instead of a new instance being created.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        context.startActivity(intent)
                        (context as? Activity)?.finish()
                    }
                }
            }
            Divider()
        }
    }
}
