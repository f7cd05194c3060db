package com.newrelic.feature.alert.compose.incident

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.text.AppText
import com.newrelic.core.ui.text.AppTitle
import com.newrelic.domain.alert.model.Incident

/**
 * Incident card body, top to bottom: date, name, optional entity, then priority and status.
 */
internal class IncidentItemContent(private val incident: Incident) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With only the date inside, SpaceBetween leaves it at the start edge.
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                AppText(incident.dateString)
            }

            // Incident name
            AppTitle(incident.name)

            // Incident entity
            incident.entity?.let {
                // The spacer is added only when entity is non-null, so an absent entity leaves no
                // gap.
                Spacer(Modifier.size(8.dp))
                AppText(it)
            }

            // Incident priority and status
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // SpaceBetween puts priority at the start edge and status at the end edge.
                IncidentItemPriority(incident)
                IncidentItemStatus(incident)
            }
        }
    }
}
