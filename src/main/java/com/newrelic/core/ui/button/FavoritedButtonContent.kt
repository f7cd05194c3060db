/*
 * Draws a clickable favorite icon whose tint and size animate from one transition keyed on the
 * checked flag. The tint moves between the danger and onDanger colour tokens. The size target is
 * always 24dp, so the size only changes during the pop played when the flag turns true. The icon
 * falls back to a rounded hexagon when the themed vector is null.
 */
package com.newrelic.core.ui.button

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.ImageVectorIcon
import app.icons.Icons2
import com.newrelic.theme.icon.composableIcon
import theme2.ColorTokens

@Composable
internal fun FavoritedButtonContent(
    checked: Boolean,
    onClick: () -> Unit
) {
    val transition = updateTransition(targetState = checked, label = "Checked indicator")

    val tint by transition.animateColor(
        label = "Tint"
    ) { isChecked ->
        if (isChecked) {
            ColorTokens.danger
        } else {
            ColorTokens.onDanger
        }
    }

    val size by transition.animateDp(
        transitionSpec = {
            if (false isTransitioningTo true) {
                // The pop runs for 250ms: 30dp at the start, 35dp at 15ms, 40dp at 75ms and 35dp
                // at 150ms, then it settles on the 24dp target.
                keyframes {
                    durationMillis = 250
                    30.dp at 0 with LinearOutSlowInEasing
                    35.dp at 15 with FastOutLinearInEasing
                    40.dp at 75 // ms
                    35.dp at 150 // ms
                }
            } else {
                // Any other change, such as unchecking, springs softly to 24dp. This also pulls
                // the icon back if a pop is interrupted.
                spring(stiffness = 50f)
            }
        },
        label = "Size"
    ) {
        24.dp
    }

    composableIcon(
        modifier = Modifier
            .size(size = size)
            .clickable(onClick = remember(onClick) { { onClick() } }),
        icon = ImageVectorIcon(
            if (checked) {
                Icons2.favoriteChecked ?: Icons.Rounded.Hexagon
            } else {
                Icons2.favoriteUnchecked ?: Icons.Rounded.Hexagon
            }
        ),
        tint = tint,
        contentDescription = "favorite icon"
    )
}
