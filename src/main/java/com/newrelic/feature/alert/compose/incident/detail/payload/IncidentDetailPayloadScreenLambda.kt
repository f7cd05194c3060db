package com.newrelic.feature.alert.compose.incident.detail.payload

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.widget.compose.dashboard.TableVizReadOnly
import com.newrelic.widget.ui.data.FormatUnit
import com.newrelic.widget.ui.view.chart.table.TableView
import app.compose.helpers.ComposeHelpers
import app.icons.Icons2
import outline.Outlines

internal class IncidentDetailPayloadScreenLambda(
    private val onBack: () -> Unit,
    private val payloadData: IncidentDetailPayloadViewModel.PayloadData?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, intValue: Int) {
        // Under mask 0xb a value of 2 means no input changed and recomposition is not forced, so
        // the previous output is kept.
        if ((intValue and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are only recorded while tracing is active, keeping normal runs free of
            // that cost.
            if (isTraceInProgress()) {
                traceEventStart(
                    1492270398,
                    intValue,
                    -1,
                    "com.newrelic.feature.alert.compose.incident.detail.payload.IncidentDetailPayloadScreen.<anonymous> (IncidentDetailPayloadScreen.kt:30)"
                )
            }
            val modifierCompanion: Modifier.Companion = Modifier
            val arrangement: Arrangement = Arrangement
            val arrangementTop: Arrangement.Vertical = arrangement.Top
            val alignスタート: Alignment.Companion = Alignment
            // Outer column stacks children from the top, aligned to the start edge.
            val measurePolicy = columnMeasurePolicy(arrangementTop, alignスタート.Start, composer, 0)
            val currentCompositeKeyHash: Int = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier: Modifier = composer.materializeModifier(modifierCompanion)
            val modifierFactory: ComposeUiNode.Companion = ComposeUiNode.Companion
            val lambdaConstructor = modifierFactory.Constructor
            // A layout node can only be emitted while an applier exists; without one this fails at
            // once.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates the node; later passes reuse the one already in place.
            if (composer.inserting) {
                composer.createNode(lambdaConstructor)
            } else {
                composer.useNode()
            }
            // The node updater works directly on the current composer
            val composerConstructorImpl: Composer = composer
            val materializedApplier = ComposeHelpers.setMeasurePolicyAndLocals(modifierFactory, composerConstructorImpl, measurePolicy, composerConstructorImpl, currentCompositionLocalMap)
            // The key hash is stored again only on insert or when it differs, so unchanged
            // recompositions skip that write.
            if (composerConstructorImpl.inserting || composerConstructorImpl.rememberedValue() != currentCompositeKeyHash) {
                ComposeHelpers.applyRememberedFunction(currentCompositeKeyHash, composerConstructorImpl, currentCompositeKeyHash, materializedApplier)
            }
            Updater<ComposeUiNode>(composerConstructorImpl).set(modifier, modifierFactory.SetModifier)
            val columnScopeInstance = ColumnScopeInstance
            // The app bar sits outside the scrolling column, so it stays fixed while the table
            // scrolls.
            nrTopAppBar(stringResource(2131886602, composer, 0), Icons2.navigationIcon, stringResource(2131886199, composer, 0), null, null, 0L, onBack, composer, 0, 56)
            val modifierVerticalScroll: Modifier = modifierCompanion.verticalScroll(rememberScrollState(0, composer, 0, 1))
            val measurePolicy2 = columnMeasurePolicy(arrangement.Top, alignスタート.Start, composer, 0)
            val currentCompositeKeyHash2: Int = composer.compoundKeyHash
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val modifier2: Modifier = composer.materializeModifier(modifierVerticalScroll)
            val lambdaConstructor2 = modifierFactory.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(lambdaConstructor2)
            } else {
                composer.useNode()
            }
            val composerConstructorImpl2: Composer = composer
            val materializedApplier2 = ComposeHelpers.setMeasurePolicyAndLocals(modifierFactory, composerConstructorImpl2, measurePolicy2, composerConstructorImpl2, currentCompositionLocalMap2)
            if (composerConstructorImpl2.inserting || composerConstructorImpl2.rememberedValue() != currentCompositeKeyHash2) {
                ComposeHelpers.applyRememberedFunction(currentCompositeKeyHash2, composerConstructorImpl2, currentCompositeKeyHash2, materializedApplier2)
            }
            Updater<ComposeUiNode>(composerConstructorImpl2).set(modifier2, modifierFactory.SetModifier)
            // Exactly two columns; every row in the table data must hold one key and one value to
            // match.
            val tableHeaders: List<TableView.ColumnHeaderWithFacet> = listOf(
                TableView.ColumnHeaderWithFacet("Key", null, false),
                TableView.ColumnHeaderWithFacet("Value", null, false),
            )
            val payloadData: IncidentDetailPayloadViewModel.PayloadData? = this.payloadData
            // Without payload data a single empty row is shown
            val tableData: List<List<String>> = payloadData?.data?.map { item -> listOf(item.key, item.value) }
                ?: listOf(listOf("", ""))
            // One format entry per column, so this list must keep the same length as the headers.
            val formatUnits: List<FormatUnit> = listOf(FormatUnit(), FormatUnit())
            TableVizReadOnly(TableView.TableData(tableHeaders, tableData, formatUnits), 0, 2, composer, TableView.TableData.`$stable` or 0x180, 2)
            // Pairs with the trace event started above.
            if (Outlines.shouldEndTrace(composer)) {
                traceEventEnd()
            }
        }
    }
}
