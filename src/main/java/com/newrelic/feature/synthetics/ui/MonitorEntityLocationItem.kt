/*
 * Renders one location row of a lazy list as a surface-colored subsection holding the location
 * detail, followed by an 8dp background-colored gap. The caller passes the row's index and the
 * full locations list so the gap can be left off after the final row. Clicks are handed through
 * unchanged to the detail.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format2.LocationStat
import app.monitor.EntityDataLoaded
import com.newrelic.core.ui.text.DetailSubsection

// Content of one location entry; a separator follows every entry except the last.
@Composable
internal fun LazyItemScope.MonitorEntityLocationItem(
    index: Int,
    locations: List<LocationStat>,
    locationList: List<MonitorPrivateLocation>,
    location: LocationStat,
    entity: EntityDataLoaded,
    onLocationClick: (LocationStat) -> Unit,
) {
    // Top padding is zero, while start, end and bottom get 8dp.
    DetailSubsection(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface),
        contentPadding = PaddingValues(
            start = 8.dp,
            top = 0.dp,
            end = 8.dp,
            bottom = 8.dp
        )
    ) {
        // locationList and entity are only forwarded here.
        MonitorEntityLocationDetail(
            locationList = locationList,
            location = location,
            entity = entity,
            onLocationClick = onLocationClick
        )
    }

    // With 3 locations, indexes 0 and 1 get a gap and index 2 does not.
    if (index != locations.lastIndex) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(MaterialTheme.colorScheme.background)
        )
    }
}
