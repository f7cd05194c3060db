/*
 * Shows one incident as a tappable card and supplies the priority and status badges for it. The
 * priority badge takes its colour from a severity lookup that depends on the priority and on the
 * system theme.
 */
package com.newrelic.feature.alert.compose.incident

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.badge
import com.newrelic.domain.alert.model.Incident
import theme2.ColorSchemeHolder

/**
 * Makes the whole card, with 4 dp padding, report this incident to onClick when tapped; callers
 * can override the card elevation, which defaults to the elevated style.
 */
@Composable
fun IncidentItem(
    incident: Incident,
    elevation: CardElevation = CardDefaults.elevatedCardElevation(),
    onClick: (Incident) -> Unit
) {
    Card(
        modifier = Modifier
            .clickable(onClick = { onClick(incident) })
            .fillMaxWidth()
            .padding(4.dp),
        elevation = elevation
    ) {
        // IncidentItemContent(incident) returns something that is invoked with the card's content
        // scope, so the row is drawn inside the card.
        IncidentItemContent(incident)(this)
    }
}

@Composable
fun IncidentItemPriority(incident: Incident) {
    val priority = incident.priority
    MaterialTheme.colorScheme
    // The severity colour is looked up by the priority's enum name plus a light-mode flag, which
    // is the inverse of isSystemInDarkTheme(). The label is always drawn in opaque white.
    badge(
        text = priority.label,
        color = ColorSchemeHolder.getSeverityColor(
            priority.name,
            !isSystemInDarkTheme()
        ),
        contentColor = Color(0XFFFFFFFF)
    )
}

@Composable
fun IncidentItemStatus(incident: Incident) {
    // Status uses the badge's default colours, with only the state's label as text.
    badge(text = incident.state.label)
}
