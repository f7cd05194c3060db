package app.errors.model;

import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;
import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.entity.ui.model.EntityTraceItem;

import java.util.Collections;

public abstract class EntityTraceItems {

  /**
   * Copies every trace field and adds exactly one filter, traceId EQUALS the id. For example, a
   * null id and key "k" give traceId EQUALS "k".
   */
  public static EntityTraceItem toEntityTraceItem(EntityTrace errorTrace) {
    // id holds the result of getId(), so the null check and the value used come from one call.
    String id;
    // The item filters on its trace id, or on its key when it has no id
    EntityTraceItem item = new EntityTraceItem(errorTrace.getFirstOccurrence(),
        errorTrace.getLastOccurrence(), errorTrace.getCount(), errorTrace.getCountFormatted(),
        errorTrace.getSecondCount(), errorTrace.getFirstValue(), errorTrace.getSecondValue(),
        errorTrace.getMessage(), errorTrace.getKey(), errorTrace.getId(),
        errorTrace.getFirstOccurrenceFormatted(), errorTrace.getLastOccurrenceFormatted(),
        Collections.singletonList(new NrqlFilter(new FilterAttribute("traceId", null, 2, null),
            NrqlFilter.Operator.EQUALS,
            Collections.singletonList((id = errorTrace.getId()) == null ? errorTrace.getKey() : id),
            null, 8, null)));
    return item;
  }
}
