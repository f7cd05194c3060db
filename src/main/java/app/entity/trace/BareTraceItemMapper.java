/*
 * Converts an EntityTrace to an EntityTraceItem and attaches formatted first and last occurrence
 * dates, adding no query filters; one shared instance serves every caller because the mapper holds
 * no state.
 */
package app.entity.trace;

import app.errors.model.EntityTraceItems;

import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.entity.ui.model.EntityTraceItem;

import java.text.SimpleDateFormat;

public final class BareTraceItemMapper implements TraceItemMapper {
    public static final BareTraceItemMapper instance = new BareTraceItemMapper();

    @Override
    public final EntityTraceItem map(EntityTrace trace, SimpleDateFormat simpleDateFormat) {
        EntityTraceItem entityTraceItem = EntityTraceItems.toEntityTraceItem(trace);
        long firstOccurrence = entityTraceItem.getFirstOccurrence();
        Long lastOccurrence = entityTraceItem.getLastOccurrence();
        // SimpleDateFormat reads the Long as epoch milliseconds; when there is no last occurrence,
        // the item's own formatted text is kept instead.
        if (lastOccurrence != null) {
            return EntityTraceItems.withDates(entityTraceItem, simpleDateFormat.format(Long.valueOf(firstOccurrence)), simpleDateFormat.format(lastOccurrence));
        }
        return EntityTraceItems.withDates(entityTraceItem, simpleDateFormat.format(Long.valueOf(firstOccurrence)), entityTraceItem.getLastOccurrenceFormatted());
    }
}
