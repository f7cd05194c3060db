/*
 * Wraps the material3 Icon for a vector image, passing the description and modifier through; a
 * null description leaves the icon unlabelled.
 */
package com.newrelic.core.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A vector icon in the current content color.
 */
@Composable
fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier = Modifier) {
    Icon(imageVector = icon, contentDescription = contentDescription, modifier = modifier)
}
