/*
 * Maps an EntityTrace to an EntityTraceItem with formatted dates and EQUALS filters on app id and
 * message, plus trace id when the trace has a usable id. The component id comes from the guid
 * given at construction. Filters are joined with AND in the order app, message, trace id.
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

public final class TraceByMessageMapper implements TraceItemMapper {
    public final String guid;

    public TraceByMessageMapper(String guid) {
        this.guid = guid;
    }

    @Override
    public final EntityTraceItem map(EntityTrace trace, SimpleDateFormat simpleDateFormat) {
        String componentIdFromGuid = GuidUtil.INSTANCE.getComponentIdFromGuid(guid);
        NrqlFilter.Operator operator = NrqlFilter.Operator.EQUALS;
        // A null message becomes empty text, so the message filter always has one value; the list
        // is mutable so the optional trace id filter can be added.
        ArrayList filters = CollectionsKt.arrayListOf(new NrqlFilter[]{new NrqlFilter(new FilterAttribute("appId", "string"), operator, Collections.singletonList(componentIdFromGuid), NrqlFilter.FilterVerb.AND), new NrqlFilter(new FilterAttribute("message", "string"), operator, Collections.singletonList(trace.getMessage() != null ? trace.getMessage() : ""), NrqlFilter.FilterVerb.AND)});
        EntityTraceItem entityTraceItem = EntityTraceItems.toEntityTraceItem(trace);
        // Both a null id and an empty id skip the trace id filter.
        if (!(trace.getId() == null || trace.getId().length() == 0)) {
            filters.add(new NrqlFilter(new FilterAttribute("traceId", "string"), operator, Collections.singletonList(trace.getId()), NrqlFilter.FilterVerb.AND));
        }
        long firstOccurrence = entityTraceItem.getFirstOccurrence();
        Long lastOccurrence = entityTraceItem.getLastOccurrence();
        // The last date is formatted from epoch milliseconds when known; otherwise the item's
        // formatted text is reused.
        if (lastOccurrence != null) {
            return EntityTraceItems.withFilters(entityTraceItem, entityTraceItem.getCountFormatted(), simpleDateFormat.format(Long.valueOf(firstOccurrence)), simpleDateFormat.format(lastOccurrence), filters);
        }
        return EntityTraceItems.withFilters(entityTraceItem, entityTraceItem.getCountFormatted(), simpleDateFormat.format(Long.valueOf(firstOccurrence)), entityTraceItem.getLastOccurrenceFormatted(), filters);
    }
}
