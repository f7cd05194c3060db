/*
 * Draws an IconSource in Compose according to its runtime type: a resource id becomes an Image, a
 * vector becomes an Icon, and any other source draws nothing.
 */
package com.pribeto.baseui.nrpViews.baseViews.image

import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.res.painterResource

import app.ui.state2.IconResource
import app.ui.state2.IconSource
import app.ui.state2.VectorIcon

import com.pribeto.baseui.R

/**
 * label becomes the content description, and modifier goes to whichever composable is drawn, while
 * scale affects only the resource Image.
 */
@Composable
fun NrpImage(
    content: IconSource,
    label: String,
    modifier: Modifier = Modifier,
    scale: FixedScale = ContentScale.None,
    width: Int = R.drawable.oval_foreground,
    height: Int = R.drawable.oval_foreground
) {
    // A resource is tinted only when its color is set; Color.Unspecified leaves the filter null,
    // so the drawable keeps its own colors.
    when (content) {
        is IconResource -> Image(
            painter = painterResource(id = content.resId),
            contentDescription = label,
            modifier = modifier,
            contentScale = scale,
            colorFilter = if (content.color != Color.Unspecified) ColorFilter.tint(content.color) else null
        )
        is VectorIcon -> Icon(
            imageVector = content.imageVector,
            contentDescription = label,
            modifier = modifier,
            tint = content.tint
        )
        else -> {} // No icon to display
    }
}
