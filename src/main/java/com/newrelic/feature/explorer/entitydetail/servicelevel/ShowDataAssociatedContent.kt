/*
 * Composable section that shows the entity a service level is associated with: a centered bold
 * heading, then the associated name and type as start-aligned secondary text. Spacers of 6 dp
 * frame it above and below. The spacers and the Column are emitted as siblings into whatever
 * layout calls it.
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
internal fun ShowDataAssociatedContent(
    serviceLevel: ServiceLevelState
) {
    // The spacers sit outside the Column, so they add a vertical gap only when the caller stacks
    // its children vertically.
    Spacer(modifier = Modifier.height(6.dp))
    Column(
        modifier = Modifier.padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth is what lets TextAlign.Center center this heading, because the Column
        // itself aligns children to the start.
        Text(
            "Associated entity",
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
        )
        // Name and type are shown as given, with no check for empty values.
        Text(
            serviceLevel.associatedName,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            serviceLevel.associatedType,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
    Spacer(modifier = Modifier.height(6.dp))
}
