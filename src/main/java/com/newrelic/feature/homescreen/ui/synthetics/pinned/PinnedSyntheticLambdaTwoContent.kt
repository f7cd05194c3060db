package com.newrelic.feature.homescreen.ui.synthetics.pinned

import androidx.compose.runtime.Composer
import com.newrelic.feature.homescreen.theme.homeScreenWidgetTheme

internal object PinnedSyntheticLambdaTwoContent : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int)  {
    // Wraps the stored-state content in homeScreenWidgetTheme.
    homeScreenWidgetTheme(null, content = PinnedSyntheticWidgetComposables.Companion.pinnedSyntheticLambdaOne)
  }
}
