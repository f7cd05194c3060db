/*
 * Forwards its arguments to SearchField, substituting an empty lambda when onClear is null so that
 * SearchField always receives a non-null clear callback.
 */
package com.newrelic.core.ui.text

@androidx.compose.runtime.Composable
internal fun SearchFieldRecompose(
    text: kotlin.String,
    searchIcon: androidx.compose.ui.graphics.vector.ImageVector,
    onSearch: () -> Unit,
    onTextChange: kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>,
    onClear: (() -> Unit)?,
    clearIcon: androidx.compose.ui.graphics.vector.ImageVector,
    contentDescription: kotlin.String,
    color: androidx.compose.ui.graphics.Color,
    changed: kotlin.Int,
) {
    SearchField(
        text, searchIcon, onSearch, onTextChange, onClear ?: {}, clearIcon, contentDescription, color
    )
}
