package com.newrelic.feature.filter

/**
 * Creates a Function0 that closes the attribute picker by invoking onDismiss with false.
 *
 * This helper is used to collapse the attribute picker in the filter UI.
 *
 * @param onDismiss Callback invoked with false to dismiss the attribute picker.
 *
 * @return A Function0<Unit> which closes the attribute picker when invoked.
 */
internal fun attrPickerClose(
    onDismiss: (Boolean) -> Unit,
): () -> Unit = { onDismiss(false) }
