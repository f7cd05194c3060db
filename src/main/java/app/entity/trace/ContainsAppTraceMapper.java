package app.entity.trace;

import util.ArrayUtils;
import app.errors.model.EntityTraceItems;

import com.newrelic.core.entity.guid.GuidUtil;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;
import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.entity.ui.model.EntityTraceItem;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

/**
 * Matches app id and message with CONTAINS, but the fingerprint, taken from the trace id, must
 * match exactly.
 */
public final class ContainsAppTraceMapper implements TraceItemMapper {
    public final String guid;

    public ContainsAppTraceMapper(String guid) {
        this.guid = guid;
    }

    @Override
    public final EntityTraceItem map(EntityTrace trace, SimpleDateFormat simpleDateFormat) {
        String componentIdFromGuid = GuidUtil.INSTANCE.getComponentIdFromGuid(guid);
        NrqlFilter.Operator operator = NrqlFilter.Operator.CONTAINS;
        // The message filter's value comes from the trace key, not from the trace message.
        List filters = ArrayUtils.listOf(new NrqlFilter[]{new NrqlFilter(new FilterAttribute("appId", null, 2, null), operator, Collections.singletonList(componentIdFromGuid), null, 8, null), new NrqlFilter(new FilterAttribute("fingerprint", null, 2, null), NrqlFilter.Operator.EQUALS, Collections.singletonList(trace.getId()), null, 8, null), new NrqlFilter(new FilterAttribute("message", null, 2, null), operator, Collections.singletonList(trace.getKey()), null, 8, null)});
        EntityTraceItem entityTraceItem = EntityTraceItems.toEntityTraceItem(trace);
        long firstOccurrence = entityTraceItem.firstOccurrence;
        Long lastOccurrence = entityTraceItem.lastOccurrence;
        // Without lastOccurrence, only the first date is formatted.
        if (lastOccurrence != null) {
            return EntityTraceItem.copy$default(entityTraceItem, null, null, null, simpleDateFormat.format(Long.valueOf(firstOccurrence)), simpleDateFormat.format(lastOccurrence), filters, 1023);
        }
        return EntityTraceItem.copy$default(entityTraceItem, null, null, null, simpleDateFormat.format(Long.valueOf(firstOccurrence)), null, filters, 3071);
    }
}
