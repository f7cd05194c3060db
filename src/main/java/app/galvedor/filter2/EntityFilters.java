/*
 * Builds the filter list that selects data for one entity GUID: an EQUALS test on entity.guid,
 * then a connector item named OR with no operator and no values, then a CONTAINS test on
 * entity.guids, each carrying the AND verb.
 */
package app.galvedor.filter2;

import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;

import java.util.ArrayList;
import java.util.Collections;

import java.util.Arrays;

public abstract class EntityFilters {
    public static ArrayList<NrqlFilter> buildEntityFilters(String guid) {
        NrqlFilter[] filters = new NrqlFilter[3];
        NrqlFilter a = new NrqlFilter(
                new FilterAttribute("entity.guid", "string"),
                NrqlFilter.Operator.EQUALS,
                Collections.singletonList(guid), NrqlFilter.FilterVerb.AND
        );

        NrqlFilter b = new NrqlFilter(
                new FilterAttribute("OR", "connector"),
                null, Collections.emptyList(), NrqlFilter.FilterVerb.AND
        ); //OR


        NrqlFilter c = new NrqlFilter(
                new FilterAttribute("entity.guids", "string"),
                NrqlFilter.Operator.CONTAINS,
                Collections.singletonList(guid),
                NrqlFilter.FilterVerb.AND
        );

        filters[0] = a;
        filters[1] = b;
        filters[2] = c;

        // Wrapping Arrays.asList in a new ArrayList gives callers a growable list, not a
        // fixed-size view of the array.
        return new ArrayList<>(Arrays.asList(filters));
    }
}
