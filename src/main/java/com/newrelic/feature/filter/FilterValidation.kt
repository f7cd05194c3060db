package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.galvedor.filter.FilterUiState

/**
 * Creates a Function0 that validates the filter item at index in the filters list.
 *
 * This lambda checks whether the attribute and operator fields in the filter item at index
 * are properly set, and sets up the provided MutableState objects accordingly.
 * If validation passes, the provided onValid callback is invoked with true.
 * If validation fails, the error message and display flags are set indicating the specific problem.
 *
 * @param filters Mutable state holding the list of filter UI states.
 * @param showError Mutable state for controlling the error message visibility.
 * @param errorMessage Mutable state holding the error message string.
 * @param onValid Callback invoked with true when the filter is valid.
 * @param index Index of the filter item to validate.
 *
 * @return A Function0<Unit> that performs the validation when invoked.
 */
internal fun filterValidate(
    filters: MutableState<SnapshotStateList<FilterUiState>>,
    showError: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    onValid: (Boolean) -> Unit,
    index: Int,
): () -> Unit = {
    val key = filters.value[index].filter.attribute?.key
    if (key != null && key.isNotEmpty()) {
        // "X = Y" is treated as no attribute chosen
        if (filters.value[index].filter.attribute?.key != "X = Y") {
            // The operator is checked only after the attribute passes, so when both are missing
            // the attribute message is the one shown.
            if (filters.value[index].filter.operator == null) {
                showError.value = true
                errorMessage.value = "An operator must be selected"
            } else {
                // This is the only path that calls onValid, and it leaves showError and
                // errorMessage as they were, so an earlier error stays until something else clears
                // it.
                onValid(true)
            }
        } else {
            showError.value = true
            errorMessage.value = "An attribute must be selected"
        }
    } else {
        // A null or empty key reports the same message as the placeholder key above.
        showError.value = true
        errorMessage.value = "An attribute must be selected"
    }
}
