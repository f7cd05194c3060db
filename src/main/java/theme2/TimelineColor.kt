package theme2

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** The colour of a timeline's rings and connectors: onSurface at half alpha, as TimelineDot draws. */
val ColorScheme.timelineColor: Color
    get() = onSurface.copy(alpha = 0.5f)
