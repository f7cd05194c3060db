package colors

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.SearchBarColors

/**
 * Search bar colors over a container color: outline for the border, primary for the focused border
 * and the cursor; text and placeholder follow the scheme's surface content colors.
 */
@Composable
fun searchBarColors(
    containerColor: Color,
    outline: Color,
    primary: Color,
): SearchBarColors = SearchBarColors(
    attachedBackgroundColorGroupA = containerColor,
    detachedBackgroundColorGroupB = containerColor,
    attachedColorsGroupA = MaterialTheme.colorScheme.onSurface,
    detachedColorsGroupB = MaterialTheme.colorScheme.onSurfaceVariant,
    attachedColorPlaceholderGroupC = MaterialTheme.colorScheme.onSurfaceVariant,
    disableBorderColor = outline,
    attachedFocusedBorderColor = primary,
    attachedBorderColor = outline,
    cursorColor = primary,
)
