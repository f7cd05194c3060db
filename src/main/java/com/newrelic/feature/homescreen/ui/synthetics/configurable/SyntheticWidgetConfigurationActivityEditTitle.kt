/*
 * Restart lambda for EditTitle: each call re-invokes the activity's EditTitle with the title,
 * callbacks and modifier captured at creation, ignoring the incoming force argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SyntheticWidgetConfigurationActivityEditTitle(private val activity: SyntheticWidgetConfigurationActivity, private val title: String, private val onTitleChange: (String) -> Unit, private val onDone: () -> Unit, private val modifier: Modifier.Companion, private val changed: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, force: Int) {
    // Flags come from the captured changed value, forced the same way as in the Content restart
    // lambda.
    activity.EditTitle(title, onTitleChange, onDone, modifier, composer, updateChangedFlags(changed or 1))
  }

}
