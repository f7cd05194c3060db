package icons

import androidx.annotation.DrawableRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.ui.graphics.vector.ImageVector
import com.newrelic.rpm.R

/**
 * The icons of the new UI's lists: the mark of a selected row, the arrow of the other rows and
 * the more button of a placeholder row, and the arrow a collapsible section turns.
 */
object NrpIcons {
    @DrawableRes
    val selectedIcon: Int = R.drawable.baseline_filter_alt_24

    val defaultIcon: ImageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight

    val more: ImageVector = Icons.Rounded.MoreVert

    val ArrowUpFront: ImageVector? = Icons.Rounded.KeyboardArrowUp
}
