package com.newrelic.feature.teams

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Light gray circular background drawn behind the image.
internal val drawCircularImageBackground: DrawScope.() -> Unit = {
    drawCircle(color = Color.LightGray, radius = size.maxDimension)
}
