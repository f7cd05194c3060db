/*
 * Turns the map's "stackTrace" list of mobile Stack frames into an
 * ErrorDetailOccurrenceStackTrace, with one TraceStackItem per frame. For StackTraceType.ios each
 * frame becomes a location line plus a symbol, and the symbol falls back to a hex offset within
 * the library when no symbol name is present. Any other type gets a line built from file, line
 * number, class and method. The constructor also derives a numeric account id from the guid.
 */
package stacktrace;

import app.errors.model.TraceStackItem;


import com.newrelic.core.entity.guid.GuidUtil;
import com.newrelic.data.entity.model.mobile.Stack;
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType;
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceStackTrace;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AccountStackTrace extends charts.ChartStyler {
    public final String guid;
    public final String name;
    public final long accountId;

    public AccountStackTrace(String guid, String name) {
        super();
        this.guid = guid;
        this.name = name;
        // accountId is -1 when GuidUtil finds no account id in the guid or the id does not parse
        // as a long.
        String accountIdFromGuid = GuidUtil.INSTANCE.getAccountIdFromGuid(guid);
        Long parsed = accountIdFromGuid != null ? kotlin.text.StringsKt.toLongOrNull(accountIdFromGuid) : null;
        this.accountId = parsed != null ? parsed.longValue() : -1L;
    }

    @Override // charts.ChartStyler
    public final ErrorDetailOccurrenceStackTrace buildStackTrace(StackTraceType stackTraceType, Map map) {
        Object symbolValue;
        Object stackTrace = map.get("stackTrace");
        // A missing or non-List value leaves the item list empty instead of failing; each element
        // that is present must be a non-null Stack.
        List frames = stackTrace instanceof List ? (List) stackTrace : null;
        ArrayList arrayList = new ArrayList();
        if (frames != null) {
            for (Stack stack : (List<Stack>) frames) {
                if (stackTraceType == StackTraceType.ios) {
                    String libraryName = stack.getLibraryName();
                    String location = "N/A";
                    if (libraryName != null) {
                        // Keeps the part after the last slash, or the whole name when there is
                        // none, so "/usr/lib/libfoo.dylib" becomes "libfoo.dylib".
                        location = kotlin.text.StringsKt.substringAfterLast(libraryName, "/", libraryName);
                    }
                    Integer lineNumber = stack.getLineNumber();
                    if (lineNumber != null) {
                        if (lineNumber.intValue() > 0) {
                            location = stack.getFileName() + " line " + stack.getLineNumber() + " in " + location;
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    Map symbolInfo = stack.getSymbolInfo();
                    String symbol = null;
                    if (symbolInfo != null) {
                        symbolValue = symbolInfo.get("symbolName");
                    } else {
                        symbolValue = null;
                    }
                    // A symbolName that is not a String is treated as absent and triggers the
                    // address fallback.
                    if (symbolValue instanceof String) {
                        symbol = (String) symbolValue;
                    }
                    if (symbol == null) {
                        String libraryStartAddr = stack.getLibraryStartAddr();
                        if (libraryStartAddr == null) {
                            libraryStartAddr = "N/A";
                        }
                        if (!libraryStartAddr.equals("N/A")) {
                            // substring(2) drops a two-character prefix before hex parsing, so
                            // both addresses are expected in a form like 0x1000.
                            String startHex = libraryStartAddr.substring(2);
                            BigInteger bigInteger = new BigInteger(startHex, 16);
                            String instructionPointer = stack.getInstructionPointer();
                            if (instructionPointer == null) {
                                instructionPointer = "0";
                            }
                            // A null pointer is treated as "0", which, like a missing start
                            // address, produces the fixed message.
                            if (!instructionPointer.equals("0")) {
                                String pointerHex = instructionPointer.substring(2);
                                sb.append(stack.getLibraryStartAddr());
                                sb.append(" + ");
                                // The offset is the pointer minus the library start, narrowed to
                                // int: start 0x1000 and pointer 0x1010 give "0x1000 + 16".
                                sb.append(new BigInteger(pointerHex, 16).subtract(bigInteger).intValue());
                            } else {
                                sb.append("We were unable to symbolicate this stack frame because of missing library information.");
                            }
                        } else {
                            sb.append("We were unable to symbolicate this stack frame because of missing library information.");
                        }
                        symbol = sb.toString();
                    }
                    // Location and symbol are joined with a line break between them, so they
                    // render on separate lines.
                    String text = location + " \n " + symbol;
                    Boolean crashed = stack.getCrashed();
                    // A null crashed flag counts as false, and the first TraceStackItem flag is
                    // always false in this class.
                    arrayList.add(new TraceStackItem(false, text, crashed != null ? crashed.booleanValue() : false));
                } else {
                    String fileName = stack.getFileName();
                    Object lineNumberText = "";
                    if (fileName == null) {
                        fileName = "";
                    }
                    String rawFileName = stack.getFileName();
                    // The word line appears only when the file name is non-empty and a line number
                    // exists.
                    String lineLabel = (rawFileName != null && rawFileName.length() != 0) && stack.getLineNumber() != null ? "line" : "";
                    Integer lineNumber = stack.getLineNumber();
                    if (lineNumber != null) {
                        lineNumberText = lineNumber;
                    }
                    String className = stack.getClassName();
                    String methodName = stack.getMethodName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(fileName);
                    sb.append(' ');
                    sb.append(lineLabel);
                    sb.append(' ');
                    sb.append(lineNumberText);
                    sb.append(" in ").append(className).append(".").append(methodName);
                    sb.append("()");
                    String text = sb.toString();
                    Boolean crashed = stack.getCrashed();
                    arrayList.add(new TraceStackItem(false, text, crashed != null ? crashed.booleanValue() : false));
                }
            }
        }
        return new ErrorDetailOccurrenceStackTrace(arrayList, stackTraceType, true);
    }
}
