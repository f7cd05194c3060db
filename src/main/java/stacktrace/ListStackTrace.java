/*
 * Builds an ErrorDetailOccurrenceStackTrace from the map's "stackTrace" entry, read as a list of
 * plain text lines, with one TraceStackItem per non-null line and both flags false.
 */
package stacktrace;

import app.errors.model.TraceStackItem;


import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType;
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceStackTrace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class ListStackTrace extends charts.ChartStyler {
    public final List frames;

    public ListStackTrace(List list) {
        super();
        this.frames = list;
    }

    @Override // charts.ChartStyler
    public final ErrorDetailOccurrenceStackTrace buildStackTrace(StackTraceType stackTraceType, Map map) {
        List list = null;
        Object stackTrace = map.get("stackTrace");
        List lines = stackTrace instanceof List ? (List) stackTrace : null;
        if (lines != null) {
            // Null lines are dropped, and each remaining element must be a String. The ArrayList
            // cast below relies on filterNotNull returning an ArrayList.
            Iterable items = kotlin.collections.CollectionsKt.filterNotNull(lines);
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator it = ((ArrayList) items).iterator();
            while (it.hasNext()) {
                arrayList.add(new TraceStackItem(false, (String) it.next(), false));
            }
            list = arrayList;
        }
        // A missing or non-List entry yields EmptyList rather than null, so the result always
        // carries a list.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        return new ErrorDetailOccurrenceStackTrace(list, stackTraceType, true);
    }
}
