/*
 * Renders a MobileCrashResponse, taken from the map's "stackTrace" key, as a flat list of
 * TraceStackItems. Each thread that has frames gets a "Thread N id" header followed by one item
 * per frame. Libraries are indexed by base address first, so that for StackTraceType.ios each
 * frame can find its library's image name through its own library start address. Other types get a
 * line built from file, line number, class and method. The first TraceStackItem flag is false for
 * items of the first thread entry and true for every later one.
 */
package stacktrace;

import app.errors.model.TraceStackItem;



import com.newrelic.data.entity.model.mobile.Library;
import com.newrelic.data.entity.model.mobile.MobileCrashResponse;
import com.newrelic.data.entity.model.mobile.Stack;
import com.newrelic.data.entity.model.mobile.ThreadData;
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType;
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceStackTrace;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class MobileCrashStackTrace extends charts.ChartStyler {
    public final long primaryId;
    public final long secondaryId;
    public final String label;
    public final String detail;

    public MobileCrashStackTrace(long primaryId, long secondaryId, String label, String detail) {
        super();
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.label = label;
        this.detail = detail;
    }

    @Override // charts.ChartStyler
    public final ErrorDetailOccurrenceStackTrace buildStackTrace(StackTraceType stackTraceType, Map map) {
        Map librariesByAddress;
        MobileCrashResponse response;
        Iterable iterable;
        int expectedSize;
        int capacity;
        Object obj;
        Object stackTrace = map.get("stackTrace");
        // Any other type under the key, or no entry at all, gives an empty result.
        response = stackTrace instanceof MobileCrashResponse ? (MobileCrashResponse) stackTrace : null;
        ArrayList arrayList = new ArrayList();
        if (!(response == null || (iterable = response.getLibraries()) == null)) {
            // The map capacity is derived from the library count with Kotlin's mapCapacity and is
            // never less than 16.
            expectedSize = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            capacity = expectedSize < 16 ? 16 : expectedSize;
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            for (Object item : iterable) {
                Library library = (Library) item;
                if (library != null) {
                    obj = library.getBaseAddress();
                } else {
                    obj = null;
                }
                // Keyed by base address: libraries that share an address leave only the last one,
                // and a null library is stored under a null key.
                linkedHashMap.put(obj, item);
            }
            librariesByAddress = linkedHashMap;
        } else {
            librariesByAddress = null;
        }
        if (response != null) {
            // iterable is reassigned from libraries to threads; nothing after this point reads the
            // library list directly.
            iterable = response.getThread_data();
        } else {
            iterable = null;
        }
        if (iterable != null) {
            boolean notFirstThread = false;
            int index = 0;
            for (Object item : iterable) {
                int nextIndex = index + 1;
                // index only guards against the counter overflowing past Integer.MAX_VALUE and is
                // not otherwise read.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ThreadData threadData = (ThreadData) item;
                Collection stack = threadData != null ? threadData.getStack() : null;
                // A null thread or a null stack counts as empty, and such a thread adds no header.
                if (stack == null) {
                    stack = EmptyList.INSTANCE;
                }
                if (!stack.isEmpty()) {
                    Object threadNumber = threadData != null ? threadData.getThreadNumber() : null;
                    if (threadNumber == null) {
                        threadNumber = "";
                    }
                    String threadId = threadData != null ? threadData.getThreadId() : null;
                    if (threadId == null) {
                        threadId = "";
                    }
                    // A missing number or id becomes empty text, for example "Thread 0 main", or
                    // "Thread  " when both are missing.
                    String header = "Thread " + threadNumber + " " + threadId;
                    TraceStackItem traceStackItem = new TraceStackItem(notFirstThread, header, false);
                    ArrayList frames = arrayList;
                    frames.add(traceStackItem);
                    // filterNotNull skips null frames, and the cast relies on it returning an
                    // ArrayList.
                    for (Stack frame : (ArrayList<Stack>) kotlin.collections.CollectionsKt.filterNotNull(stack)) {
                        if (stackTraceType == StackTraceType.ios) {
                            // The lookup matches the frame's start address against the
                            // base-address keys by equals, so the two must be equal values for a
                            // library to be found.
                            Library library = librariesByAddress != null
                                    ? (Library) librariesByAddress.get(frame.getLibraryStartAddr()) : null;
                            String imageName;
                            if (library != null) {
                                imageName = library.getImageName();
                            } else {
                                imageName = null;
                            }
                            String location = null;
                            if (imageName != null) {
                                // Keeps the image name after its last slash, or all of it when
                                // there is none.
                                location = kotlin.text.StringsKt.substringAfterLast(imageName, "/", imageName);
                            }
                            Integer lineNumber = frame.getLineNumber();
                            if (lineNumber != null) {
                                if (lineNumber.intValue() > 0) {
                                    location = frame.getFileName() + " line " + frame.getLineNumber() + " in " + location;
                                }
                            }
                            StringBuilder sb = new StringBuilder();
                            Map symbolInfo = frame.getSymbolInfo();
                            String symbol = null;
                            if (symbolInfo != null) {
                                obj = symbolInfo.get("symbolName");
                            } else {
                                obj = null;
                            }
                            // A symbolName that is not a String counts as absent and triggers the
                            // address fallback.
                            if (obj instanceof String) {
                                symbol = (String) obj;
                            }
                            if (symbol == null) {
                                String libraryStartAddr = frame.getLibraryStartAddr();
                                if (libraryStartAddr == null) {
                                    libraryStartAddr = "N/A";
                                }
                                if (!libraryStartAddr.equals("N/A")) {
                                    // substring(2) drops a two-character prefix, so addresses are
                                    // expected in a form like 0x1000 before hex parsing.
                                    String startHex = libraryStartAddr.substring(2);
                                    BigInteger bigInteger = new BigInteger(startHex, 16);
                                    String instructionPointer = frame.getInstructionPointer();
                                    if (instructionPointer == null) {
                                        instructionPointer = "0";
                                    }
                                    // A null pointer is treated as "0", which, like a missing
                                    // start address, yields the fixed message.
                                    if (!instructionPointer.equals("0")) {
                                        String pointerHex = instructionPointer.substring(2);
                                        sb.append(frame.getLibraryStartAddr());
                                        sb.append(" + ");
                                        // The offset is the pointer minus the library start,
                                        // narrowed to int: start 0x4000 and pointer 0x4abc give
                                        // "0x4000 + 2748".
                                        sb.append(new BigInteger(pointerHex, 16).subtract(bigInteger).intValue());
                                    } else {
                                        sb.append("We were unable to symbolicate this stack frame because of missing library information.");
                                    }
                                } else {
                                    sb.append("We were unable to symbolicate this stack frame because of missing library information.");
                                }
                                symbol = sb.toString();
                            }
                            String text = location + " \n " + symbol;
                            Boolean crashed = frame.getCrashed();
                            // Frames carry the same thread flag as their header, and a null
                            // crashed flag counts as false.
                            frames.add(new TraceStackItem(notFirstThread, text, crashed != null ? crashed.booleanValue() : false));
                        } else {
                            String fileName = frame.getFileName();
                            if (fileName == null) {
                                fileName = "";
                            }
                            String rawFileName = frame.getFileName();
                            // The word line appears only with a non-empty file name and a line
                            // number; missing parts leave blank gaps, as in "   in
                            // com.app.Main.run()".
                            String lineLabel = (rawFileName != null && rawFileName.length() != 0) && frame.getLineNumber() != null ? "line" : "";
                            Object lineNumber = frame.getLineNumber();
                            if (lineNumber == null) {
                                lineNumber = "";
                            }
                            String className = frame.getClassName();
                            String methodName = frame.getMethodName();
                            StringBuilder sb = new StringBuilder();
                            sb.append(fileName);
                            sb.append(' ');
                            sb.append(lineLabel);
                            sb.append(' ');
                            sb.append(lineNumber);
                            sb.append(" in ").append(className).append(".").append(methodName);
                            sb.append("()");
                            String text = sb.toString();
                            Boolean crashed = frame.getCrashed();
                            frames.add(new TraceStackItem(notFirstThread, text, crashed != null ? crashed.booleanValue() : false));
                        }
                    }
                }
                index = nextIndex;
                // Set after every thread entry, including skipped empty ones, so only items from
                // the very first entry keep false.
                notFirstThread = true;
            }
        }
        return new ErrorDetailOccurrenceStackTrace(arrayList, stackTraceType, true);
    }
}
