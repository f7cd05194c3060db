/*
 * Decides permissions by checking whether an account's capabilities contain a specific named
 * capability; a null account or null capabilities gives false.
 */
package com.newrelic.core.account.provider

import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.Capability

internal object RBACChecker {

  fun canDisableMonitors(account: Account?): Boolean {
    return account?.capabilities?.contains(Capability("synthetics.delete.monitors")) ?: false
  }

  fun canManageIssues(account: Account?): Boolean {
    return account?.capabilities?.contains(Capability("applied_intelligence.manage.issue")) ?: false
  }
}
