/*
 * Fills the detail screen's lazy list. It adds one item for the summary and one for the occurrence
 * attributes, then one item for each extra section that is non-null, in first, second, third
 * order. Each extra item starts with an 8 dp spacer and wraps its content in a full-width
 * DetailSubsection, so sections never sit directly against each other.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.text.DetailSubsection
import com.newrelic.domain.entity.ui.model.zennono.ErrorGroupSummary

/**
 * Emits the summary, the occurrence details and the optional extra sections into the lazy list scope.
 */
internal class SummaryItemListScope(
    private val firstSection: (@Composable () -> Unit)?,
    private val secondSection: (@Composable () -> Unit)?,
    private val thirdSection: (@Composable () -> Unit)?,
    private val modifier: Modifier,
    private val detailModifier: Modifier,
    private val summary: ErrorGroupSummary,
    private val attributes: Map<String, Any?>
) : (LazyListScope) -> Unit {
    /**
     * The parameter named LazyColumn is only the receiver scope, and items are added to it in call
     * order.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        // The 8 dp spacer sits inside the summary item, after the summary, so it scrolls with that
        // item.
        LazyColumn.item {
            SummarySection(modifier, detailModifier, summary)
            Spacer(modifier = Modifier.height(8.dp))
        }
        LazyColumn.item {
            OccurrenceDetailsSection(modifier, detailModifier, attributes)
        }
        // A null section adds no item at all. With all three null the list holds exactly two
        // items, and with only secondSection set it holds three.
        firstSection?.let {
            LazyColumn.item {
                Spacer(modifier = Modifier.height(8.dp))
                DetailSubsection(modifier = Modifier.fillMaxWidth()) {
                    // This calls the captured property rather than the let parameter, which is the
                    // same value because the property is a val.
                    firstSection()
                }
            }
        }
        secondSection?.let {
            LazyColumn.item {
                Spacer(modifier = Modifier.height(8.dp))
                DetailSubsection(modifier = Modifier.fillMaxWidth()) {
                    secondSection()
                }
            }
        }
        thirdSection?.let {
            LazyColumn.item {
                Spacer(modifier = Modifier.height(8.dp))
                DetailSubsection(modifier = Modifier.fillMaxWidth()) {
                    thirdSection()
                }
            }
        }
    }
}
