package com.newrelic.feature.filter

/**
 * Creates a Function0 that closes the value picker by invoking onDismiss with false.
 *
 * This helper is used to collapse the value picker in the filter UI.
 *
 * @param onDismiss Callback invoked with false to dismiss the value picker.
 *
 * @return A Function0<Unit> which closes the value picker when invoked.
 */
internal fun collapseValuePicker(onDismiss: (Boolean) -> Unit): () -> Unit = { onDismiss(false) }
