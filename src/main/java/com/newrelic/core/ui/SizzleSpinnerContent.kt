/*
 * A stateless wrapper whose invoke composes SizzleSpinner.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable

internal class SizzleSpinnerContent {
  @Composable
  operator fun invoke() {
    SizzleSpinner()
  }
}
