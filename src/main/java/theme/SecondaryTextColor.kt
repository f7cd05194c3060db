package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** The colour of secondary text (a header's subtitle or caption): the scheme's onSurfaceVariant. */
val ColorScheme.secondaryTextColor: Color
    get() = onSurfaceVariant
