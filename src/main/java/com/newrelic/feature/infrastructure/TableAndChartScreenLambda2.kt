/*
 * Column content for TableAndChartScreen's sheet. It builds a reset-group callback that calls
 * onItemSelect with the global key and an empty second value. It then draws
 * InfraDetailControlPanel with the captured screen name, sheet state, time, lists and callbacks.
 * Tracing wraps the work only while tracing is on.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.infrastructure.model.InfraScreenName
import kotlin.reflect.KFunction1

internal class TableAndChartScreenLambda2(
    private val screenName: InfraScreenName,
    private val sheetState: SheetState,
    private val time: NRTime,
    private val onTimeSelected: Function1<Any?, Unit>,
    private val widgets: List<Any?>,
    private val filters: List<Any?>,
    private val onGroupSelect: Function2<Any?, Any?, Unit>,
    private val onItemSelect: Function2<Any?, Any?, Unit>,
    private val onFilterChange: Function1<Any?, Unit>,
    private val onSortChange: Function1<Any?, Unit>,
    private val onClear: Function0<Unit>,
    private val onPageSelect: Function1<Any?, Unit>,
    private val selectedItem: FilterItem,
    private val viewState: KFunction1<Any?, Unit>,
    private val loading: Boolean,
    private val onUpdate: Function2<Any?, Any?, Unit>?
) : Function3<ColumnScope, Composer, Int, Unit> {
 override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
  // Mask 0x51 keeps bits 0, 4 and 6. A masked value of 16 with a skipping composer ends the group
  // without drawing the panel; 17 draws it.
  if ((changed and 0x51) == 16 && composer.skipping) {
   composer.skipToGroupEnd()
  } else {
   if (isTraceInProgress()) {
    traceEventStart(2128730315, changed, -1, "com.newrelic.feature.infrastructure.TableAndChartScreen.<anonymous>.<anonymous> (InfrastructureComponents.kt:135)")
   }
   // The reset callback is remembered and only rebuilt when onItemSelect changes
   composer.startReplaceGroup(744910336)
   val callbackChanged = composer.changed(onItemSelect)
   var remembered = composer.rememberedValue()
   // The callback is rebuilt on first composition, when the slot still holds Composer.Empty, or
   // when onItemSelect is a different instance. Otherwise the stored callback is reused, so the
   // panel receives the same object and can treat it as unchanged.
   if (callbackChanged || remembered === Composer.Empty) {
    remembered = { onItemSelect.invoke("Infra_Global", "") }
    composer.updateRememberedValue(remembered)
   }
   @Suppress("UNCHECKED_CAST")
   val onResetGroup = remembered as Function0<Unit>
   // The replace group must be closed before the panel is drawn so the remembered slot stays
   // inside its own group.
   composer.endReplaceGroup()
   // Arguments are positional: widgets and filters fill the panel's two list slots, onResetGroup
   // follows onGroupSelect, and onClear and onPageSelect fill the two slots after onSortChange.
   InfraDetailControlPanel(screenName, sheetState, time, onTimeSelected, widgets, filters, onGroupSelect,
    onResetGroup, onFilterChange, onSortChange, onClear, onPageSelect, selectedItem, viewState, loading, onUpdate, composer, 2363392, 4096)
   if (isTraceInProgress()) {
    traceEventEnd()
   }
  }
 }
}
