/*
 * Builds a full-width, transparent collapsing top app bar that turns the caller's collapse
 * fraction into a progress value and passes it, with the icons, actions, search text and extra
 * content, to the bar's content composable.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.util.lerp
import app.topbar.StaticNavigationConfig

@Composable
fun CollapsingTopAppBar(
  modifier: Modifier,
  collapsingState: Float,
  searchTextField: String,
  icon: @Composable () -> Unit,
  actions: List<CollapsingTopAppBarComposables.ToolbarAction>,
  navigationIcon: ImageVector,
  navigationIconContentDescription: String,
  onNavigationIconClick: () -> Unit,
  onActionClick: (CollapsingTopAppBarComposables.ToolbarAction) -> Unit,
  staticNavigationConfig: StaticNavigationConfig?,
  extraAppBarContent: List<CollapsingTopAppBarExtraComposables.CollapsingTopAppBarExtraContent>,
) {
  // lerp from 0 to 1 returns the fraction unchanged and does not clamp it, so 0.4 gives 0.4 and
  // 1.3 stays 1.3.
  val progress = lerp(0f, 1f, collapsingState)

  // The transparent color lets whatever lies behind the bar show through.
  Surface(
    modifier =
      modifier
        .fillMaxWidth(),
    color = Color.Transparent,
  ) {
    CollapsingTopAppBarContent(
      extraAppBarContent,
      collapsingState,
      onActionClick,
      progress,
      searchTextField,
      icon,
      actions,
      navigationIcon,
      onNavigationIconClick,
      navigationIconContentDescription,
      staticNavigationConfig,
    )
  }
}

@Composable
private fun CollapsingTopAppBarLayout(
  modifier: Modifier = Modifier,
  progress: Float,
  content: @Composable () -> Unit,
) {
  Layout(
    content = content,
    modifier = modifier,
    measurePolicy = remember(progress) { CollapsingLayoutPolicy(progress) },
  )
}
