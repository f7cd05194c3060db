/*
 * Reuses SizzleSpinner as the loading indicator shown during token refresh.
 */
package com.newrelic.feature.login.refreshtoken

import androidx.compose.runtime.Composable
import com.newrelic.core.ui.SizzleSpinner

@Composable
fun RefreshTokenSpinner() {
	SizzleSpinner()
}
