/*
 * Adds one clickable row per time item to a lazy list, each followed by a 1dp divider. The class
 * implements (LazyListScope) -> Unit, so an instance can be passed wherever a lazy list content
 * lambda is expected. A tap on a custom item calls only onCustomClick. A tap on any other item
 * reports the item through onItemSelected and then calls onSelectionDone. A check icon marks every
 * row that matches selectedItem, either by equality or by an equivalent time.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.IconResource
import app.icons.Icons2
import app.icons.ImageVectorIcon
import app.time2.CustomTimeItem
import app.time2.TimedItem
import com.newrelic.theme.icon.composableIcon
import java.util.ArrayList

internal class LogsTimePickerItems(
    private val items: ArrayList<TimedItem>,
    private val backgroundColor: Color,
    private val onCustomClick: () -> Unit,
    private val onItemSelected: (TimedItem) -> Unit,
    private val onSelectionDone: () -> Unit,
    private val selectedItem: TimedItem?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are produced by position: the count and each item are both read from the same
        // ArrayList, and the item for a row is fetched by index when that row is composed.
        scope.items(
            count = items.size,
        ) { index ->
            val item = items[index]
            // Custom items never call onSelectionDone. For other items, onItemSelected runs before
            // onSelectionDone, so the selection is handed over before the completion callback
            // fires.
            val cardOnClick = {
                if (item is CustomTimeItem) {
                    onCustomClick()
                } else {
                    onItemSelected(item)
                    onSelectionDone()
                }
            }

            // The Box lets the label Row sit at CenterStart while the check icon is placed
            // independently at CenterEnd on the same row.
            Box(
                modifier = Modifier
                    .clickable { cardOnClick() }
                    .fillMaxWidth()
                    .background(backgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterStart)
                        .padding(start = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (item is CustomTimeItem) {
                        // Only custom rows get the leading calendar icon, so their label sits 8dp
                        // further right than the labels of other rows.
                        composableIcon(
                            icon = IconResource(2131231015),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            contentDescription = "custom calendar icon",
                            modifier = Modifier.padding(end = 8.dp),
                        )
                    }
                    // Custom rows read "Custom". Other rows read "Last " plus the duration's
                    // displayString; for example, "15 minutes" gives "Last 15 minutes". If time or
                    // duration is null, orEmpty leaves just "Last ".
                    Text(
                        text = (if (item is CustomTimeItem) "Custom" else "Last " + item.time?.duration?.displayString().orEmpty()),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                    )
                }

                // Selected when it is the current item or stands for an equivalent time
                val isSelected = (item == selectedItem) || (item.time?.isEquivalentTo(selectedItem?.time) == true)
                // The "== true" test counts a null comparison result as not selected. More than
                // one row can show the check when several items have times equivalent to the
                // selected one.
                if (isSelected) {
                    composableIcon(
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        contentDescription = "selected icon",
                        icon = ImageVectorIcon(Icons2.checkIcon),
                        modifier = Modifier
                            .padding(end = 24.dp)
                            .align(Alignment.CenterEnd),
                    )
                }
            }
            // The divider is drawn after every row, including the last one.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.outlineVariant),
            )
        }
    }
}
