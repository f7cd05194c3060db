/*
 * Maps an EntityTrace to an EntityTraceItem whose first value becomes a count of affected
 * versions. Two EQUALS filters are added, one on app id and one on exception location. The guid
 * given at construction yields the component id for the app filter. The item is rebuilt through
 * copy, so only the first value, the formatted dates and the filters change.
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

public final class ExceptionVersionMapper implements TraceItemMapper {
    public final String guid;

    public ExceptionVersionMapper(String guid) {
        this.guid = guid;
    }

    @Override
    public final EntityTraceItem map(EntityTrace trace, SimpleDateFormat simpleDateFormat) {
        String componentIdFromGuid = GuidUtil.INSTANCE.getComponentIdFromGuid(guid);
        // The location falls back from the second value to the message and then to empty text, so
        // the filter always gets one non-null value.
        String relevantKey = trace.getSecondValue();
        if (relevantKey == null) {
            relevantKey = trace.getMessage();
            if (relevantKey == null) {
                relevantKey = "";
            }
        }
        NrqlFilter.Companion companion = NrqlFilter.Companion;
        NrqlFilter.Operator operator = NrqlFilter.Operator.EQUALS;
        ArrayList filters = CollectionsKt.arrayListOf(new NrqlFilter[]{new NrqlFilter(new FilterAttribute("appId", "string"), operator, Collections.singletonList(componentIdFromGuid), NrqlFilter.FilterVerb.AND), new NrqlFilter(new FilterAttribute("exceptionLocation", "string"), operator, Collections.singletonList(relevantKey), NrqlFilter.FilterVerb.AND)});
        EntityTraceItem entityTraceItem = EntityTraceItems.toEntityTraceItem(trace);
        String firstValue = entityTraceItem.getFirstValue();
        // A missing first value counts as zero; a non-numeric one makes Long.parseLong throw
        // NumberFormatException.
        long parseLong = Long.parseLong(firstValue == null ? "0" : firstValue);
        // Only exactly one takes the singular: 1 gives "1 version affected", 0 gives "0 versions
        // affected" and 3 gives "3 versions affected".
        String concat = parseLong + " " + "version".concat(parseLong != 1L ? "s" : "") + " affected";
        String format = simpleDateFormat.format(Long.valueOf(entityTraceItem.getFirstOccurrence()));
        Long lastOccurrence = entityTraceItem.getLastOccurrence();
        return entityTraceItem.copy(entityTraceItem.getFirstOccurrence(), lastOccurrence, entityTraceItem.getCount(), entityTraceItem.getCountFormatted(), entityTraceItem.getSecondCount(), concat, entityTraceItem.getSecondValue(), entityTraceItem.getMessage(), entityTraceItem.getKey(), entityTraceItem.getId(), format, lastOccurrence != null ? simpleDateFormat.format(lastOccurrence) : entityTraceItem.getLastOccurrenceFormatted(), kotlin.collections.CollectionsKt.toList(filters));
    }
}
