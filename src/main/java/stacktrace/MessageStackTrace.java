/*
 * Builds an error's stack trace from three map entries: an optional "errorMessage" string, the
 * full "stackTrace" list of text lines and an optional "stackTraceNoFrameWork" list. The message
 * becomes the first item. One item follows per non-null line, with its first flag set when the
 * line is not in the second list, or set for every line when that list is missing or empty. A
 * missing or empty full trace yields an empty result, and the message is dropped as well.
 */
package stacktrace;

import app.errors.model.TraceStackItem;


import com.newrelic.core.entity.guid.GuidUtil;
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType;
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceStackTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MessageStackTrace extends charts.ChartStyler {
    public final String guid;
    public final String name;
    public final long accountId;

    public MessageStackTrace(String guid, String name) {
        super();
        this.guid = guid;
        this.name = name;
        String accountIdFromGuid = GuidUtil.INSTANCE.getAccountIdFromGuid(guid);
        // accountId falls back to -1 when the guid yields no account id or one that does not parse
        // as a long.
        Long parsed = accountIdFromGuid != null ? kotlin.text.StringsKt.toLongOrNull(accountIdFromGuid) : null;
        this.accountId = parsed != null ? parsed.longValue() : -1L;
    }

    @Override // charts.ChartStyler
    public final ErrorDetailOccurrenceStackTrace buildStackTrace(StackTraceType stackTraceType, Map map) {
        Collection appFrames;
        ArrayList arrayList;
        Object messageValue;
        Collection items;
        Object stackTraceValue = null;
        Object errorMessage = map.get("errorMessage");
        if (errorMessage instanceof String) {
            messageValue = errorMessage;
        } else {
            messageValue = null;
        }
        String message = (String) messageValue;
        // Any non-List value here is treated the same as an absent entry.
        Object noFrameworkValue = map.get("stackTraceNoFrameWork");
        if (noFrameworkValue instanceof List) {
            appFrames = (List) noFrameworkValue;
        } else {
            appFrames = null;
        }
        Object stackTrace = map.get("stackTrace");
        if (stackTrace instanceof List) {
            stackTraceValue = stackTrace;
        }
        Collection allFrames = (List) stackTraceValue;
        if (allFrames != null) {
            if (!allFrames.isEmpty()) {
                arrayList = new ArrayList();
                if (message != null) {
                    // The list is still empty here, so index 0 simply makes the message the first
                    // item.
                    arrayList.add(0, new TraceStackItem(false, message, false));
                }
                if (appFrames != null && !appFrames.isEmpty()) {
                    Iterable frames = kotlin.collections.CollectionsKt.filterNotNull(allFrames);
                    ArrayList marked = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(frames, 10));
                    Iterator it = ((ArrayList) frames).iterator();
                    while (it.hasNext()) {
                        // contains compares with equals, so matching is by exact text: with full
                        // lines a, b, c and app-only line b, the flags come out true, false, true.
                        String line = (String) it.next();
                        // Frames missing from the app-only trace belong to the framework.
                        marked.add(new TraceStackItem(!appFrames.contains(line), line, false));
                    }
                    items = marked;
                } else {
                    Iterable frames = kotlin.collections.CollectionsKt.filterNotNull(allFrames);
                    ArrayList marked = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(frames, 10));
                    Iterator it = ((ArrayList) frames).iterator();
                    while (it.hasNext()) {
                        // Without an app-only list the lines cannot be told apart, so every line
                        // gets the flag set.
                        marked.add(new TraceStackItem(true, (String) it.next(), false));
                    }
                    items = marked;
                }
                arrayList.addAll(items);
                return new ErrorDetailOccurrenceStackTrace(arrayList, stackTraceType, true);
            }
        }
        arrayList = new ArrayList();
        return new ErrorDetailOccurrenceStackTrace(arrayList, stackTraceType, true);
    }
}
