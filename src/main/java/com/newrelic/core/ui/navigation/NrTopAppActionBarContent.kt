/*
 * Draws a top app bar row as an object that callers invoke like a composable lambda. Left to right
 * it holds a navigation icon button, optional extra navigation content, a title column that takes
 * the leftover width, and the trailing action slots. The title and subtitle sizes are kept in
 * remembered state, and ResponsiveText's overflow callback shrinks them by 1% at a time.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.newrelic.core.ui.text.ResponsiveText

internal class NrTopAppActionBarContent(
    private val onNavigate: () -> Unit,
    private val navigationContent: (@Composable () -> Unit)?,
    private val icon: ImageVector,
    private val iconDescription: String,
    private val title: String,
    private val subtitle: String?,
    private val actions: List<@Composable (RowScope.() -> Unit)>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Built on every composition, but only its first fontSize seeds the remembered state
        // below.
        val titleStyle = MaterialTheme.typography.titleMedium.copy(
            fontWeight = FontWeight.SemiBold
        )
        // The remember has no keys, so a later theme change does not reset the size that has
        // already shrunk.
        val fontSizeState = remember {
            mutableStateOf(titleStyle.fontSize)
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                modifier = Modifier.padding(start = 4.dp),
                onClick = onNavigate
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = iconDescription,
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            // When this is null the slot is empty and the title column follows the icon button
            // directly.
            navigationContent?.invoke()

            // A weight of 1f gives the column only the width left after the icon, the navigation
            // content and the actions are measured, so more actions leave less room for the title.
            Column(
                modifier = Modifier.weight(
                    weight = 1f
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each overflow writes 99% of the current size back into the state, for example
                // 16.sp becomes 15.84.sp, and ResponsiveText then recomposes with the smaller
                // size.
                @OptIn(ExperimentalTextApi::class)
                ResponsiveText(
                    text = title,
                    minimumFontSize = LabelTextSize,
                    style = titleStyle,
                    fontSize = fontSizeState.value,
                    onOverflow = {
                        fontSizeState.value = fontSizeState.value * 0.99
                    },
                )

                // A null subtitle adds nothing, so the title is the only entry in the column.
                subtitle?.let {
                    // This remember sits inside the let, so if the subtitle becomes null and later
                    // returns, the size starts again at 12.sp.
                    val subtitleFontSizeState = remember {
                        mutableStateOf(12.sp)
                    }
                    // The subtitle starts at 12.sp and passes 8.sp as its minimum, so it shrinks
                    // independently of the title.
                    @OptIn(ExperimentalTextApi::class)
                    ResponsiveText(
                        text = it,
                        minimumFontSize = 8.sp,
                        style = MaterialTheme.typography.titleSmall,
                        fontSize = subtitleFontSizeState.value,
                        onOverflow = {
                            subtitleFontSizeState.value = subtitleFontSizeState.value * 0.99
                        },
                    )
                }
            }

            // fillMaxHeight together with vertical centering keeps the actions aligned with the
            // icon button at full bar height.
            Row(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                actions.forEach {
                    // Each action runs with this Row's scope as its receiver, so it can use
                    // RowScope modifiers, and it is placed in list order.
                    this.it()
                }
            }
        }
    }
}
