/*
 * Builds the error group detail screen from Compose functions. ErrorDetailSummaryItem places
 * optional summary, occurrence details and attributes sections in one LazyColumn, whose items come
 * from SummaryItemListScope. SummarySection and OccurrenceDetailsSection each wrap their content
 * in a DetailSubsection titled from a string resource. AttributesContent renders the attribute map
 * as a key-value list with sticky headers.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.list.keyValueListWithStickyHeaders
import com.newrelic.core.ui.text.DetailSubsection
import com.newrelic.domain.entity.ui.model.zennono.ErrorGroupSummary

@Composable
fun AttributesContent(
    modifier: Modifier,
    attributes: Map<String, Any?>,
) {
    // Each value is assumed to be a map of string keys to string values. Generics are erased at
    // runtime, so this cast always succeeds, and a value of another type fails only later, when an
    // inner entry is read.
    @Suppress("UNCHECKED_CAST")
    keyValueListWithStickyHeaders(properties = attributes as Map<String, Map<String, String>>)
}

@Composable
fun ErrorDetailSummaryItem(
    modifier: Modifier,
    contentModifier: Modifier,
    summary: ErrorGroupSummary,
    attributes: Map<String, Any?>,
    summarySection: (@Composable () -> Unit)?,
    occurrenceDetailsSection: (@Composable () -> Unit)?,
    attributesSection: (@Composable () -> Unit)?,
) {
    rememberScrollState()
    // The three section lambdas are nullable. They are handed to SummaryItemListScope together
    // with the summary, the attributes and both modifiers, and that scope supplies the list
    // content.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        content = SummaryItemListScope(
            summarySection,
            occurrenceDetailsSection,
            attributesSection,
            modifier,
            contentModifier,
            summary,
            attributes,
        )
    )
}

@Composable
fun OccurrenceDetailsSection(
    modifier: Modifier,
    contentModifier: Modifier,
    attributes: Map<String, Any?>,
) {
    DetailSubsection(title = stringResource(R.string.error_filter_occurrence_details), content = {
        OccurrenceDetailsSectionContent(attributes = attributes, modifier = modifier, contentModifier = contentModifier)
    })
}

@Composable
fun SummarySection(
    modifier: Modifier,
    contentModifier: Modifier,
    summary: ErrorGroupSummary,
) {
    DetailSubsection(title = stringResource(R.string.error_filter_summary), content = {
        SummarySectionContent(summary = summary, modifier = modifier, contentModifier = contentModifier)
    })
}
