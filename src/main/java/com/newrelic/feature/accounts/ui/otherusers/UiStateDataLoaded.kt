/*
 * A loaded screen state carrying the domains to list, which OtherUsersScreen receives as its
 * ApmErrorTraceConfig state.
 */
package com.newrelic.feature.accounts.ui.otherusers

import androidx.annotation.Keep
import com.newrelic.core.account.entity.User
import state.ApmErrorTraceConfig

@Keep
data class `UiState$DataLoaded`(val listItems: List<User.AuthenticationDomain>) : ApmErrorTraceConfig() {
    // Text form uses the short state name
    override fun toString(): String = "DataLoaded(listItems=$listItems)"
}
