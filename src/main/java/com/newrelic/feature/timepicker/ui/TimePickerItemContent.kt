/*
 * Draws one row of the time picker list for the item at a given index. Compare items are handed
 * whole to TimePickerCompareRow. Every other item becomes a full-width clickable box with an
 * optional calendar icon, a text label, a check icon when it matches the selection, and a 1dp
 * divider below it. Clicks go through a TimePickerItemClick built from the item, the current
 * selection and the callbacks, and the object is meant to be invoked once per index by a lazy
 * list.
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.IconResource
import app.icons.Icons2
import app.icons.ImageVectorIcon
import app.time2.CompareItem
import app.time2.CustomTimeItem
import app.time2.DefaultTimeItem
import app.time2.TimedItem
import com.newrelic.theme.icon.composableIcon
import java.util.ArrayList

/**
 * Captures the whole list and the current selection rather than a single item, so the same
 * constructor arguments can serve any index; the LazyItemScope argument to invoke is not used.
 */
class TimePickerItemContent(private val timeItems: ArrayList<TimedItem>,
                            private val onItemSelected: (TimedItem) -> Unit,
                            private val backgroundColor: Color, private val selectedItem: TimedItem?,
                            private val onCustomClick: () -> Unit, private val onDefaultSelected: (TimedItem) -> Unit): (@Composable (LazyItemScope, Int) -> Unit)  {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within timeItems or the lookup throws; TimePickerListContent only
        // asks for indices below the list's count.
        val item = timeItems[index]
        if(item is CompareItem){
            TimePickerCompareRow(onItemSelected = onItemSelected, item, backgroundColor)
        } else {
            Box(modifier = Modifier
                .clickable(
                    onClick = TimePickerItemClick(onItemSelected, item, selectedItem, onCustomClick, onDefaultSelected)
                )
                .fillMaxWidth()
                .background(backgroundColor),
                contentAlignment = Alignment.TopStart,

                ) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(alignment = Alignment.CenterStart)
                        .padding(start = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    if (item is CustomTimeItem) {
                        composableIcon(
                            modifier = Modifier.padding(end = 8.dp),
                            icon = IconResource(R.drawable.ic_custom_calendar),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            contentDescription = "custom calendar icon"
                        )
                    }

                    // A DefaultTimeItem reads "Default" and a CustomTimeItem reads "Custom". Any
                    // other item reads "Last " plus its duration's display string. If the time or
                    // its duration is null, the label stays "Last " with nothing appended.
                    var label = "Last "
                    if (item is DefaultTimeItem) {
                        label = "Default"
                    } else if (item is CustomTimeItem) {
                        label = "Custom"
                    } else {
                        label += "${item.time?.duration?.displayString() ?: ""}"
                    }
                    Text(
                        text = label,
                        modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium
                    )
                }


                // The check icon shows when the item equals the selected one, or when its time is
                // equivalent to the selected item's time. A null time on this item makes the safe
                // call yield null, which fails the == true test, so such an item only matches by
                // equality.
                if(item == selectedItem || item.time?.isEquivalentTo(selectedItem?.time) == true) {
                    composableIcon(
                        modifier = Modifier
                            .padding(end = 24.dp)
                            .align(Alignment.CenterEnd)
                            ,
                        icon = ImageVectorIcon(Icons2.Selected),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        contentDescription = "selected icon")

                }
            }
            // The divider is drawn as a sibling after the clickable box, so it sits outside the
            // click area, below every non-compare row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.outlineVariant)
            )
        }
    }
}
