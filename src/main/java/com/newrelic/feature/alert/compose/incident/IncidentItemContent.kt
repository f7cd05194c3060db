/*
 * Lays out the body of one incident card. A top row holds the date, then comes the name, then an
 * optional entity line. A bottom row shows priority at the start and status at the end. It is a
 * composable function object over ColumnScope. It ignores that scope and builds its own full-width
 * Column with 8dp horizontal padding.
 */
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.newrelic.domain.alert.model.Incident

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
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(incident.dateString, style = MaterialTheme.typography.bodyMedium)
            }

            // Incident name
            Text(incident.name, style = MaterialTheme.typography.titleMedium)

            // Incident entity
            incident.entity?.let {
                // The spacer and the entity text are drawn only when entity is non-null. A null
                // entity leaves no 8dp gap between the name and the priority row.
                Spacer(Modifier.size(8.dp))
                Text(it, style = MaterialTheme.typography.bodyMedium)
            }

            // Incident priority and status
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // SpaceBetween in a full-width row pushes priority to the start and status to the
                // end, however wide each one is.
                IncidentItemPriority(incident)
                IncidentItemStatus(incident)
            }
        }
    }
}
