/*
 * Contract for turning an EntityTrace into an EntityTraceItem, using the given SimpleDateFormat
 * for occurrence dates.
 */
package app.entity.trace;

import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.entity.ui.model.EntityTraceItem;

import java.text.SimpleDateFormat;

public interface TraceItemMapper {
    EntityTraceItem map(EntityTrace trace, SimpleDateFormat simpleDateFormat);
}
