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
 * Filters by app id and exception location. The subtitle counts the versions affected.
 */
public final class ExceptionVersionMapper implements TraceItemMapper {
    public final String guid;

    public ExceptionVersionMapper(String guid) {
        this.guid = guid;
    }

    @Override
    public final EntityTraceItem map(EntityTrace trace, SimpleDateFormat simpleDateFormat) {
        String componentIdFromGuid = GuidUtil.INSTANCE.getComponentIdFromGuid(guid);
        // The location key prefers the second value, then the message, then the empty string.
        String relevantKey = trace.getSecondValue();
        if (relevantKey == null) {
            relevantKey = trace.getMessage();
            if (relevantKey == null) {
                relevantKey = "";
            }
        }
        NrqlFilter.Companion companion = NrqlFilter.Companion;
        NrqlFilter.Operator operator = NrqlFilter.Operator.EQUALS;
        ArrayList filters = ArrayUtils.arrayListOf(new NrqlFilter[]{new NrqlFilter(new FilterAttribute("appId", null, 2, null), operator, Collections.singletonList(componentIdFromGuid), null, 8, null), new NrqlFilter(new FilterAttribute("exceptionLocation", null, 2, null), operator, Collections.singletonList(relevantKey), null, 8, null)});
        EntityTraceItem entityTraceItem = EntityTraceItems.toEntityTraceItem(trace);
        String firstValue = entityTraceItem.firstValue;
        // A null first value counts as 0. Any non-numeric value makes parseLong throw
        // NumberFormatException.
        long parseLong = Long.parseLong(firstValue == null ? "0" : firstValue);
        // Plural unless exactly one: 1 gives "1 version affected" and 0 gives "0 versions
        // affected".
        String concat = parseLong + " " + "version".concat(parseLong != 1L ? "s" : "") + " affected";
        String format = simpleDateFormat.format(Long.valueOf(entityTraceItem.firstOccurrence));
        Long lastOccurrence = entityTraceItem.lastOccurrence;
        return EntityTraceItem.copy$default(entityTraceItem, null, concat, null, format, simpleDateFormat.format(lastOccurrence), kotlin.collections.b.b1(filters), 991);
    }
}
