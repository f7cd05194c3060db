/*
 * Immutable value carrying what a trace detail screen shows: a top bar title, the stack trace
 * type, summary items, stack frames and attribute lists grouped under headers. equals, hashCode
 * and toString are hand-written over all five fields.
 */
package app.errors.model;

import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType;
import com.newrelic.domain.entity.ui.model.TraceSummaryItem;

import java.util.List;
import java.util.Map;

public final class TraceDetailScreenData {
  public final String topBarTitle;
  public final StackTraceType stackTraceType;
  public final List<TraceSummaryItem> summaryList;
  public final List<TraceStackItem> stackTraceList;
  public final Map<ListHeader, List<TraceAttributeItem>> attributesMap;

  public TraceDetailScreenData(String topBarTitle, StackTraceType stackTraceType,
      List<TraceSummaryItem> summaryList,
      List<TraceStackItem> stackTraceList,
      Map<ListHeader, List<TraceAttributeItem>> attributesMap) {
    this.topBarTitle = topBarTitle;
    this.stackTraceType = stackTraceType;
    this.summaryList = summaryList;
    this.stackTraceList = stackTraceList;
    this.attributesMap = attributesMap;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TraceDetailScreenData)) {
      return false;
    }
    TraceDetailScreenData that = (TraceDetailScreenData)o;
    // stackTraceType is compared by reference. The lists compare element by element in order and
    // the map by its entries. A null field in this instance throws NullPointerException.
    return topBarTitle.equals(that.topBarTitle)
        && stackTraceType == that.stackTraceType
        && summaryList.equals(that.summaryList)
        && stackTraceList.equals(that.stackTraceList)
        && attributesMap.equals(that.attributesMap);
  }

  @Override
  public final int hashCode() {
    // The 31-multiplier chain covers the same five fields as equals, so equal instances hash
    // equally; null fields throw here as well.
    int hash = topBarTitle.hashCode();
    hash = 31 * hash + stackTraceType.hashCode();
    hash = 31 * hash + summaryList.hashCode();
    hash = 31 * hash + stackTraceList.hashCode();
    hash = 31 * hash + attributesMap.hashCode();
    return hash;
  }

  @Override
  public final String toString() {
    return "TraceDetailScreenData(topBarTitle=" + topBarTitle + ", stackTraceType=" + stackTraceType
        + ", summaryList=" + summaryList + ", stackTraceList=" + stackTraceList
        + ", attributesMap=" + attributesMap + ")";
  }
}
