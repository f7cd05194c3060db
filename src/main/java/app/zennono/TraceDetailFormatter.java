/*
 * Turns trace-detail query responses into ordered attribute maps for display, with one builder
 * each for error traces, slow SQL traces and transaction traces. The error and slow-query builders
 * render stack frames to strings and guess the source language with detectStackTraceType. They
 * pass that guess to filterFrameworkFrames to get a second frame list without library frames, and
 * return the guess paired with the map. All three builders format start times with the same
 * timestampFormat instance and write into a LinkedHashMap, so a later put replaces a value while
 * the key keeps the position of its first insertion. The static helpers valueForHeader and
 * flattenToStrings serve the explain-plan analysis of slow queries.
 */
package app.zennono;

import template.TemplateTree;

import com.newrelic.core.ext.FormatExtensionsKt;
import com.newrelic.data.entity.query.tracedetail.ApmSlowQueryDetailQuery;
import com.newrelic.data.entity.query.tracedetail.ApmTraceErrorDetailQuery;
import com.newrelic.data.entity.query.tracedetail.ApmTransactionTraceDetailQuery;
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType;
import com.newrelic.widget.ui.util.WidgetValueFormatter;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * Keeps no per-call state apart from the shared formatter; each build method creates a fresh map
 * on every call.
 */
public final class TraceDetailFormatter {
    /**
     * Resolves an error trace's path into the transaction_name value; only the error builder uses
     * it, while the transaction builder stores the raw path instead.
     */
    public final TemplateTree transactionNamer;
    /**
     * Tested with find on each frame only when the detected type is java; because of the leading
     * ^\s* and no multiline flag, only a package prefix at the very start of the frame string
     * counts, so a package named later in the line does not drop the frame.
     */
    public final Pattern frameworkFramePattern;
    /**
     * Unanchored, so any of its alternatives found anywhere in a ruby frame drops that frame.
     */
    public final Pattern rubyFramePattern;
    public final SimpleDateFormat timestampFormat;

    public TraceDetailFormatter(TemplateTree transactionNamer) {
        this.transactionNamer = transactionNamer;
        // Frames from JVM runtimes, libraries and frameworks
        frameworkFramePattern = Pattern.compile("^\\s*(java\\.|javax\\.|com\\.sun\\.|sun\\.|akka\\.|anorm\\.|com\\.amazonaws\\.|com\\.datastax\\.|groovy\\.|org\\.apache\\.|org\\.codehaus\\.|com\\.google\\.|org\\.hibernate\\.|org\\.springframework\\.|com\\.netflix\\.|org\\.jboss\\.|redis\\.|org\\.glassfish\\.|org\\.mortbay\\.|org\\.eclipse\\.|com\\.mongodb\\.|play\\.|com\\.ning\\.|org\\.asynchttpclient\\.|com\\.rabbitmq\\.|com\\.caucho\\.|scala\\.|weblogic\\.|com\\.ibm\\.|io\\.undertow\\.|org\\.wildfly\\.|org\\.objectweb\\.|org\\.quartz\\.|edu\\.emory\\.|org\\.logicalcobwebs\\.|com\\.opensymphony\\.|oracle\\.|com\\.mysql\\.|com\\.microsoft\\.|org\\.postgresql\\.|net\\.sourceforge\\.|com\\.jolbox\\.|com\\.mchange\\.|clojure\\.|com\\.zaxxer\\.|kafka\\.|com\\.yammer\\.|com\\.vaadin\\.|com\\.fasterxml\\.|com\\.codahale\\.metrics\\.|io\\.dropwizard\\.)");
        // Frames from gems, the Ruby runtime and the app server
        rubyFramePattern = Pattern.compile("((\\/gems\\/)|(\\/lib\\/ruby\\/\\d+)|(unicorn_rails)|(\\`call\\'))");
        // Renders start times as month abbreviation, day, 12-hour time and AM/PM marker, for
        // example "Mar 5 3:07 PM" in an English locale; month names and markers come from the
        // default locale at construction time.
        this.timestampFormat = new SimpleDateFormat("MMM d h:mm a", Locale.getDefault());
    }

    // Guesses the language from the file extensions in the frames; the first frame that matches decides.
    public static StackTraceType detectStackTraceType(ArrayList list) {
        // Both variables start as unknown, and the loop runs only while the result still equals
        // unknown, so an empty list, or frames with none of the markers, return unknown.
        StackTraceType detected;
        StackTraceType type = detected = StackTraceType.unknown;
        int i = 0;
        while (detected == type && i < list.size()) {
            int next = i + 1;
            String frame = (String) list.get(i);
            // The substring tests are case-sensitive and not tied to the end of the frame, so
            // their order decides ties: a frame holding both ".java" and ".rb:" counts as java,
            // and one holding both ".js" and ".py" counts as nodeJS. For example "at
            // Foo.bar(Foo.kt:10)" gives java on the first frame and ends the loop.
            boolean endsWithKt = kotlin.text.StringsKt.contains(frame, ".kt", false);
            StackTraceType javaType = StackTraceType.java;
            if (endsWithKt || kotlin.text.StringsKt.contains(frame, ".java", false)) {
                detected = javaType;
                i = next;
            } else if (kotlin.text.StringsKt.contains(frame, ".rb:", false)) {
                detected = StackTraceType.ruby;
            } else if (kotlin.text.StringsKt.contains(frame, ".cs", false)) {
                detected = StackTraceType.dotNet;
            } else if (kotlin.text.StringsKt.contains(frame, ".js", false)) {
                detected = StackTraceType.nodeJS;
            } else if (kotlin.text.StringsKt.contains(frame, ".py", false)) {
                detected = StackTraceType.python;
            } else if (kotlin.text.StringsKt.contains(frame, ".php", false)) {
                detected = StackTraceType.php;
            } else if (kotlin.text.StringsKt.contains(frame, ".go", false)) {
                detected = StackTraceType.go;
            } else if (kotlin.text.StringsKt.contains(frame, ".ex", false)) {
                detected = StackTraceType.elixir;
            }
            i = next;
        }
        return detected;
    }

    /**
     * Looks up a cell by column name: the header's position in headers picks the cell at the same
     * index in row. Returns null when either list is null or empty, header is empty, the header is
     * absent, or row is too short; headers [id, table, key] with row ["1", "users"] and header
     * "key" give index 2 and return null.
     */
    public static String valueForHeader(List headers, List row, String header) {
        Collection headerCollection = (Collection) headers;
        if (headerCollection != null && !headerCollection.isEmpty()) {
            Collection rowCollection = (Collection) row;
            if (rowCollection != null && !rowCollection.isEmpty() && header.length() != 0) {
                int indexOf = headers.indexOf(header);
                Number number = indexOf;
                // The -1 that indexOf gives for a missing header becomes null so that no cell is
                // read.
                if (indexOf == -1) {
                    number = null;
                }
                if (number != null) {
                    return (String) kotlin.collections.CollectionsKt.getOrNull(row, number.intValue());
                }
            }
        }
        return null;
    }

    /**
     * Flattens any nested value into display strings: null gives an empty list, a scalar gives one
     * string, a list concatenates the recursive results of its elements, and a map gives one line
     * per entry.
     */
    public static List flattenToStrings(Object input) {
        if (input == null) {
            return EmptyList.INSTANCE;
        }
        if (input instanceof String) {
            return Collections.singletonList(input);
        }
        if (input instanceof Number) {
            // Numbers go through doubleValue, so 3 becomes "3.0" and 10 becomes "10.0".
            return Collections.singletonList(String.valueOf(((Number) input).doubleValue()));
        }
        if (input instanceof Boolean) {
            return Collections.singletonList(String.valueOf(((Boolean) input).booleanValue()));
        }
        if (input instanceof List) {
            ArrayList result = new ArrayList();
            for (Object item : (Iterable) input) {
                result.addAll(flattenToStrings(item));
            }
            return result;
        }
        if (input instanceof Map) {
            ArrayList result = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) input).entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Each entry becomes the key passed through capitalizingFirstLetter, then " | ",
                // then the flattened value joined with "^"; the limit of -1 means no truncation,
                // so {"cost": [1, 2]} gives a value part of "1.0^2.0".
                result.add(FormatExtensionsKt.capitalizingFirstLetter(String.valueOf(key)) + " | " + kotlin.collections.CollectionsKt.joinToString(flattenToStrings(value), "^", "", "", -1, "...", null));
            }
            return result;
        }
        // Any other type falls back to its toString, as a single element.
        return Collections.singletonList(input.toString());
    }

    /**
     * Returns a new list without library or runtime frames, in the original order, for java and
     * ruby traces, judged per frame by find on the matching pattern; every other type gets back
     * the very list it passed in, unfiltered.
     */
    public final List filterFrameworkFrames(StackTraceType type, ArrayList list) {
        if (type == StackTraceType.java || type == StackTraceType.ruby) {
            ArrayList filtered = new ArrayList();
            switch (type) {
                case java:
                    for (String frame : (ArrayList<String>) list) {
                        // Error frames have the form "filepath \n formatted", so the anchored
                        // pattern tests the file path; with an empty path, \s* also skips the
                        // newline and the formatted text is tested instead.
                        if (!this.frameworkFramePattern.matcher(frame).find()) {
                            filtered.add(frame);
                        }
                    }
                    break;
                case ruby:
                    for (String frame : (ArrayList<String>) list) {
                        if (!this.rubyFramePattern.matcher(frame).find()) {
                            filtered.add(frame);
                        }
                    }
                    break;
                default:
                    return list;
            }
            return filtered;
        }
        return list;
    }

    /**
     * Builds the error-trace map and pairs it with the detected stack type; a null trace gives
     * unknown with an empty map. The frame list is built three times from getStackTrace by the
     * same rule, once for detection, once for filtering and once for the stackTrace entry.
     */
    public final Pair buildErrorTraceAttributes(ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace trace) {
        Map attributes = new LinkedHashMap();
        StackTraceType unknownType = StackTraceType.unknown;
        if (trace == null) {
            return new Pair(unknownType, attributes);
        }
        // Frames whose formatted text is null or empty are dropped, and each remaining one becomes
        // "filepath \n formatted" with an empty path when it is null. For example path
        // "app/models/user.rb" with formatted "user.rb:12:in save" gives "app/models/user.rb \n
        // user.rb:12:in save", which detection reads as ruby because of ".rb:".
        List<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace> stackTrace = trace.getStackTrace();
        ArrayList stackTraceLines = null;
        ArrayList stackTraceStrings;
        if (stackTrace != null) {
            Iterable iterable = stackTrace;
            ArrayList nonEmptyFrames = new ArrayList();
            for (Object element : iterable) {
                ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace frame = (ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace) element;
                String formatted = frame != null ? frame.getFormatted() : null;
                if (formatted != null && formatted.length() != 0) {
                    nonEmptyFrames.add(element);
                }
            }
            stackTraceStrings = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonEmptyFrames, 10));
            Iterator it = nonEmptyFrames.iterator();
            while (it.hasNext()) {
                ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace frame = (ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace) it.next();
                String filepath = frame != null ? frame.getFilepath() : null;
                if (filepath == null) {
                    filepath = "";
                }
                stackTraceStrings.add(filepath + " \n " + (frame != null ? frame.getFormatted() : null));
            }
        } else {
            stackTraceStrings = new ArrayList();
        }
        // A null stack trace leaves an empty list here, so the detected type is unknown.
        StackTraceType stackTraceType = detectStackTraceType(stackTraceStrings);
        List<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace> stackTrace2 = trace.getStackTrace();
        ArrayList stackTraceLinesWithFw = null;
        if (stackTrace2 != null) {
            Iterable iterable = stackTrace2;
            ArrayList nonEmptyFrames = new ArrayList();
            for (Object element : iterable) {
                ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace frame = (ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace) element;
                String formatted = frame != null ? frame.getFormatted() : null;
                if (formatted != null && formatted.length() != 0) {
                    nonEmptyFrames.add(element);
                }
            }
            stackTraceLinesWithFw = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonEmptyFrames, 10));
            Iterator it = nonEmptyFrames.iterator();
            while (it.hasNext()) {
                ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace frame = (ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace) it.next();
                String filepath = frame != null ? frame.getFilepath() : null;
                if (filepath == null) {
                    filepath = "";
                }
                stackTraceLinesWithFw.add(filepath + " \n " + (frame != null ? frame.getFormatted() : null));
            }
        }
        // This second build feeds only the filtered list; a null stack trace becomes an empty
        // list, so filtering always receives a list.
        List frameworkFiltered = filterFrameworkFrames(stackTraceType, stackTraceLinesWithFw != null ? stackTraceLinesWithFw : new ArrayList());
        // User attributes go in first and agent attributes second, so an agent value replaces a
        // user value with the same key; the fixed keys put below replace either.
        Map<String, Object> userAttributes = trace.getUserAttributes();
        if (userAttributes != null && !userAttributes.isEmpty()) {
            attributes.putAll(trace.getUserAttributes());
        }
        Map<String, Object> agentAttributes = trace.getAgentAttributes();
        if (agentAttributes != null && !agentAttributes.isEmpty()) {
            attributes.putAll(trace.getAgentAttributes());
        }
        attributes.put("timestampPretty", this.timestampFormat.format(trace.getStartTime()));
        String exceptionClass = trace.getExceptionClass();
        String notAvailable = "N/A";
        if (exceptionClass == null) {
            exceptionClass = "N/A";
        }
        // secondValue holds the exception class, or "N/A" when it is null.
        attributes.put("secondValue", exceptionClass);
        String path = trace.getPath();
        // A null path is resolved as the literal "undefined".
        attributes.put("transaction_name", this.transactionNamer.resolve(path != null ? path : "undefined"));
        Map<String, Object> agentAttributes2 = trace.getAgentAttributes();
        // The URL prefers the agent's request.uri, then the user attribute url, then "N/A",
        // turning the chosen value into text with toString.
        Object uriValue = agentAttributes2 != null ? agentAttributes2.get("request.uri") : null;
        String url = uriValue != null ? uriValue.toString() : null;
        if (url == null) {
            Map<String, Object> userAttributes2 = trace.getUserAttributes();
            if (userAttributes2 != null) {
                Object userUrlValue = userAttributes2.get("url");
                String urlFromUserAttributes = userUrlValue != null ? userUrlValue.toString() : null;
                if (urlFromUserAttributes != null) {
                    url = urlFromUserAttributes;
                } else {
                    url = "N/A";
                }
            } else {
                url = "N/A";
            }
        }
        attributes.put("url", url);
        Map<String, Object> agentAttributes3 = trace.getAgentAttributes();
        // getOrDefault supplies "N/A" only when the key is absent; when the whole agent map is
        // null, host is stored as null instead.
        Object hostValue = agentAttributes3 != null ? agentAttributes3.getOrDefault("host.displayName", "N/A") : null;
        attributes.put("host", hostValue != null ? hostValue.toString() : null);
        Map<String, Object> agentAttributes4 = trace.getAgentAttributes();
        Object userAgentValue = agentAttributes4 != null ? agentAttributes4.getOrDefault("request.headers.User-Agent", "N/A") : null;
        // referringApp takes the User-Agent request header, with the same "N/A" and null rules as
        // host.
        attributes.put("referringApp", userAgentValue != null ? userAgentValue.toString() : null);
        // A message of exactly "Undefined" is shown as "N/A"; a null message is stored as null.
        attributes.put("message", !"Undefined".equals(trace.getMessage()) ? trace.getMessage() : notAvailable);
        // This third build feeds the stackTrace entry, which, unlike the filtered list, stays null
        // when the trace has no stack trace.
        List<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace> stackTrace3 = trace.getStackTrace();
        if (stackTrace3 != null) {
            Iterable iterable = stackTrace3;
            ArrayList nonEmptyFrames = new ArrayList();
            for (Object element : iterable) {
                ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace frame = (ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace) element;
                String formatted = frame != null ? frame.getFormatted() : null;
                if (formatted != null && formatted.length() != 0) {
                    nonEmptyFrames.add(element);
                }
            }
            stackTraceLines = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonEmptyFrames, 10));
            Iterator it = nonEmptyFrames.iterator();
            while (it.hasNext()) {
                ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace frame = (ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace) it.next();
                String filepath = frame != null ? frame.getFilepath() : null;
                if (filepath == null) {
                    filepath = "";
                }
                stackTraceLines.add(filepath + " \n " + (frame != null ? frame.getFormatted() : null));
            }
        }
        attributes.put("stackTrace", stackTraceLines);
        attributes.put("stackTraceNoFrameWork", frameworkFiltered);
        String traceClass = trace.getExceptionClass();
        String traceMessage = trace.getMessage();
        // errorMessage joins class and message with ": " when both exist, for example
        // "IOException: timeout"; when only one exists it is used alone, and when both are null it
        // is null.
        attributes.put("errorMessage", traceClass == null ? traceMessage : traceMessage == null ? traceClass : traceClass + ": " + traceMessage);
        return new Pair(stackTraceType, attributes);
    }

    /**
     * Builds the slow-query map paired with the type detected from the backtrace; trace is
     * dereferenced at once, so it must not be null. Frames with null or empty formatted text are
     * dropped, and the rest are kept as their formatted text alone, without a file path.
     */
    public final Pair buildSlowQueryAttributes(ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace trace) {
        Map attributes = new LinkedHashMap();
        List<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace> backtrace = trace.getBacktrace();
        ArrayList stackTrace;
        if (backtrace != null) {
            Iterable iterable = backtrace;
            ArrayList formattedEntries = new ArrayList();
            for (Object element : iterable) {
                ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace frame = (ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace) element;
                String formatted = frame != null ? frame.getFormatted() : null;
                if (formatted != null && formatted.length() != 0) {
                    formattedEntries.add(element);
                }
            }
            stackTrace = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(formattedEntries, 10));
            Iterator it = formattedEntries.iterator();
            while (it.hasNext()) {
                ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace frame = (ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace) it.next();
                String formatted = frame != null ? frame.getFormatted() : null;
                if (formatted == null) {
                    formatted = "";
                }
                stackTrace.add(formatted);
            }
        } else {
            stackTrace = new ArrayList();
        }
        // stackTrace and stackTraceLines are separate lists, so the unfiltered and filtered
        // entries never share an instance, even when filtering returns its input unchanged for a
        // type other than java or ruby.
        StackTraceType type = detectStackTraceType(stackTrace);
        List<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace> backtrace2 = trace.getBacktrace();
        ArrayList stackTraceLines = null;
        if (backtrace2 != null) {
            Iterable iterable = backtrace2;
            ArrayList formattedEntries = new ArrayList();
            for (Object element : iterable) {
                ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace frame = (ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace) element;
                String formatted = frame != null ? frame.getFormatted() : null;
                if (formatted != null && formatted.length() != 0) {
                    formattedEntries.add(element);
                }
            }
            stackTraceLines = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(formattedEntries, 10));
            Iterator it = formattedEntries.iterator();
            while (it.hasNext()) {
                ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace frame = (ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace) it.next();
                String formatted = frame != null ? frame.getFormatted() : null;
                if (formatted == null) {
                    formatted = "";
                }
                stackTraceLines.add(formatted);
            }
        }
        // A null backtrace leaves stackTraceLines null; it is replaced with an empty list so
        // filtering receives a list.
        if (stackTraceLines == null) {
            stackTraceLines = new ArrayList();
        }
        List frameworkFiltered = filterFrameworkFrames(type, stackTraceLines);
        attributes.put("stackTrace", stackTrace);
        attributes.put("stackTraceNoFrameWork", frameworkFiltered);
        attributes.put("timestampPretty", this.timestampFormat.format(trace.getStartTime()));
        attributes.put("db_op", trace.getDatabaseMetricName());
        // The duration is maxCallTime rendered by the shared response-time formatter.
        attributes.put("duration", ((Format) WidgetValueFormatter.INSTANCE.getResponseTimeFormatter()).format(trace.getMaxCallTime()));
        attributes.put("name", trace.getDatabaseName());
        attributes.put("instance", trace.getDatabaseInstanceName());
        attributes.put("transation", trace.getPath());
        attributes.put("query", trace.getSql());
        // analysis is added only when an explain plan exists; with headers it maps table names to
        // lists of advice lines, and without headers it maps plan property names to flattened
        // values.
        ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.ExplainPlan explainPlan = trace.getExplainPlan();
        if (explainPlan != null) {
            Map analysis = new LinkedHashMap();
            List<String> headers = explainPlan.getHeaders();
            // toList takes a copy of the headers; null headers become an empty list and select the
            // headerless branch.
            List headersCopy = headers != null ? kotlin.collections.CollectionsKt.toList(headers) : EmptyList.INSTANCE;
            Collection headerCollection = (Collection) headersCopy;
            if (headerCollection != null && !headerCollection.isEmpty()) {
                // Tabular plan: build notes per table from the header columns
                List<List<Object>> rows = explainPlan.getRows();
                if (rows != null) {
                    // rowIndex counts rows and is also used to pick a fallback table name.
                    int rowIndex = 0;
                    for (Object rowObject : rows) {
                        int nextIndex = rowIndex + 1;
                        // Guards the counter against int overflow after Integer.MAX_VALUE rows;
                        // throwIndexOverflow throws, so the throw after it is never reached.
                        if (rowIndex < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        List row = (List) rowObject;
                        ArrayList roundedRows = new ArrayList();
                        // Every value is converted with String.valueOf, except that a null cell
                        // stays null, so valueForHeader returns null for it.
                        List valuesAsString = row != null ? new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) row, 10)) : EmptyList.INSTANCE;
                        if (row != null) {
                            for (Object value : (Iterable) row) {
                                valuesAsString.add(value != null ? String.valueOf(value) : null);
                            }
                        }
                        // The table name comes from the table column; without it the name falls
                        // back to the cell at this row's own index, then to "n/a", so row 0 uses
                        // its first cell and row 2 its third.
                        String tableName = valueForHeader(headersCopy, valuesAsString, "table");
                        if (tableName == null) {
                            tableName = (String) kotlin.collections.CollectionsKt.getOrNull(valuesAsString, rowIndex);
                            if (tableName == null) {
                                tableName = "n/a";
                            }
                        }
                        // Every row gets exactly one index note: a key value names the index used,
                        // and a missing key gives the no-index note.
                        String valueForHeader2 = valueForHeader(headersCopy, valuesAsString, "key");
                        roundedRows.add(valueForHeader2 != null ? "\u2022 The table was retrieved with this index: ".concat(valueForHeader2) : "\u2022 No index was used in this part of the query.");
                        String scanType = valueForHeader(headersCopy, valuesAsString, "type");
                        // The type column is compared exactly and case-sensitively; ALL and index
                        // each add one note, and any other value adds none.
                        if ("ALL".equals(scanType)) {
                            roundedRows.add("\u2022 This table was retrieved with a full table scan, which is often quite bad for performance, unless you only retrieve a few rows.");
                        }
                        if ("index".equals(scanType)) {
                            roundedRows.add("\u2022 This table was retrieved with an index scan, which is like a full table scan, except it only hits the index (not the actual table). This is usually not great for performance.");
                        }
                        // The Extra checks are independent substring tests, so one value can add
                        // up to three notes.
                        String extra = valueForHeader(headersCopy, valuesAsString, "Extra");
                        if (extra != null) {
                            if (kotlin.text.StringsKt.contains(extra, "Using temporary", false)) {
                                roundedRows.add("\u2022 A temporary table was created to access this part of the query, which can cause poor performance. This typically happens if the query contains GROUP BY and ORDER BY clauses that list columns differently.");
                            }
                            if (kotlin.text.StringsKt.contains(extra, "Using filesort", false)) {
                                roundedRows.add("\u2022 MySQL had to do an extra pass to retrieve the rows in sorted order, which is a cause of poor performance but sometimes unavoidable.");
                            }
                            if (kotlin.text.StringsKt.contains(extra, "Using index", false)) {
                                roundedRows.add("\u2022 You can speed up this query by querying only fields that are within the index. Or you can create an index that includes every field in your query, including the primary key.");
                            }
                        }
                        // The rows column is copied as text, and only exactly "1" takes the
                        // singular word, so "1" gives "Approximately 1 row ..." and "250" gives
                        // "Approximately 250 rows ...".
                        String valueForHeader3 = valueForHeader(headersCopy, valuesAsString, "rows");
                        if (valueForHeader3 != null) {
                            String rowWord = valueForHeader3.equals("1") ? "row" : "rows";
                            roundedRows.add("\u2022 Approximately " + valueForHeader3 + " " + rowWord + " of this table were scanned.");
                        }
                        // A repeated table name replaces the earlier notes while keeping its first
                        // position in the map.
                        analysis.put(tableName, roundedRows);
                        rowIndex = nextIndex;
                    }
                }
            } else {
                // No headers: rows hold maps of plan properties
                List<List<Object>> rows2 = explainPlan.getRows();
                if (rows2 != null) {
                    // Rows that are null or empty, and elements that are not maps, are skipped.
                    for (List<Object> row2 : rows2) {
                        Collection rowCopy = row2;
                        if (rowCopy != null && !rowCopy.isEmpty()) {
                            for (Object entryObject : row2) {
                                if (entryObject instanceof Map) {
                                    Map<?, ?> entryMap = (Map) entryObject;
                                    if (!entryMap.isEmpty()) {
                                        for (Map.Entry entry : entryMap.entrySet()) {
                                            Object key = entry.getKey();
                                            Object value = entry.getValue();
                                            // Each map entry becomes a key with its flattened
                                            // value, so {"Plan Rows": 10} gives "Plan Rows" mapped
                                            // to ["10.0"]; a key seen again in a later map
                                            // replaces the earlier value.
                                            analysis.put(String.valueOf(key), flattenToStrings(value));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            attributes.put("analysis", analysis);
        }
        return new Pair(type, attributes);
    }

    /**
     * Builds the transaction-trace map; a null trace gives an empty map. Unlike the other builders
     * it returns no stack type, and it stores the raw path as transaction_name instead of
     * resolving it through transactionNamer.
     */
    public final LinkedHashMap buildTransactionTraceAttributes(ApmTransactionTraceDetailQuery.Response.Data.Actor.Entity.TransactionTrace trace) {
        LinkedHashMap attrs = new LinkedHashMap();
        if (trace == null) {
            return attrs;
        }
        // As in the error builder, agent attributes go in after user attributes and replace values
        // with the same key.
        Map<String, Object> userAttributes = trace.getUserAttributes();
        if (userAttributes != null && !userAttributes.isEmpty()) {
            attrs.putAll(trace.getUserAttributes());
        }
        Map<String, Object> agentAttributes = trace.getAgentAttributes();
        if (agentAttributes != null && !agentAttributes.isEmpty()) {
            attrs.putAll(trace.getAgentAttributes());
        }
        // The timestamp is formatted before the path and cpu_time entries but inserted after them,
        // which sets its place in the map's iteration order unless a merged attribute already used
        // that key.
        String timestampPretty = this.timestampFormat.format(trace.getStartTime());
        attrs.put("path", trace.getPath());
        Map<String, Object> intrinsicAttributes = trace.getIntrinsicAttributes();
        if (intrinsicAttributes != null) {
            // cpu_time is copied from the intrinsic attributes only when it is present and
            // non-null, so otherwise a cpu_time from the merged attributes survives.
            Object cpuTime = intrinsicAttributes.get("cpu_time");
            if (cpuTime != null) {
                attrs.put("cpu_time", cpuTime);
            }
        }
        attrs.put("timestampPretty", timestampPretty);
        String path = trace.getPath();
        // A null path leaves "path" null but gives transaction_name "undefined".
        attrs.put("transaction_name", path != null ? path : "undefined");
        Map<String, Object> agentAttributes2 = trace.getAgentAttributes();
        // The URL follows the same order as in the error builder: request.uri, then url, then
        // "N/A".
        Object uriValue = agentAttributes2 != null ? agentAttributes2.get("request.uri") : null;
        String url = uriValue != null ? uriValue.toString() : null;
        if (url == null) {
            Map<String, Object> userAttributes2 = trace.getUserAttributes();
            if (userAttributes2 != null) {
                Object userUrlValue = userAttributes2.get("url");
                String urlFromUserAttributes = userUrlValue != null ? userUrlValue.toString() : null;
                if (urlFromUserAttributes != null) {
                    url = urlFromUserAttributes;
                } else {
                    url = "N/A";
                }
            } else {
                url = "N/A";
            }
        }
        attrs.put("url", url);
        Map<String, Object> agentAttributes3 = trace.getAgentAttributes();
        // host and referringApp follow the error builder's rules: "N/A" for a missing key, null
        // when the agent map itself is null.
        Object hostValue = agentAttributes3 != null ? agentAttributes3.getOrDefault("host.displayName", "N/A") : null;
        attrs.put("host", hostValue != null ? hostValue.toString() : null);
        Map<String, Object> agentAttributes4 = trace.getAgentAttributes();
        Object userAgentValue = agentAttributes4 != null ? agentAttributes4.getOrDefault("request.headers.User-Agent", "N/A") : null;
        attrs.put("referringApp", userAgentValue != null ? userAgentValue.toString() : null);
        // The intrinsic map, duration, nodes and edges are stored as the getters return them,
        // without formatting or null checks, so any that are missing are stored as null.
        attrs.put("intrinsic_attributes", trace.getIntrinsicAttributes());
        attrs.put("duration", trace.getDuration());
        attrs.put("nodes", trace.getNodes());
        attrs.put("edges", trace.getEdges());
        return attrs;
    }
}
