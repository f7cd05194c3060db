/*
 * Maps an EntityTrace to an EntityTraceItem with formatted dates and EQUALS filters. The filters
 * pin a follow-up query to this app and fingerprint, and also to the occurrence when the trace has
 * an id. The component id comes from the guid fixed at construction, and the fingerprint value is
 * the trace key. Filters are joined with AND in the order app, fingerprint, occurrence.
 */
package app.entity.trace;

import kotlin.collections.CollectionsKt;
import app.errors.model.EntityTraceItems;

import com.newrelic.core.entity.guid.GuidUtil;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;
import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.entity.ui.model.EntityTraceItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public final class TraceByFingerprintMapper implements TraceItemMapper {
    public final String guid;

    public TraceByFingerprintMapper(String guid) {
        this.guid = guid;
    }

    @Override
    public final EntityTraceItem map(EntityTrace trace, SimpleDateFormat simpleDateFormat) {
        NrqlFilter[] nrqlFilters = new NrqlFilter[2];
        String componentIdFromGuid = GuidUtil.INSTANCE.getComponentIdFromGuid(guid);
        NrqlFilter.Operator operator = NrqlFilter.Operator.EQUALS;
        nrqlFilters[0] = new NrqlFilter(new FilterAttribute("appId", "string"), operator, Collections.singletonList(componentIdFromGuid), NrqlFilter.FilterVerb.AND);
        nrqlFilters[1] = new NrqlFilter(new FilterAttribute("fingerprint", "string"), operator, Collections.singletonList(trace.getKey()), NrqlFilter.FilterVerb.AND);
        // arrayListOf returns a mutable list, so the optional occurrence filter can be appended.
        ArrayList filterList = CollectionsKt.arrayListOf(nrqlFilters);
        String id = trace.getId();
        // Only a null id skips the occurrence filter; an empty id still adds one with empty text.
        if (id != null) {
            filterList.add(new NrqlFilter(new FilterAttribute("occurrenceId", "string"), operator, Collections.singletonList(id), NrqlFilter.FilterVerb.AND));
        }
        EntityTraceItem entityTraceItem = EntityTraceItems.toEntityTraceItem(trace);
        long firstOccurrence = entityTraceItem.getFirstOccurrence();
        Long lastOccurrence = entityTraceItem.getLastOccurrence();
        // A known last occurrence is formatted from epoch milliseconds; otherwise the item's
        // existing formatted text is kept.
        if (lastOccurrence != null) {
            return EntityTraceItems.withFilters(entityTraceItem, entityTraceItem.getCountFormatted(), simpleDateFormat.format(Long.valueOf(firstOccurrence)), simpleDateFormat.format(lastOccurrence), filterList);
        }
        return EntityTraceItems.withFilters(entityTraceItem, entityTraceItem.getCountFormatted(), simpleDateFormat.format(Long.valueOf(firstOccurrence)), entityTraceItem.getLastOccurrenceFormatted(), kotlin.collections.CollectionsKt.toList(filterList));
    }
}
