package app.errors.model;

import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;
import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.entity.ui.model.EntityTraceItem;

import java.util.Collections;
import java.util.List;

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
        Collections.singletonList(new NrqlFilter(new FilterAttribute("traceId", "string"),
            NrqlFilter.Operator.EQUALS,
            Collections.singletonList((id = errorTrace.getId()) == null ? errorTrace.getKey() : id),
            NrqlFilter.FilterVerb.AND)));
    return item;
  }

  /**
   * The item with its two formatted dates replaced (the Kotlin copy with only those two set).
   */
  public static EntityTraceItem withDates(EntityTraceItem item, String firstOccurrenceFormatted,
      String lastOccurrenceFormatted) {
    return withFilters(item, item.getCountFormatted(), firstOccurrenceFormatted,
        lastOccurrenceFormatted, item.getTraceNrqlFilterSet());
  }

  /**
   * The item with its formatted count, formatted dates and filters replaced.
   */
  public static EntityTraceItem withFilters(EntityTraceItem item, String countFormatted,
      String firstOccurrenceFormatted, String lastOccurrenceFormatted, List filters) {
    return item.copy(item.getFirstOccurrence(), item.getLastOccurrence(), item.getCount(),
        countFormatted, item.getSecondCount(), item.getFirstValue(), item.getSecondValue(),
        item.getMessage(), item.getKey(), item.getId(), firstOccurrenceFormatted,
        lastOccurrenceFormatted, filters);
  }
}
