/*
 * Draws cards with a tappable header that shows or hides caller-supplied content, plus a fixed set
 * of sample card lists. Each card keeps its own expanded flag, seeded from its data and kept by
 * rememberSaveable, so it is not reset by later changes to that data. The samples cover one and
 * three cards, collapsed and expanded, with a subtitle, highlighted and with an error.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * Eight sets in all: one and three cards collapsed, the same two expanded, one with a subtitle
 * collapsed and expanded, then highlighted, then with an error; each starts with an "Attributes"
 * card.
 */
val sampleCards = listOf(
    ExpandableCardTestData(
        listOf(
            ExpandableCardData(
                title =  "Attributes"
            )
        )
    ),
    ExpandableCardTestData(
        listOf(
            ExpandableCardData(
                title = "Attributes"
            ),
            ExpandableCardData(
                title = "Anomalies"
            ),
            ExpandableCardData(
                title = "Errors"
            )
        )
    ),
    ExpandableCardTestData(
        listOf(
            ExpandableCardData(
                title = "Attributes",
                isExpanded = true
            )
        )
    ),
    ExpandableCardTestData(
        listOf(
            ExpandableCardData(
                title = "Attributes",
                isExpanded = true
            ),
            ExpandableCardData(
                title = "Anomalies",
                isExpanded = true
            ),
            ExpandableCardData(
                title = "Errors",
                isExpanded = true
            )
        )
    ),
    ExpandableCardTestData(
        listOf(
            ExpandableCardData(
                title = "Attributes",
                subtitle = "We did not find any attributes to investigate"
            )
        )
    ),
    ExpandableCardTestData(
        listOf(
            ExpandableCardData(
                title = "Attributes",
                subtitle = "We did not find any attributes to investigate",
                isExpanded = true
            )
        )
    ),
    ExpandableCardTestData(
        listOf(
            ExpandableCardData(
                title = "Attributes",
                isHighlighted = true
            )
        )
    ),
    ExpandableCardTestData(
        listOf(
            ExpandableCardData(
                title = "Attributes",
                hasError = true
            )
        )
    )
)

@Composable
fun ExpandableCard(
    headline: ExpandableCardData,
    onClick : (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val data = headline
    // Runs on every composition of the card, not only on the first, so each recomposition logs the
    // data once more.
    LogInstrumentation.d("ExpandableCard", data.toString())
    // data.isExpanded is read only on first composition; afterwards the saved flag wins, even
    // across recreation, so passing a headline with a different isExpanded does not change an
    // existing card.
    var isExpanded by rememberSaveable { mutableStateOf(data.isExpanded) }
    Box(modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp)) {
        Card {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The flag is flipped before onClick runs; onClick gets no argument, so a
                        // caller cannot tell from it whether the card has just opened or closed.
                        isExpanded = !isExpanded
                        onClick?.invoke()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the title (or the headline, for callers that name it so) is shown in the
                // header; subtitle is not drawn.
                Text(text = data.headline ?: data.title)
            }
            // Collapsed content is not composed at all, so any remembered state inside it is
            // dropped and starts fresh on the next expand.
            if (isExpanded) {
                content()
            }
        }
    }
}
