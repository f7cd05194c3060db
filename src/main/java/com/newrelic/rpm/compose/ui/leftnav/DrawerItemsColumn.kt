/*
 * Lays out drawer entries as a top- and start-aligned column with one full-width row per item.
 * Each row stacks the item's icon and its label text in a single box. When the item has a count,
 * the icon is wrapped in a badge. A tap on a row is routed through onDrawerItemClick, together
 * with the caller's onItemClick and that row's item.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.nav.menu.DrawerItem

/**
 * The modifier is applied only to the outer column, and each row builds its own. textStyle styles
 * every label.
 */
@Composable
internal fun DrawerItemsColumn(
    modifier: Modifier,
    items: List<DrawerItem>,
    onItemClick: (DrawerItem) -> Unit,
    textStyle: TextStyle,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Rows follow list order, and an empty list draws an empty column. Clickable comes before
        // padding, so the whole row, including its 12dp padding, responds to taps.
        items.forEach { item: DrawerItem ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable { onDrawerItemClick(onItemClick, item) }
                        .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icon and label share one box; the label's start padding keeps it clear of the icon
                Box(contentAlignment = Alignment.TopStart) {
                    // Only a positive badgeCount gets a badge; a count of zero or below shows the
                    // bare icon. The BadgedBox is 18dp, the same size as the icon.
                    if (item.badgeCount > 0) {
                        BadgedBox(
                            badge = { NrDrawerBadge(item) },
                            modifier = Modifier.size(18.dp),
                        ) {
                            NrDrawerIcon(item = item)
                        }
                    } else {
                        NrDrawerIcon(item = item)
                    }
                    Spacer(Modifier.width(16.dp))
                    // The icon is 18dp and drawn at the box's start, so a 42dp start padding
                    // leaves a 24dp gap before the text. The text comes from the item's labelRes
                    // string resource.
                    Text(
                        modifier = Modifier.padding(start = 42.dp),
                        text = stringResource(item.labelRes),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = textStyle,
                    )
                }
            }
        }
    }
}
