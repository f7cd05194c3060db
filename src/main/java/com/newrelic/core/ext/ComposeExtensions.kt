package com.newrelic.core.ext

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Applies a clickable modifier to the receiver if the provided [onClick] is not null.
 *
 * @param onClick A callback function to be executed when the UI element is clicked.
 * If [onClick] is null, no clickable modifier is applied to the receiver.
 *
 * @return [Modifier] representing the original receiver with an added clickable modifier
 * if [onClick] is provided, or the original receiver if [onClick] is null.
 */
fun Modifier.clickableIfNotNull(onClick: (() -> Unit)?) = let { receiver ->
    when (onClick) {
        // With a null onClick the receiver is returned unchanged, so the element gets no click
        // handling at all.
        null -> receiver
        else -> receiver.clickable(onClick = onClick)
    }
}

/**
 * Maps disabled text, border, icon, label and placeholder colors onto the theme's onSurface,
 * outline and onSurfaceVariant so a disabled field keeps an enabled look. Must run in composition
 * because it reads MaterialTheme.
 */
@Composable
fun OutlinedTextFieldDefaults.setDisabledColorsToEnabled(): TextFieldColors =
    colors(
        disabledTextColor = MaterialTheme.colorScheme.onSurface,
        disabledBorderColor = MaterialTheme.colorScheme.outline,
        disabledLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant
    )
