/*
 * Calls configureScreen for the activity's appWidgetId, passing a fixed flags value of 4096 and
 * ignoring the changed argument it receives.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.Composer

internal class SyntheticWidgetConfigurationActivityOnCreate(private val activity: SyntheticWidgetConfigurationActivity) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    activity.configureScreen(activity.appWidgetId, composer, 4096)
  }
}
