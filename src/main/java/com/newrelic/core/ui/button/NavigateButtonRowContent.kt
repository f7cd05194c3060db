/*
 * Returns a composable lambda that a button row runs later, so calling navigateButtonRowContent
 * draws nothing itself. Inside, a weighted column takes all the width left after the trailing
 * icon, so a long title is cut with an ellipsis instead of pushing that icon off the row. The
 * description argument is used only for the trailing icon; the leading icon always gets its own
 * fixed content description.
 */
package com.newrelic.core.ui.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.icon
import com.newrelic.theme.icon.composableIcon
import app.icons.Icons2
import app.icons.MenuIcon

// Row content of NavigateButton: optional leading icon and a single-line title, followed by the trailing navigate icon.
internal fun navigateButtonRowContent(
    description: String,
    icon: MenuIcon?,
    title: String,
): @Composable RowScope.() -> Unit = {
    Row {
        Column(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) {
                    composableIcon(
                        icon = icon,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        contentDescription = "Selected",
                    )
                    // The 8 dp gap is added only together with the icon, so a title without an
                    // icon starts at the column's left edge.
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Text(
                    text = title,
                    modifier = Modifier.wrapContentHeight(),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        icon(Icons2.navigate, description)
    }
}
