package app.galvedor.filter2;

import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;

import java.util.ArrayList;
import java.util.Collections;

import util.ArrayUtils;

public abstract class EntityFilters {
    /**
     * Builds "entity.guid equals guid OR entity.guids contains guid" as three entries, and the
     * connector must stay between the two conditions. The guid is used as given, without checks.
     */
    public static ArrayList<NrqlFilter> buildEntityFilters(String guid) {
        NrqlFilter[] filters = new NrqlFilter[3];
        NrqlFilter a = new NrqlFilter(
                new FilterAttribute("entity.guid", null, 2, null),
                NrqlFilter.Operator.EQUALS,
                Collections.singletonList(guid), null,
                8, null
        );

        NrqlFilter b = new NrqlFilter(
                new FilterAttribute("OR", "connector"),
                null, null, null, 14, null
        ); //OR


        NrqlFilter c = new NrqlFilter(
                new FilterAttribute("entity.guids", null, 2, null),
                NrqlFilter.Operator.CONTAINS,
                Collections.singletonList(guid),
                null,
                8, null
        );

        filters[0] = a;
        filters[1] = b;
        filters[2] = c;

        return ArrayUtils.arrayListOf(filters);
    }
}
