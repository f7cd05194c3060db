/*
 * Wraps Material3 Text in a few fixed looks for list rows: titles in titleMedium at full onSurface
 * color, labels in labelSmall at 70% alpha, counts in labelLarge, and a bordered sub-label that
 * fades when disabled. The general-purpose names (AppText, TitleText, BodyText, CountText) forward
 * to the list-item versions, so a change to a list style changes them too. Colors and type styles
 * are read from MaterialTheme during composition, so they follow whichever theme wraps the caller.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Titles allow two lines by default and end in an ellipsis past that.
 */
@Composable
fun ListItemTitleText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 2
) {
    Text(
        text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
fun ListItemLabelText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE
) {
    // The plain string becomes an AnnotatedString with no spans, so both label overloads draw
    // through the single Text call below.
    ListItemLabelText(AnnotatedString(text), modifier, maxLines)
}

@Composable
fun ListItemLabelText(
    text: AnnotatedString,
    modifier: Modifier,
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.labelSmall
    )
}

@Composable
fun ListItemNumberText(number: String, modifier: Modifier.Companion = Modifier) {
    Text(
        number,
        modifier = Modifier,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        style = MaterialTheme.typography.labelLarge
    )
}

@Composable
fun ListItemSubLabelText(text: String, modifier: Modifier.Companion, enabled: Boolean) {
    // The transparent surface shows only a 1dp rounded outline at 20% onSurface alpha around the
    // text.
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = Color.Transparent,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f))
    ) {
        Text(
            text = text,
            color = if (enabled) Color.Unspecified else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/** A secondary line of a row, in the list label style; a null modifier means the plain one. */
@Composable
fun AppText(text: String, modifier: Modifier? = null, maxLines: Int = Int.MAX_VALUE) {
    // A null modifier is replaced by the empty Modifier before forwarding.
    ListItemLabelText(text, modifier ?: Modifier, maxLines)
}

/** The body of a row, in the body style; long text ends with an ellipsis at maxLines. */
@Composable
fun AppBodyText(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    Text(
        text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun TitleText(text: String, modifier: Modifier = Modifier, maxLines: Int = 2) {
    ListItemTitleText(text, modifier, maxLines)
}

@Composable
fun BodyText(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    // BodyText uses the label style (labelSmall at 70% alpha), not the bodySmall style that
    // AppBodyText uses.
    ListItemLabelText(text, modifier, maxLines)
}

@Composable
fun CountText(text: String, modifier: Modifier? = null) {
    // The caller's modifier goes on this Box, because the number text inside is called without
    // one.
    Box(modifier ?: Modifier) {
        ListItemNumberText(text)
    }
}

@Composable
fun DateText(text: String, modifier: Modifier = Modifier) {
    DetailTimestampText(text, modifier)
}

@Composable
fun AnnotatedText(annotatedString: AnnotatedString, modifier: Modifier = Modifier) {
    DetailBodyText(annotatedString, modifier)
}
