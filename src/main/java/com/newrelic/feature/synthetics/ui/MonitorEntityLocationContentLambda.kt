package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import app.monitor.EntityDataLoaded
import app.format2.LocationStat

/**
 * Content of a location row in [monitorEntityLocationSection]; the row is marked while its
 * location id is in [locations].
 */
class MonitorEntityLocationContentLambda(
  val locations: List<String>,
  val location: LocationStat,
  val listState: EntityDataLoaded,
  val onLocationClick: ((LocationStat) -> Unit),
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // This is a linear search of the id list on every run. An empty list leaves every row
    // unselected.
    val isSelected = locations.contains(location.locationId)
    // A new click lambda is built on each run, capturing this row's location and the shared
    // handler.
    MonitorLocationItem(
      listState.entity,
      location,
      MonitorEntityLocationClickLambda(
        onLocationClick,
        location
      ),
      isSelected, composer, 72, 0
    )
  }
}
