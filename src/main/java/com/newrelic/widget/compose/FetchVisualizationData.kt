/*
 * Starts a coroutine in scope that loads a widget's results through dataSource on the IO
 * dispatcher and publishes them through the loading and results states. loading is set to true
 * before the load and set back to false on success, on a failed Result, or on a thrown exception.
 * results then holds only the CdsWidgetResponse entries, or null after any failure.
 */
package com.newrelic.widget.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffectScope
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.nrql.domain.NrqlFilter
import app.features.ProductFeatures
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ext.TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun fetchVisualizationData(
    scope: CoroutineScope,
    effectScope: DisposableEffectScope,
    loading: MutableState<Boolean>,
    tableData: List<NrqlFilter>,
    dataSource: VisualizationLoader,
    widget: Widget,
    nrTime: NRTime?,
    loadedQueryName: String,
    productFeatures: ProductFeatures,
    source: Feature,
    title: String?,
    description: String?,
    results: MutableState<List<CdsWidgetResponse>?>
) {
    scope.launch {
        loading.value = true
        try {
            withContext(Dispatchers.IO) {
                dataSource.run {
                    // tableData is copied into a new ArrayList, and a null nrTime is replaced by
                    // NRTime.ENTITY_DETAIL_DEFAULT_TIME before the call.
                    loadDataForResult(
                        widget,
                        nrTime ?: NRTime.ENTITY_DETAIL_DEFAULT_TIME,
                        ArrayList(tableData),
                        loadedQueryName,
                        productFeatures,
                        source,
                        title,
                        description
                    ).let {
                        if (it.isSuccess) {
                            loading.value = false
                            // Entries of other types are dropped; for example, three items with
                            // one non-CdsWidgetResponse give a list of two.
                            results.value = it.getOrNull()?.filterIsInstance<CdsWidgetResponse>()
                        }
                        // A failed Result clears results to null, so the earlier value does not
                        // remain.
                        if (it.exceptionOrNull() != null) {
                            loading.value = false
                            results.value = null
                        }
                    }
                }
            }
        } catch (err: Exception) {
            // Exceptions thrown anywhere in the load are logged, and the state is reset the same
            // way as for a failed Result.
            NRLogger.logError(TAG, err)
            loading.value = false
            results.value = null
        }
    }
}
