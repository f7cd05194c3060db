package app.entity.trace;

import util.ArrayUtils;
import app.errors.model.EntityTraceItems;

import com.newrelic.core.entity.guid.GuidUtil;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;
import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.entity.ui.model.EntityTraceItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Filters by app id and message. A traceId filter is added only when the trace has a non-empty id.
 */
public final class TraceByMessageMapper implements TraceItemMapper {
    public final String guid;

    public TraceByMessageMapper(String guid) {
        this.guid = guid;
    }

    @Override
    public final EntityTraceItem map(EntityTrace trace, SimpleDateFormat simpleDateFormat) {
        String componentIdFromGuid = GuidUtil.INSTANCE.getComponentIdFromGuid(guid);
        NrqlFilter.Operator operator = NrqlFilter.Operator.EQUALS;
        // A null message is matched as the empty string rather than dropping the filter.
        ArrayList filters = ArrayUtils.arrayListOf(new NrqlFilter[]{new NrqlFilter(new FilterAttribute("appId", null, 2, null), operator, Collections.singletonList(componentIdFromGuid), null, 8, null), new NrqlFilter(new FilterAttribute("message", null, 2, null), operator, Collections.singletonList(trace.getMessage() != null ? trace.getMessage() : ""), null, 8, null)});
        EntityTraceItem entityTraceItem = EntityTraceItems.toEntityTraceItem(trace);
        if (!(trace.getId() == null || trace.getId().length() == 0)) {
            filters.add(new NrqlFilter(new FilterAttribute("traceId", null, 2, null), operator, Collections.singletonList(trace.getId()), null, 8, null));
        }
        long firstOccurrence = entityTraceItem.firstOccurrence;
        Long lastOccurrence = entityTraceItem.lastOccurrence;
        // When lastOccurrence is null, the item gets no formatted last date.
        if (lastOccurrence != null) {
            return EntityTraceItem.copy$default(entityTraceItem, null, null, null, simpleDateFormat.format(Long.valueOf(firstOccurrence)), simpleDateFormat.format(lastOccurrence), filters, 1023);
        }
        return EntityTraceItem.copy$default(entityTraceItem, null, null, null, simpleDateFormat.format(Long.valueOf(firstOccurrence)), null, filters, 3071);
    }
}
