package com.newrelic.feature.synthetics.ui

import app.format2.LocationStat

/**
 * Click callback of a location row in [monitorEntityLocationSection]; passes the row's location to [onClick].
 */
class MonitorEntityLocationClickLambda(
  val onClick: ((LocationStat) -> Unit),
  val location: LocationStat,
) : Function0<Unit> {

  override fun invoke() {
    // Each row holds its own instance, so a click reports that row's location.
    onClick.invoke(location)
  }
}
