/*
 * Renders a full-screen placeholder column that switches on a LoadingScreenState. It shows a
 * spinner with an optional caption while loading, an error message with an optional retry button,
 * or an empty-results message with an optional retry button. LoadingScreen maps its arguments onto
 * the three child composables. These emit straight into the caller's Column, so their pieces stack
 * vertically and centred. Each shown string falls back from a resource id to a plain string to a
 * fixed English default.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The count parameters are passed on as string resource ids, not numbers: resultCount becomes the
 * error text resource and totalCount the empty text resource, while onRetry serves both the error
 * and empty views.
 */
@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier,
    state: LoadingScreenState,
    title: String? = null,
    resultCount: Int? = null,
    totalCount: Int? = null,
    progress: Int? = null,
    emptyMessage: String? = null,
    emptyAnnotated: AnnotatedString? = null,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    onRetry: (() -> Unit)? = null
) {

    // Background comes after padding, so the 8dp horizontal margins stay outside the coloured
    // area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (state) {
            LoadingScreenState.LOADING -> OneCoreLoadingView(progress = progress)
            LoadingScreenState.ERROR -> ErrorResults(text = title, textRes = resultCount, onRetry = onRetry)
            LoadingScreenState.EMPTY -> EmptyResults(
                text = emptyMessage,
                textRes = totalCount,
                onClick = onRetry,
                annotatedText = emptyAnnotated
            )
            // Any other state shows nothing
            else -> {}
        }
    }
}

@Composable
fun OneCoreLoadingView(progress: Int?) {
    // The spinner is always drawn; progress is a string resource id for a caption, not a
    // percentage, and the caption appears only when it is non-null.
    SizzleSpinner()

    progress?.let {
        Text(
            text = stringResource(progress),
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun ErrorResults(
    text: String? = null,
    textRes: Int? = null,
    onRetry: (() -> Unit)?
) {

    // A resource id wins over plain text, so with textRes set and text "Timeout" the resource
    // string shows; the default appears only when both are null.
    Text(
        text = textRes?.let { stringResource(it) } ?: (text ?:  "Something bad happened"),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge
    )

    // The button appears only when a callback is given, and its "Retry" label is a fixed literal
    // rather than a resource.
    onRetry?.let {
        Button(
            onClick = it
        ) {
            Text("Retry")
        }
    }
}

@Composable
fun EmptyResults(
    text: String?,
    textRes: Int?,
    annotatedText: AnnotatedString?,
    onClick: (() -> Unit)?
) {
    // An annotated string, when present, replaces the plain and resource text entirely; otherwise
    // the same resource, then text, then default order as ErrorResults applies.
    annotatedText?.let { annotatedString ->
        Text(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
    } ?: run {
        Text(
            text = when {
                textRes != null -> stringResource(textRes)
                text != null -> text
                else -> "There are no results to show"
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
    }

    // This callback is the same onRetry that LoadingScreen also hands to ErrorResults.
    onClick?.let {
        Button(onClick = it) {
            Text(text = "Retry")
        }
    }
}
