package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A gap of the given height between stacked items.
 */
@Composable
fun VerticalSpace(height: Dp, modifier: Modifier) {
    Spacer(modifier.height(height))
}
