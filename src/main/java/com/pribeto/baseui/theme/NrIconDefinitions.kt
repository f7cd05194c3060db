/*
 * Renders theme icons as Material icons. ComposableIcon picks the vector or resource-painter
 * overload from the icon's type, and RotatingComposableIcon animates a rotation angle before
 * handing off to ComposableIcon with a fixed "Selected" content description.
 */
package com.pribeto.baseui.theme

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import app.theme.ImageIcon
import app.theme.PainterIcon
import app.theme.ThemeIcon



@Composable
fun ComposableIcon(
    modifier: Modifier = Modifier,
    icon: ThemeIcon,
    iconColor: Color,
    contentDescription: String?,
) {
    // An icon that is neither an ImageIcon nor a PainterIcon draws nothing.
    when (icon) {
        is ImageIcon -> {
            Icon(
                modifier = modifier,
                tint = iconColor,
                imageVector = icon.imageVector,
                contentDescription = contentDescription,
            )
        }

        is PainterIcon -> {
            Icon(
                modifier = modifier,
                tint = iconColor,
                painter = painterResource(icon.resourceId),
                contentDescription = contentDescription,
            )
        }
    }
}

@Composable
fun RotatingComposableIcon(
    modifier: Modifier = Modifier,
    icon: ThemeIcon,
    iconColor: Color,
    rotation: Float,
) {
    // Remembers the latest requested rotation so the animation target follows it
    var rot by remember { mutableFloatStateOf(0f) }
    // rot is updated during composition before the animation reads it, so on first composition it
    // already holds the requested value: a first rotation of 180 shows at once, while a later
    // change to 90 animates from 180 to 90 over tween's default 300 ms.
    if (rotation != rot) rot = rotation

    val angle by animateFloatAsState(targetValue = rot, animationSpec = tween())

    ComposableIcon(
        modifier = modifier.rotate(angle),
        icon = icon,
        contentDescription = "Selected",
        iconColor = iconColor,
    )
}
