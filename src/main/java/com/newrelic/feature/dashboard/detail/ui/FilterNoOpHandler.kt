/*
 * A filter callback that does nothing with any filter given.
 */
package com.newrelic.feature.dashboard.detail.ui

import com.newrelic.core.nrql.domain.NrqlFilter

private object FilterNoOpHandler : (NrqlFilter) -> Unit {
    override fun invoke(filter: NrqlFilter) {
    }
}
