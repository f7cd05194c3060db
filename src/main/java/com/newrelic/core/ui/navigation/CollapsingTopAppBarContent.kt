/*
 * Renders a top app bar whose chip area changes form with collapseFraction. The action bar and any
 * extra content sit in a column. When chips exist, a divider follows, then either a wrapping row
 * of chip buttons or a drop-down list. These children go to CollapsingTopAppBarLayout in that
 * order, together with the same collapseFraction. The chip row reports its pixel height through
 * onHeightChanged and fades with alpha.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.newrelic.core.ui.DropDownList
import com.newrelic.theme.icon.composableIcon
import app.lifecycle.DropDownListItemData
import app.topbar.StaticNavigationConfig

/**
 * Emits the bar, its actions and its chips where it is called.
 */
@Composable
internal fun CollapsingTopAppBarContent(
    chips: List<DropDownListItemData>,
    collapseFraction: Float,
    onHeightChanged: (Int) -> Unit,
    alpha: Float,
    title: String,
    content: @Composable () -> Unit,
    actions: List<Any>,
    icon: ImageVector?,
    onNavigationClick: () -> Unit,
    subtitle: String,
    extraContent: StaticNavigationConfig?,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (chips.isNotEmpty()) {
                    // With chips the box takes all available height so the chip area has room;
                    // without chips it is fixed at a single 64dp bar height.
                    Modifier.fillMaxHeight()
                } else {
                    Modifier.height(64.dp)
                }
            )

    ) {
        // Children are emitted as the column, then the divider, then the chip area, so any
        // placement that picks them by index sees them at positions 0, 1 and 2.
        CollapsingTopAppBarLayout(
            collapseFraction = collapseFraction,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                nrTopAppActionBar(
                    title = title,
                    content = content,
                    actions = actions,
                    icon = icon,
                    onNavigationClick = onNavigationClick,
                    subtitle = subtitle,
                )
                // Extra content appears only when both the config and its content lambda are
                // non-null.
                extraContent?.content?.invoke()
            }

            if (chips.isNotEmpty()) {
                // The divider is emitted only alongside chips, so a bar without chips has a single
                // child.
                Divider(
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.onTertiary
                )
                // Chips are laid out in a row while expanded and collapse into a drop-down list.
                if (collapseFraction >= 0.05f) {
                    // At 0.05 or above (for example 0.5) the row is shown; below it (for example
                    // 0.02) the drop-down replaces it, the same cutoff PlacementLambda uses.
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned {
                                // Called on every repositioning, not just the first, with the
                                // row's height in pixels rather than dp.
                                onHeightChanged(it.size.height)
                            }
                            .padding(horizontal = 8.dp)
                            .alpha(alpha),
                        mainAxisSpacing = 8.dp,
                        crossAxisSpacing = 4.dp, mainAxisAlignment = MainAxisAlignment.Center
                    ) {
                        // Every chip carries the same test tag, so tests can find the chips as a
                        // group but not tell them apart by tag.
                        chips.forEach { chipItem ->
                            ElevatedButton(
                                onClick = chipItem.onClick,
                                modifier = Modifier.testTag("ENTITY_DETAIL_CHIPS"),
                                contentPadding = PaddingValues(8.dp)
                            ) {
                                chipItem.icon?.also { chipIcon ->
                                    composableIcon(
                                        icon = chipIcon,
                                        tint = MaterialTheme.colorScheme.primary,
                                        desc = "${chipItem.title} icon"
                                    )
                                    // The spacer exists only alongside an icon, so a chip without
                                    // an icon starts directly with its title.
                                    Spacer(modifier = Modifier.width(4.dp))
                                }

                                Text(
                                    text = chipItem.title,
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                        }
                    }
                } else {
                    // Only the first chip marked selected supplies the shown value; if none is
                    // selected, the fallback is passed instead.
                    DropDownList(
                        selectedValue = chips.firstOrNull { it.isSelected }?.title ?: "",
                        dropDownList = chips
                    )
                }
            }
        }
    }
}
