/*
 * Shared text composables for detail screens, each a thin wrapper over Material3 Text that fixes
 * the theme color, typography style and line limits, plus DetailSubsection, which puts caller
 * content in a lightly elevated surface with an optional heading. The String-taking body overloads
 * both end in the AnnotatedString version, so body styling is set in one place. Label and value
 * pairs come in a side-by-side Row form and a stacked Column form.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun DetailTitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Titles longer than three lines are cut off with an ellipsis instead of growing the header.
    Text(
        text = text, modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleLarge,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
}

@Composable
fun DetailTimestampText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Half alpha on the onSurface color dims the timestamp relative to the surrounding text.
    Text(
        text = text, modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
        style = MaterialTheme.typography.labelSmall
    )
}

@Composable
fun DetailBodyText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text, modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun DetailBodyText(
    string: String,
    modifier: Modifier = Modifier,
) {
    // Wraps the plain string with no styling spans.
    DetailBodyText(AnnotatedString(string), modifier)
}

@Composable
fun DetailBodyTextString(
    string: String,
    modifier: Modifier? = null,
) {
    // A null modifier falls back to the empty Modifier, so callers holding an optional modifier
    // need not unwrap it.
    DetailBodyText(string, modifier ?: Modifier)
}



@Composable
fun DetailSubsectionHeadingText(
    headingText: String,
    modifier: Modifier = Modifier,
) {
    // The bottom padding is chained after the caller's modifier, so it is always added on top of
    // whatever the caller passes.
    Text(
        text = headingText, modifier = modifier.padding(bottom = 16.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall, overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
fun DetailLabelAndValueText(
    label: String,
    value: String,
    labelModifier: Modifier? = null,
    valueModifier: Modifier? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Any caller-supplied labelModifier replaces the default entirely, dropping both the
        // weight and the end padding rather than adding to them.
        Text(
            text = label, modifier = labelModifier ?: Modifier.weight(1f).padding(end = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge
        )
        // With the default weights of 1 and 3, the label gets a quarter of the row's width and the
        // value three quarters, e.g. 100dp and 300dp in a 400dp row, minus the label's 8dp end
        // padding.
        Text(
            text = value, modifier = valueModifier ?: Modifier.weight(3f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun DetailLabelAndValueTextColumn(
    label: String,
    value: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // Keeps a small fixed gap between the label and the value below it.
        Spacer(modifier = Modifier.Companion.height(2.dp))

        Text(
            text = value, modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
    }
}



@Composable
fun DetailSubsection(
    modifier: Modifier = Modifier,
    title: String? = null,
    padding: PaddingValues = PaddingValues(8.dp),
    content: @Composable () -> Unit,
) {
    // Default shapes, not the theme's
    val shape = Shapes().extraSmall
    // The same value drives both tonal and shadow elevation, so the surface gets a slight tint and
    // a slight shadow together.
    val tonalElevation = 1.dp
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        tonalElevation = tonalElevation,
        shadowElevation = tonalElevation,
    ) {
        Column(modifier = Modifier.padding(padding)) {
            // With no title, the heading and its 16dp bottom padding are skipped and the content
            // starts at the top padding.
            if (title != null) {
                DetailSubsectionHeadingText(title)
            }
            content()
        }
    }
}
