/*
 * Keeps NRQL filter lists keyed by string and publishes the whole map through a StateFlow. It
 * starts with one default entry, and applyFilters replaces one key's list while keeping the
 * others, so collectors of findFilter see each change.
 */
package app.filter;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;

import filter.FilterProvider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class NrqlFilterRegistry implements FilterProvider {
    public final Map defaultFilters;
    public final MutableStateFlow<Map<String, List<NrqlFilter>>> filtersState;
    public final MutableStateFlow<Map<String, List<NrqlFilter>>> filters;

    /**
     * The default entry, under the key "", joins an Unresolved-state condition and an
     * error.expected NOT_EQUALS TRUE condition with NrqlFilter.AND between them.
     */
    public NrqlFilterRegistry() {
        final NrqlFilter[] defaults = new NrqlFilter[3];
        defaults[0] = new NrqlFilter(new FilterAttribute("error.group.metadata.state", "string"),
                NrqlFilter.Operator.EQUALS, Collections.singletonList("Unresolved"), NrqlFilter.FilterVerb.AND);
        defaults[1] = NrqlFilter.AND;
        defaults[2] = new NrqlFilter(new FilterAttribute("error.expected", "string"),
                NrqlFilter.Operator.NOT_EQUALS, Collections.singletonList("TRUE"), NrqlFilter.FilterVerb.AND);
        final List list = CollectionsKt.listOf(defaults);
        this.defaultFilters = MapsKt.mapOf(new Pair<>("", list));
        this.filtersState = StateFlowKt.MutableStateFlow(this.defaultFilters);
        // Both fields name the same flow.
        this.filters = this.filtersState;
    }
    
    @Override
    public final Flow<Map<String, List<NrqlFilter>>> findFilter(final String s) {
        return this.filters;
    }
    
    @Override
    public final Object applyFilters(final String s, final List list, final Continuation continuation) {
        // Works on a copy so the published map is never changed in place; a new key is added, and
        // an existing key's list is replaced.
        final Map type = new LinkedHashMap();
        type.putAll((Map) this.filtersState.getValue());
        final ArrayList validFilters = new ArrayList();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final Object filter = iterator.next();
            // Invalid filters are dropped, and if none pass, the key stays in the map with an
            // empty list.
            if (((NrqlFilter) filter).isValid()) {
                validFilters.add(filter);
            }
        }
        type.put(s, validFilters);
        // A StateFlow skips values equal to its current one, so re-applying the same filters emits
        // nothing.
        this.filtersState.setValue(MapsKt.toMap(type));
        return Unit.INSTANCE;
    }
}
