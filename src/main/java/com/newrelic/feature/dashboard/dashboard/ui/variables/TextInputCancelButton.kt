/*
 * Cancel button that calls onDismiss with false and the original value as a string, or null when
 * the value is null, so the caller gets back the value as it was before editing.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import com.newrelic.rpm.R

import androidx.compose.ui.res.stringResource

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class TextInputCancelButton(private val onDismiss: (Boolean, String?) -> Unit, private val value: Any?) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TextButton(onClick = { onDismiss(false, value?.toString()) }, content = { Text(stringResource(R.string.cancel)) })
    }
}
