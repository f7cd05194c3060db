package com.newrelic.feature.filter

/**
 * Creates a Function0 that closes the operator picker by invoking onDismiss with false.
 *
 * This helper is used to collapse the operator picker in the filter UI.
 *
 * @param onDismiss Callback invoked with false to dismiss the operator picker.
 *
 * @return A Function0<Unit> which closes the operator picker when invoked.
 */
internal fun collapseOperatorPicker(onDismiss: (Boolean) -> Unit): () -> Unit = { onDismiss(false) }
