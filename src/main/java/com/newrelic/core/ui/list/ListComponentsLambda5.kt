/*
 * Composable that shows FavoritedButton in its favorite = true state, with a plain Modifier and
 * the empty ListComponentsLambda5Lambda1 as onClick; ListComponentsLambda6 uses it as the action
 * button.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.button.FavoritedButton

internal val ListComponentsLambda5: @Composable () -> Unit = {
  FavoritedButton(
    modifier = Modifier,
    onClick = ListComponentsLambda5Lambda1,
    favorite = true
  )
}
