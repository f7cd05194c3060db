package filter;

import Q9.b;

import java.util.List;

import flow.d_2;

/**
 * Lookup and application of filters keyed by a string name; applyFilters returns Object, so
 * callers must cast its result.
 */
public interface FilterProvider {
    d_2 findFilter(String str);

    Object applyFilters(String str, List list, b continuation);
}
