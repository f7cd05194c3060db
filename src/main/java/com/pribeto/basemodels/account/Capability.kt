/*
 * Wraps one capability name in a parcelable value and keeps the known capability strings as
 * constants. isAdmin scans a list for any of the four user- or role-management capabilities.
 */
package com.pribeto.basemodels.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Account Capabilities allow us to determine whether an account has permissions for certain
 * actions.
 */
@Parcelize
data class Capability(val name: String? = null) : Parcelable {
  companion object {

    const val CLOSE_INCIDENT_CAPABILITY = "alerts.create.condition"
    const val ACKNOWLEDGE_INCIDENT_CAPABILTIY = "alerts.acknowledge.incident"
    const val RESOLVE_MOBILE_CRASH_CAPABILTIY = "mobile.resolve_occurrences.crashes"
    const val DISABLE_MONITOR_CAPABILITY = "synthetics.delete.monitors"
    const val MANAGE_ISSUE_CAPABILITY = "applied_intelligence.manage.issue"
    const val CORE_MONITORING_CAPABILITY = "user.view.core_monitoring"
    const val FULL_STACK_MONITORING_CAPABILITY = "user.view.full_stack_monitoring"
    const val CORE_CREATE_SESSION_CAPABILITY = "user.create.full_platform_session"
    const val INTERNAL_IMPERSONATE_USERS = "internal.impersonate.users"
    const val ACCOUNT_CREATE_USERS = "account.create.users"
    const val ACCOUNT_UPDATE_ROLES = "account.update.roles"
    const val AUTH_DOMAIN_CREATE_USERS = "authentication_domain.create.users"
    const val AUTH_DOMAIN_UPDATE_ROLES = "authentication_domain.update.roles"

    /**
     * Null names are skipped, and an empty list returns false. Because forEach and let are inline,
     * the return inside them exits isAdmin at the first match.
     */
    fun isAdmin(capabilities: List<Capability>): Boolean {
      capabilities.forEach {
        it.name?.let {
          // The constants are joined into one alternation regex and tested with containsMatchIn,
          // so a name that only contains one of them as a substring also counts as admin.
          if (("$ACCOUNT_CREATE_USERS|$ACCOUNT_UPDATE_ROLES|" +
              "$AUTH_DOMAIN_CREATE_USERS|$AUTH_DOMAIN_UPDATE_ROLES").toRegex().containsMatchIn(it))
            return true
        }
      }
      return false
    }
  }
}
