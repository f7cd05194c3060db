package app.galvedor.filter3;

import com.newrelic.core.nrql.domain.NrqlFilterStore;

import filter.FilterProvider;

import flow.StateFlowFactory;

import kotlinx.coroutines.flow.o_2;

/**
 * Query text for the filter store.
 */
public final class QueryTextStore extends NrqlFilterStore implements FilterProvider {
    /**
     * Starts as an empty string, so readers see a value before any input.
     */
    public final o_2 query = StateFlowFactory.create("");
}
