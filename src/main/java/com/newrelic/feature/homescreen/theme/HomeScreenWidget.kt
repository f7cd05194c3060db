package com.newrelic.feature.homescreen.theme

import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding

/**
 * The widget's root column: the themed widget background goes first and the caller's modifier is
 * chained after it.
 */
@Composable
fun appWidgetColumn(
    modifier: GlanceModifier = GlanceModifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = appWidgetBackgroundModifier().then(modifier),
        verticalAlignment = verticalAlignment,
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}

@Composable
fun appWidgetBackgroundModifier(): GlanceModifier {
    // 8dp serves as the padding and as the inner radius below API 31.
    var background = GlanceModifier.fillMaxSize()
        .padding(8.dp)
        .appWidgetBackground()
        .background(HomeScreenTheme.colors.backgroundWidget)
    // From API 31 the radius comes from the system widget dimens; earlier releases use fixed 16dp
    // outer and 8dp inner values. The background takes the outer radius; the inner-radius results
    // are not chained onto the modifier.
    if (Build.VERSION.SDK_INT >= 31) {
        background = background.cornerRadius(android.R.dimen.system_app_widget_background_radius)
    } else {
        background = background.cornerRadius(16.dp)
    }
    if (Build.VERSION.SDK_INT >= 31) {
        background.cornerRadius(android.R.dimen.system_app_widget_inner_radius)
    } else {
        background.cornerRadius(8.dp)
    }
    return background
}

/**
 * Resolves a string through the Context from the Glance composition locals, passing formatArgs
 * to getString.
 */
@Composable
fun stringResource(@StringRes id: Int, vararg formatArgs: Any): String =
    LocalContext.current.getString(id, *formatArgs)
