package defaults

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import colors.searchBarColors
import theme.SearchBarColors

object NrpSearchBarDefaults {
    /** The scheme's surface as container, outlineVariant for the border, primary when focused. */
    @Composable
    fun colors(): SearchBarColors = searchBarColors(
        containerColor = MaterialTheme.colorScheme.surface,
        outline = MaterialTheme.colorScheme.outlineVariant,
        primary = MaterialTheme.colorScheme.primary,
    )
}
