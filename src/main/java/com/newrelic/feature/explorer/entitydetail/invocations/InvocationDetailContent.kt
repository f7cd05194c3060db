/*
 * Renders two scrollable detail panes for one invocation: one for the triggering event's
 * attributes and one for the invocation summary. Each pane is a vertically scrolling Column, and
 * each section inside it is drawn only when its input is non-null, so a null argument gives an
 * empty or header-only pane rather than an error. The summary pane stacks, from top to bottom, a
 * request-id header, three duration bars built from the same DataResultHeader, an attributes
 * title, the formatted attribute list and, when present, a selectable stack trace block.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.list.KeyValueList
import com.newrelic.widget.compose.dashboard.charts.SingleBar
import data.DataResultHeader
import data.FormattedAttributes

@Composable
fun InvocationDetailEventContent(attributes: FormattedAttributes?){

    // The remembered scroll state keeps the pane's scroll position across recompositions.
    var summaryScroll = rememberScrollState()
    Column(Modifier.verticalScroll(summaryScroll)){
        // When attributes is null nothing is drawn inside the Column, which leaves an empty
        // scrollable area.
        attributes?.let { attr ->
            with(attr.attributes) {
                // Both lookups use exact keys. A missing key yields null, and the string template
                // then prints the word null in that slot, e.g. "eventType (null)".
                val eventType = this["Event type"]
                val eventSource = this["AWS event source ARN"]

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(8.dp, 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The header line joins the two looked-up values as "type (source)", centred
                    // across the full width.
                    Text("$eventType ($eventSource)")
                }
                // The whole attribute map is listed below as key/value rows, including the two
                // entries already shown in the header.
                KeyValueList(this)
            }
        }
    }


}

/**
 * The Column always holds the "Invocation Attributes" title row. The request-id header, bars,
 * attribute list and stack trace block appear only when their data is present.
 */
@Composable
fun InvocationDetailSummaryContent(dataResultHeader:DataResultHeader?) {
    // This scroll state is remembered independently of the event pane's, so each pane keeps its
    // own position.
    val summaryScroll = rememberScrollState()

    Column(Modifier.verticalScroll(summaryScroll)) {

        // item0, item1 and item2 are delegated properties. Each value comes from calling the item
        // object that is built from the same header, so the three bars always describe one
        // request.
        dataResultHeader?.let{header->
            val item0 by derivedStateOf { SummaryTotalDurationItem(header)() }
            val item1 by derivedStateOf { SummaryExternalDurationItem(header)() }
            val item2 by derivedStateOf { SummaryWebDurationItem(header)() }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(8.dp, 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    "Request id: ${header.requestId}",
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // colorIndex 0, 1 and 2 give the three bars distinct colour slots, and the current
            // system dark-theme flag is passed to each call.
            SingleBar(colorIndex = 0, item = item0, null, null, false, "", null, isSystemInDarkTheme())

            SingleBar(colorIndex = 1, item = item1, null, null, false, "", null, isSystemInDarkTheme())

            SingleBar(colorIndex = 2, item = item2, null, null, false, "", null, isSystemInDarkTheme())

        }

        // This title row sits outside the null checks, so it is drawn even when dataResultHeader
        // is null.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(8.dp, 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                "Invocation Attributes",
                style = MaterialTheme.typography.labelSmall
            )
        }

        // The attribute rows come from header.formattedAttributes, not from the event pane's map.
        dataResultHeader?.let{header->
            KeyValueList(header.formattedAttributes)
        }

        // The block needs a non-null header, a non-null stackTrace and non-empty text. An empty
        // string hides the whole block, including both dividers.
        dataResultHeader?.stackTrace?.let { content ->
            if (content.isNotEmpty()) {

                // Together with the divider after the text, this one frames the stack trace
                // section above and below.
                Divider(
                    thickness = 2.dp,
                    modifier = Modifier.fillMaxWidth()
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(8.dp, 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        stringResource(R.string.invocation_content_title),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(8.dp, 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // SelectionContainer lets the user select and copy the trace text.
                    SelectionContainer {
                        Text(content)
                    }
                }

                Divider(
                    thickness = 2.dp,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
