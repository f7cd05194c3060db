/*
 * Draws one entity-type row: the item's icon beside a column holding its text over a divider.
 * invoke is a member extension on ColumnScope, so it is callable only where a ColumnScope receiver
 * and an instance of this class are both in scope.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.newrelic.domain.entity.ui.model.EntityTypeItem

class ListItemContent(private val item: EntityTypeItem) {

    @Composable
    operator fun ColumnScope.invoke() {
        // Top alignment keeps the icon level with the first line of text when the text wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 2.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // item.icon is used as a drawable resource id, drawn at a fixed 25 by 20dp.
            Icon(
                painter = painterResource(id = item.icon),
                contentDescription = null,
                modifier = Modifier
                    .width(25.dp)
                    .height(20.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The text's 5dp bottom padding plus the divider's 5dp top padding leave 10dp
                // between them.
                Text(
                    text = item.itemText,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.padding(bottom = 5.dp)
                )

                // Inside the text column, the divider starts after the icon and its 8dp gap, not
                // at the row's edge.
                HorizontalDivider(modifier = Modifier.padding(top = 5.dp))
            }
        }
    }
}
