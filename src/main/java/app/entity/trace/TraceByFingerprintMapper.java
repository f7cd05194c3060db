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
 * Filters by app id and by fingerprint, where the fingerprint is the trace key. An occurrenceId
 * filter is added when the trace has an id.
 */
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
        nrqlFilters[0] = new NrqlFilter(new FilterAttribute("appId", null, 2, null), operator, Collections.singletonList(componentIdFromGuid), null, 8, null);
        nrqlFilters[1] = new NrqlFilter(new FilterAttribute("fingerprint", null, 2, null), operator, Collections.singletonList(trace.getKey()), null, 8, null);
        ArrayList filterList = ArrayUtils.arrayListOf(nrqlFilters);
        String id = trace.getId();
        // Only a null id skips this filter; an empty id still adds one.
        if (id != null) {
            filterList.add(new NrqlFilter(new FilterAttribute("occurrenceId", null, 2, null), operator, Collections.singletonList(id), null, 8, null));
        }
        EntityTraceItem entityTraceItem = EntityTraceItems.toEntityTraceItem(trace);
        long firstOccurrence = entityTraceItem.firstOccurrence;
        Long lastOccurrence = entityTraceItem.lastOccurrence;
        // Without lastOccurrence the item keeps no formatted last date.
        if (lastOccurrence != null) {
            return EntityTraceItem.copy$default(entityTraceItem, null, null, null, simpleDateFormat.format(Long.valueOf(firstOccurrence)), simpleDateFormat.format(lastOccurrence), filterList, 1023);
        }
        return EntityTraceItem.copy$default(entityTraceItem, null, null, null, simpleDateFormat.format(Long.valueOf(firstOccurrence)), null, kotlin.collections.b.b1(filterList), 3071);
    }
}
