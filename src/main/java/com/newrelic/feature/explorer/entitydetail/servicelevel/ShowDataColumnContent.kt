/*
 * Composable header section for a service level. It shows the service level's name and an SLI
 * status heading, both centered. Below them is a start-aligned block with the target, time window,
 * creation date and, when present, the description. As in the associated-entity section, 6 dp
 * spacers before and after keep a fixed gap to neighbouring sections when the caller stacks them
 * vertically.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import app.servicelevel.model.ServiceLevelState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun ShowDataColumnContent(
    serviceLevel: ServiceLevelState
) {
    Spacer(modifier = Modifier.height(6.dp))
    // The outer Column centers its children horizontally. The two headings also fill the width, so
    // wrapped lines are centered too, not just the text block as a whole.
    Column(
        modifier = Modifier.padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            serviceLevel.name,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        Text(
            "SLI status",
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
        )
        // This nested Column overrides the outer centering, so the detail lines share one left
        // edge instead of each being centered by its own width.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each value is interpolated as-is through string templates, with no formatting or
            // unit added here.
            Text(
                "SLO Target: ${serviceLevel.target}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                "Time window: ${serviceLevel.timeWindow}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                "Creation date: ${serviceLevel.creationDate}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
            // isNullOrEmpty hides this line for both null and empty descriptions. A description of
            // only spaces still passes the check and shows as a Description label followed by
            // blanks.
            if (!serviceLevel.description.isNullOrEmpty()) {
                Text(
                    "Description: " + serviceLevel.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(6.dp))
}
