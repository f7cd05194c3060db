/*
 * Shows up to two lines of heading text in a padded column: the title on top, then the subtitle,
 * or the caption only when the subtitle is null or empty. Nothing at all is drawn when all three
 * strings are null or empty.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.secondaryTextColor

@Composable
fun HeaderBlock(title: String?, subtitle: String? = null, caption: String?) {
    // True if any of the three strings has text; for example, a null title, an empty subtitle and
    // caption "x" still draw the column, holding only the caption.
    val showSubtitle = title.isNullOrEmpty() == false || subtitle.isNullOrEmpty() == false || caption.isNullOrEmpty() == false

    if(showSubtitle) {
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            if(title.isNullOrEmpty() == false) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            // The subtitle wins: when both subtitle and caption have text, the caption is never
            // shown, and both use the same style and secondary color.
            if(subtitle.isNullOrEmpty() == false) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.secondaryTextColor
                )
            } else if(caption.isNullOrEmpty() == false) {
                Text(
                    text = caption,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.secondaryTextColor
                )
            }
        }
    }
}
