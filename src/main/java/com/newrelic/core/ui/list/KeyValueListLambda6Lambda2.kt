/*
 * Callback that takes an NrqlFilter and ignores it, passed as onAddToQuery by KeyValueListLambda6.
 */
package com.newrelic.core.ui.list

import com.newrelic.core.nrql.domain.NrqlFilter

internal object KeyValueListLambda6Lambda2 : Function1<NrqlFilter, Unit> {
  override fun invoke(filter: NrqlFilter) {}
}
