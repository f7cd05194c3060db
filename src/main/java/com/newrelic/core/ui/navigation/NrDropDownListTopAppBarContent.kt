/*
 * Draws a top app bar and, below it, an optional drop-down selector. The class works as a
 * composable lambda: the constructor captures every input, and each call to invoke() lays them out
 * in a horizontally centered Column. nrTopAppActionBar always renders first. A divider and a
 * tinted row holding a DropDownList follow only when there are drop-down items. The row does not
 * use the selectedText constructor value, which goes only to the action bar; it takes its label
 * from the items themselves.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.lifecycle.DropDownListItemData
import com.newrelic.core.ui.DropDownList

class NrDropDownListTopAppBarContent(
    private val title: String,
    private val subtitle: String,
    private val navigationIcon: @Composable () -> Unit,
    private val actions: List<NrActionItem>,
    private val icon: ImageVector,
    private val onIconClick: () -> Unit,
    private val selectedText: String,
    private val dropDownItems: List<DropDownListItemData>,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This one value sets both the row's start padding and the spacer width, so the list
        // starts 24 + 24 = 48 dp from the row's left edge.
        val startPadding = 24
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            nrTopAppActionBar(
                title,
                subtitle,
                navigationIcon,
                actions,
                icon,
                onIconClick,
                selectedText = selectedText,
            )
            // With an empty item list only the action bar renders, with no divider and no empty
            // row.
            if (dropDownItems.isNotEmpty()) {
                Divider(
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.onTertiary,
                )
                Row(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.background.copy(
                                alpha = .1f
                            )
                        )
                        .padding(start = startPadding.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(Modifier.width(startPadding.dp))
                    // This shadows the selectedText property. It takes the title of the first item
                    // whose isSelected is true: for items A (unselected), B (selected) and C
                    // (selected) it yields "B". If no item is selected it yields an empty string.
                    val selectedText = dropDownItems.filter { ddi -> ddi.isSelected }
                        .firstOrNull()?.title ?: ""
                    DropDownList(
                        selectedText,
                        dropDownItems,
                        modifier = modifier
                    )
                }
            }
        }
    }
}
