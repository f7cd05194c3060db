/*
 * Extends the imported filter store, implements the filter provider interface and adds a query
 * text flow that starts as an empty string.
 */
package app.galvedor.filter3;

import com.newrelic.core.nrql.domain.NrqlFilterStore;

import filter.FilterProvider;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class QueryTextStore extends NrqlFilterStore implements FilterProvider {
    public final MutableStateFlow<String> query = StateFlowKt.MutableStateFlow("");
}
