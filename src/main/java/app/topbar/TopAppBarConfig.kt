package app.topbar

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Config data describing what the top app bar shows
 *
 * @param title title to be shown in the top app bar
 * @param staticNavigationConfig is an optional instance of [StaticNavigationConfig] which is the content of the static navigation widget
 * @param leadingTitleItem is the content which would be displayed before the title e.g. an icon or an image etc.
 * @param rightBarItems is the content which would be displayed on the right side of the top app bar
 * @param navigationIcon icon to be used as the navigation icon
 * @param navigationIconContentDescription optional string to be used as the content description of [navigationIcon]
 * @param onNavigationClick callback invoked when the user presses the navigation icon
 */
data class TopAppBarConfig(
    val title: String,
    val staticNavigationConfig: StaticNavigationConfig?,
    val leadingTitleItem: ComposableLambda?,
    val rightBarItems: List<ComposableLambda?>,
    val navigationIcon: ImageVector,
    val navigationIconContentDescription: String?,
    val onNavigationClick: () -> Unit,
)
