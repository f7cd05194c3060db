/*
 * OK button that reports true with the text in valueState, which is read at click time, so any
 * edits written into that same state before the click are included.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import com.newrelic.rpm.R

import androidx.compose.ui.res.stringResource

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TextInputConfirmButton(
    private val onConfirm: (Boolean, String?) -> Unit,
    private val valueState: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TextButton(
            onClick = { onConfirm(true, valueState.value) },
            content = { Text(stringResource(R.string.ok)) }
        )
    }
}
