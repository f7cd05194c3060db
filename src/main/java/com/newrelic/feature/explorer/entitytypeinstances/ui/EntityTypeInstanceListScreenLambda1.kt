package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.theme.icon.composableIcon
import app.icons.Icons2 as AppIcons
import app.icons.IconResource

/**
 * Fills the parent's height and tints with the theme's onSurface color; accessibility services
 * read the content description aloud.
 */
internal val entityTypeInstanceListScreenLambda1: @Composable () -> Unit = {
  val modifier = Modifier.fillMaxHeight()
  composableIcon(
    modifier = modifier,
    icon = IconResource(AppIcons.STAR),
    tint = MaterialTheme.colorScheme.onSurface,
    contentDescription = "show controls",
  )
}
