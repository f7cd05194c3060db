/*
 * Maps an EntityTrace to an EntityTraceItem whose count is shown as a duration, with EQUALS
 * filters on app id and trace id. Unlike the other trace mappers here, only the first occurrence
 * is formatted with the given SimpleDateFormat; the last occurrence text is passed through
 * unchanged.
 */
package app.entity.trace;

import kotlin.collections.CollectionsKt;
import format.TimeFormatter;
import app.errors.model.EntityTraceItems;

import com.newrelic.core.entity.guid.GuidUtil;
import com.newrelic.core.format.DatetimeFormatGenericMilliSecondTimeFormat;
import com.newrelic.core.format.DatetimeFormatGenericSecondTimeFormat;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;
import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.entity.ui.model.EntityTraceItem;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public final class TraceByIdMapper implements TraceItemMapper {
    public final String guid;
    /**
     * Both duration formatters are read from TimeFormatter when the mapper is built and are reused
     * for every map call.
     */
    public final DatetimeFormatGenericSecondTimeFormat secondFormat;
    public final DatetimeFormatGenericMilliSecondTimeFormat milliFormat;

    public TraceByIdMapper(String guid) {
        this.guid = guid;
        this.secondFormat = TimeFormatter.genericSecondTimeFormat;
        this.milliFormat = TimeFormatter.genericMilliSecondTimeFormat;
    }

    @Override
    public final EntityTraceItem map(EntityTrace trace, SimpleDateFormat simpleDateFormat) {
        String componentIdFromGuid = GuidUtil.INSTANCE.getComponentIdFromGuid(this.guid);
        NrqlFilter.Operator operator = NrqlFilter.Operator.EQUALS;
        // The trace id filter uses the trace id, or the key when the id is null.
        List filters = CollectionsKt.listOf(new NrqlFilter[]{new NrqlFilter(new FilterAttribute("appId", "string"), operator, Collections.singletonList(componentIdFromGuid), NrqlFilter.FilterVerb.AND), new NrqlFilter(new FilterAttribute("traceId", "string"), operator, Collections.singletonList(trace.getId() == null ? trace.getKey() : trace.getId()), NrqlFilter.FilterVerb.AND)});
        // In the count branch below, 2500 is divided to 2.5 and goes to secondFormat. Exactly 1000
        // is not above the limit, so it goes to milliFormat as 1000.
        EntityTraceItem entityTraceItem = EntityTraceItems.toEntityTraceItem(trace);
        // Values above one second are shown in seconds, the rest in milliseconds
        String format = entityTraceItem.getCount().doubleValue() > 1000.0d
                ? this.secondFormat.format(Double.valueOf(entityTraceItem.getCount().doubleValue() / ((double) 1000)))
                : this.milliFormat.format(Double.valueOf(entityTraceItem.getCount().doubleValue()));
        String format2 = simpleDateFormat.format(Long.valueOf(entityTraceItem.getFirstOccurrence()));
        return EntityTraceItems.withFilters(entityTraceItem, format, format2, entityTraceItem.getLastOccurrenceFormatted(), filters);
    }
}
