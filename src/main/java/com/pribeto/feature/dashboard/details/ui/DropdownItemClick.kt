/*
 * Click handler that closes the dropdown by calling setFlag(false) on the shared expanded state,
 * then forwards its two stored arguments to onClick.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.runtime.MutableState

class DropdownItemClick(
    private val onClick: (String, String?) -> Unit,
    private val onClickArg1: String,
    private val onClickArg2: String?,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.setFlag(false)
        onClick(onClickArg1, onClickArg2)
    }
}
