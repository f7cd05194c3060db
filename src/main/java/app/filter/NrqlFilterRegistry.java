package app.filter;

import Unit.UnitValue;

import app.coroutine.Continuation;

import arrays.ArrayUtils;

import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;

import filter.FilterProvider;

import flow.Flow;
import flow.StateFlowFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.c_2;

import kotlinx.coroutines.flow.o_2;

/**
 * Keeps a filter list per key in one state flow. The empty-string key holds the default filters.
 */
public final class NrqlFilterRegistry implements FilterProvider {
    public final Map defaultFilters;
    public final o_2 filtersState;
    public final o_2 filters;

    public NrqlFilterRegistry() {
        // The defaults match unresolved error groups AND errors that are not expected.
        final NrqlFilter[] defaults = new NrqlFilter[3];
        defaults[0] = new NrqlFilter(new FilterAttribute("error.group.metadata.state", null, 2, null),
                NrqlFilter.Operator.EQUALS, Collections.singletonList("Unresolved"), null, 8, null);
        defaults[1] = NrqlFilter.AND;
        defaults[2] = new NrqlFilter(new FilterAttribute("error.expected", null, 2, null),
                NrqlFilter.Operator.NOT_EQUALS, Collections.singletonList("TRUE"), null, 8, null);
        final List list = ArrayUtils.asList(defaults);
        this.defaultFilters = c_2.x(new Pair<>("", list));
        this.filtersState = StateFlowFactory.createStateFlow(this.defaultFilters);
        // Both fields refer to the same flow.
        this.filters = this.filtersState;
    }
    
    @Override
    public final Flow observeFilters(final String s) {
        return this.filters;
    }
    
    @Override
    public final Object applyFilters(final String s, final List list, final Continuation continuation) {
        // Copies the current map, so the published state is a new map and the previous value is
        // left unmodified.
        final Map type = new LinkedHashMap();
        type.putAll((Map) this.filtersState.getValue());
        final ArrayList validFilters = new ArrayList();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final Object filter = iterator.next();
            // Invalid filters are dropped. The key is replaced even if no filters remain, which
            // can leave it with an empty list.
            if (((NrqlFilter) filter).isValid()) {
                validFilters.add(filter);
            }
        }
        type.put(s, validFilters);
        this.filtersState.k(null, c_2.K(type));
        return UnitValue.instance;
    }
}
