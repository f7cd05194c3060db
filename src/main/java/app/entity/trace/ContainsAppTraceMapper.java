/*
 * Maps an EntityTrace to an EntityTraceItem with formatted dates and three AND-joined NRQL filters
 * that narrow a follow-up query to this trace. The app id must contain the component id taken from
 * the stored guid, fingerprint must equal the trace id, and message must contain the trace key.
 * The guid is fixed per mapper, while map can be called for many traces.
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
import java.util.Collections;
import java.util.List;

public final class ContainsAppTraceMapper implements TraceItemMapper {
    public final String guid;

    public ContainsAppTraceMapper(String guid) {
        this.guid = guid;
    }

    @Override
    public final EntityTraceItem map(EntityTrace trace, SimpleDateFormat simpleDateFormat) {
        String componentIdFromGuid = GuidUtil.INSTANCE.getComponentIdFromGuid(guid);
        NrqlFilter.Operator operator = NrqlFilter.Operator.CONTAINS;
        // Both CONTAINS filters reuse the operator variable, and only fingerprint uses EQUALS;
        // each filter carries a single-value list.
        List filters = CollectionsKt.listOf(new NrqlFilter[]{new NrqlFilter(new FilterAttribute("appId", "string"), operator, Collections.singletonList(componentIdFromGuid), NrqlFilter.FilterVerb.AND), new NrqlFilter(new FilterAttribute("fingerprint", "string"), NrqlFilter.Operator.EQUALS, Collections.singletonList(trace.getId()), NrqlFilter.FilterVerb.AND), new NrqlFilter(new FilterAttribute("message", "string"), operator, Collections.singletonList(trace.getKey()), NrqlFilter.FilterVerb.AND)});
        EntityTraceItem entityTraceItem = EntityTraceItems.toEntityTraceItem(trace);
        long firstOccurrence = entityTraceItem.getFirstOccurrence();
        Long lastOccurrence = entityTraceItem.getLastOccurrence();
        // When the last occurrence is known it is formatted from epoch milliseconds; otherwise the
        // precomputed formatted text is passed through. The count text is kept as is.
        if (lastOccurrence != null) {
            return EntityTraceItems.withFilters(entityTraceItem, entityTraceItem.getCountFormatted(), simpleDateFormat.format(Long.valueOf(firstOccurrence)), simpleDateFormat.format(lastOccurrence), filters);
        }
        return EntityTraceItems.withFilters(entityTraceItem, entityTraceItem.getCountFormatted(), simpleDateFormat.format(Long.valueOf(firstOccurrence)), entityTraceItem.getLastOccurrenceFormatted(), filters);
    }
}
