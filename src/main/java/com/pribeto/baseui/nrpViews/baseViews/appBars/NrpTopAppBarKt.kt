package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.state2.VectorIcon

import com.pribeto.baseui.nrpViews.baseViews.image.NrpImageButton
import com.pribeto.baseui.nrpViews.baseViews.text.NrpResponsiveText
import com.pribeto.baseui.nrpViews.viewUtils.NavigationIconType
import com.pribeto.baseui.nrpViews.viewUtils.TopAppBarStyle

import text.ButtonParams
import text.TextConfig

/**
 * NRP top app bar.
 *
 * @param modifier Modifier for the root composable
 * @param title Text to display as the title
 * @param titleFontSize Font size for the title text
 * @param style Visual style of the app bar (left-aligned or center-aligned)
 * @param navigationIconType Type of navigation icon to display
 * @param onNavigationClick Callback for navigation icon click
 * @param actions Additional action content composable
 * @param elevation Shadow elevation for the app bar
 * @param scrollBehavior Scroll behavior for collapsing app bars (optional)
 * @param colors Custom colors (defaults to nrpTopAppBarColors())
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NrpTopAppBar(
    modifier: Modifier = Modifier,
    title: String?,
    titleFontSize: TextUnit = 28.sp,
    style: TopAppBarStyle = TopAppBarStyle.LeftAligned,
    navigationIconType: NavigationIconType,
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = { },
    elevation: Dp = 0.dp,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    colors: TopAppBarColors = nrpTopAppBarColors()
) {
    // Apply elevation only when not using scroll behavior
    val elevationModifier = if (scrollBehavior == null && elevation > 0.dp) {
        // A shadow is drawn only when there is no scroll behavior and the elevation is above zero;
        // zero or negative values leave the modifier as given.
        modifier.shadow(elevation)
    } else {
        // When a scroll behavior is set, the caller's modifier passes through unchanged and any
        // elevation value is ignored.
        modifier
    }

    // Navigation icon
    val navigationIcon: @Composable () -> Unit = {
        when (navigationIconType) {
            // The arrow is auto-mirrored, so it points the other way in right-to-left layouts. It
            // is tinted with the navigation icon color from the same colors given to the bar, so
            // custom colors reach the icon too.
            NavigationIconType.Back -> {
                Box(
                    modifier = Modifier.padding(start = 8.dp, end = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    NrpImageButton(
                        modifier = Modifier.size(36.dp),
                        image = VectorIcon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            colors.navigationIconContentColor
                        ),
                        onClick = onNavigationClick,
                        contentDescription = "Back"
                    )
                }
            }

            // This branch uses the same padding and 36dp button size as Back, so switching type
            // does not shift the title. Icons.Default.Menu is not auto-mirrored, so it keeps its
            // shape in right-to-left layouts.
            NavigationIconType.Menu -> {
                Box(
                    modifier = Modifier.padding(start = 8.dp, end = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    NrpImageButton(
                        modifier = Modifier.size(36.dp),
                        image = VectorIcon(
                            Icons.Default.Menu,
                            colors.navigationIconContentColor
                        ),
                        onClick = onNavigationClick,
                        contentDescription = "Menu"
                    )
                }
            }

            // The slot lambda is still passed but emits nothing, so no button or padding is laid
            // out.
            NavigationIconType.None -> {
                // No navigation icon
            }
        }
    }

    // Title content
    val titleContent: @Composable () -> Unit = {
        NrpResponsiveText(
            text = title ?: "",
            buttonParams = ButtonParams(fontSize = titleFontSize, maxLine = 6),
            textConfig = TextConfig(
                fontWeight = FontWeight.ExtraBold,
                overflow = TextOverflow.Ellipsis
            ),
            style = MaterialTheme.typography.titleLarge,
        )
    }

    // Render the appropriate app bar based on style
    when (style) {
        TopAppBarStyle.LeftAligned -> {
            TopAppBar(
                title = titleContent,
                modifier = elevationModifier,
                navigationIcon = navigationIcon,
                actions = actions,
                colors = colors,
                scrollBehavior = scrollBehavior
            )
        }

        // Both styles get identical title, icon, actions, colors and scroll behavior; only the
        // title placement differs.
        TopAppBarStyle.CenterAligned -> {
            CenterAlignedTopAppBar(
                title = titleContent,
                modifier = elevationModifier,
                navigationIcon = navigationIcon,
                actions = actions,
                colors = colors,
                scrollBehavior = scrollBehavior
            )
        }
    }

}

/**
 * The bar's default colors: the surface as container, onSurface for title, icons and actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun nrpTopAppBarColors(): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor = MaterialTheme.colorScheme.surface,
    navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
    titleContentColor = MaterialTheme.colorScheme.onSurface,
    actionIconContentColor = MaterialTheme.colorScheme.onSurface,
)
