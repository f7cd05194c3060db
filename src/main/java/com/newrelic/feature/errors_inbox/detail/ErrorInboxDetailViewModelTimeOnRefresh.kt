/*
 * Returns the given time unchanged and ignores the Unit refresh signal passed first.
 */
package com.newrelic.feature.errors_inbox.detail

import com.newrelic.common.date.NRTime

internal class ErrorInboxDetailViewModelTimeOnRefresh : suspend (Unit, NRTime) -> NRTime {
  override suspend fun invoke(unit: Unit, time: NRTime): NRTime = time
}
