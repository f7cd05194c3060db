/*
 * Lays out one errors inbox group as a padded card of four stacked rows, all read from the
 * ErrorsInboxGroup the class holds. The first row sets a domain icon and a single-line name
 * against the total count. The second shows the message, and the third puts a severity-colored
 * square beside the entity name. The last spreads the first-to-last-seen range against the state.
 * Invoke is an extension on ColumnScope, so it can only be called from inside a Column content
 * lambda, and it adds its own nested Column there. Nothing is remembered between compositions, so
 * every value is reread from item.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import colors.colorFor
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.ui.list.HealthSquare
import com.newrelic.theme.icon.composableIcon
import icons.IconIds
import app.icons.IconResource
import model.ErrorsInboxGroup

class ZennoNoItemColumnContent(private val item: ErrorsInboxGroup) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the icon-and-name group to the start and the count to the far
            // end, and Absolute keeps that order in right-to-left layouts as well.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Icon chosen by the entity's domain
                    val iconDomainType = when (item.entityInfo.domain) {
                        "BROWSER" -> IconResource(IconIds.BROWSER)
                        "APM" -> IconResource(IconIds.APM)
                        "MOBILE" -> IconResource(IconIds.MOBILE)
                        else -> IconResource(IconIds.DEFAULT)
                    }

                    // The icon is tinted with onSurface so it follows the theme; any domain other
                    // than the three exact, case-sensitive uppercase strings above gets the
                    // default icon.
                    composableIcon(
                        Modifier,
                        iconDomainType,
                        tint = MaterialTheme.colorScheme.onSurface,
                        contentDescription = "error type"
                    )

                    Text(text = item.name, maxLines = 1)
                }

                Text(text = item.totalCount.toString())
            }

            Text(text = item.message, fontWeight = FontWeight.Light)

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The square's color comes from the alert severity mapped through the theme's
                // color scheme, and it is worked out again when the system switches between light
                // and dark.
                val healthColor = MaterialTheme.colorScheme.colorFor(
                    AlertSeverity.fromValue(item.entityInfo.alertSeverity),
                    darkTheme = isSystemInDarkTheme()
                )
                HealthSquare(
                    modifier = Modifier.padding(0.dp),
                    color = healthColor,
                )
                Spacer(Modifier.width(4.dp))
                Text(text = item.entityInfo.entityName)
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both timestamps use their default string form, joined by a dash, so no date
                // formatting happens here.
                Text(
                    text = "${item.firstSeenAt} - ${item.lastSeenAt}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
                Text(
                    text = item.state,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
