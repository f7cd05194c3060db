package com.newrelic.widget.compose.timeline

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color

/**
 * holds the [TimelineData]  details.
 *
 * @property time time text shown on the left of the timeline.
 * @property color timeline dot color, theme color is used when null.
 * @property message time line text message to be shown.
 */
@Keep
data class TimelineData(
    val time: String,
    val color: Color?,
    val message: String
)
