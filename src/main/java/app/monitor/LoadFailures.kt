/*
 * Result state holding the failures for an entity guid at a time.
 */
package app.monitor

import com.newrelic.common.date.NRTime

data class LoadFailures(val failures: List<Any?>,
val currentTime: NRTime, val entityGuid: String) : ResultState()
