/*
 * Turns error-group query responses and raw event rows into UI model objects: list items, a
 * per-occurrence error detail, filter suggestion values and an attribute profile. Each public
 * method is static and works only on its arguments, and the class has no fields, so no state
 * carries between calls. mapErrorGroups uses formatTimeAgo for each item's age and last-seen text.
 * buildErrorDetail builds one metrics object from the summary query, shares it across every
 * occurrence built from the trace rows, and picks a labelled attribute set by event type. Missing
 * nested fields fall back to empty text, "n/a", zero or -1, but null top-level arguments are
 * dereferenced directly.
 */
package app.zennono;

import app.errors.model.EntityInfo;
import app.errors.model.ZennoNo;
import app.errors.model.ZennoNoItem;
import app.compose.helpers.ComposeHelpers;

import com.newrelic.core.quabedor.response.ResponseAttributeBreakdown;
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery;
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.Details;
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers;
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted;
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions;
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version;
import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result;
import com.newrelic.data.entity.query.errors_inbox.FieldSuggestionsQuery.Response;
import com.newrelic.data.entity.query.errors_inbox.FieldSuggestionsQuery.Response.Data;
import com.newrelic.data.entity.query.errors_inbox.FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups;
import com.newrelic.data.entity.query.errors_inbox.FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions;
import com.newrelic.data.entity.query.errors_inbox.FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion;
import com.newrelic.domain.entity.ui.model.zennono.ApmErrorDetailOccurrenceSummary;
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceAttributes;
import com.newrelic.domain.entity.ui.model.zennono.ErrorGroupMetrics;
import com.newrelic.domain.entity.ui.model.zennono.ErrorGroupSummary;
import com.newrelic.domain.entity.ui.model.zennono.ErrorState;
import com.newrelic.domain.entity.ui.model.zennono.ZennoNoErrorDetail;
import com.newrelic.domain.entity.ui.model.profile.ProfileScreenData;
import com.newrelic.domain.entity.ui.model.profile.SummaryData;
import com.newrelic.widget.ui.data.FormatUnit;
import com.newrelic.widget.ui.util.WidgetValueFormatter;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Abstract with only static members, so it acts as a holder for helpers and cannot be instantiated
 * directly.
 */
public abstract class ZennoNoUtils {

    // Coarse "time ago" text using 365-day years, 30-day months and 7-day weeks
    public static String formatTimeAgo(long targetMillis) {
        // The target may lie before or after now; the absolute value below makes a time 3 hours in
        // the future read "3 hours", the same as one 3 hours in the past.
        Instant nowInstant = Instant.now();
        Instant targetInstant = Instant.ofEpochMilli(targetMillis);

        Duration duration = Duration.between(targetInstant, nowInstant);
        // getSeconds drops the fractional second of a positive span, so any span under one second
        // yields "0 seconds".
        long totalSeconds = Math.abs(duration.getSeconds());

        // Each unit is counted from the total seconds; days and smaller units are then wrapped by
        // the size of the next larger unit. Only the first non-zero unit, checked from years down, is returned. For
        // example, 70 days is 6,048,000 s, which gives 0 years and 2 months, so the result is "2
        // months". 21 days gives 0 months and 3 weeks, so it returns "3 weeks". Because weeks are
        // checked before days, days only show when the span is under 7 days.
        long years = totalSeconds / (365L * 24 * 3600);
        long months = totalSeconds / (30L * 24 * 3600);
        long weeks = totalSeconds / (7L * 24 * 3600);
        long days = (totalSeconds / (24L * 3600)) % 30;
        long hours = (totalSeconds / 3600) % 24;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;

        if (years > 0) return years + " years";
        if (months > 0) return months + " months";
        if (weeks > 0) return weeks + " weeks";
        if (days > 0) return days + " days";
        if (hours > 0) return hours + " hours";
        if (minutes > 0) return minutes + " minutes";
        // Reached when every larger unit is zero, which for spans under 7 days means under one
        // minute, so seconds equals the whole span, e.g. 45 s gives "45 seconds".
        return seconds + " seconds";
    }

    /**
     * Builds the detail screen for one error group: a shared metrics block from the summary query,
     * then one occurrence summary per non-empty trace row, labelled by eventName, and finally
     * sorted by timestamp. traceResults and eventName must not be null, since the loop iterates
     * the list and the switch calls eventName.hashCode(). The tags list is handed unchanged to
     * every occurrence.
     */
    public static ZennoNoErrorDetail buildErrorDetail(
            List<? extends Map<String, ? extends Object>> traceResults,
            ErrorGroupSummaryQuery.Response.Data.Actor errorGroupSummaryData,
            String groupId,
            String name,
            String eventName,
            List<com.newrelic.core.cds.response.Widget> tags
    ) {
        // Created once and reused for every occurrence's timestamp row and for the sort keys at
        // the end.
        FormatUnit timestampFormat = new FormatUnit("timestamp", null, null, null, null);

        ErrorGroupMetrics metrics;
        // Without summary data the metrics come from the no-argument constructor, so no version,
        // seen-at or impacted-user values are read.
        if (errorGroupSummaryData == null) {
            metrics = new ErrorGroupMetrics();
        } else {
            // First and last seen use the relative format; a missing seen-at value stays 0L and is
            // still formatted, not skipped.
            FormatUnit format = new FormatUnit("recent-relative", null, null, null, null);
            long firstSeen = 0L;

            // Each step of details → versions → value may be null; any null leaves the default in
            // place instead of throwing.
            Details details = errorGroupSummaryData.getDetails();
            if (details != null) {
                Versions versions = details.getVersions();
                if (versions != null) {
                    Number firstSeenValue = versions.getFirstSeenAt();
                    if (firstSeenValue != null) {
                        firstSeen = firstSeenValue.longValue();
                    }
                }
            }

            long lastSeen = 0L;
            // details is fetched again for each field; every block runs the same null-guarded walk
            // from the summary object.
            details = errorGroupSummaryData.getDetails();
            if (details != null) {
                Versions versions = details.getVersions();
                if (versions != null) {
                    Number lastSeenValue = versions.getLastSeenAt();
                    if (lastSeenValue != null) {
                        lastSeen = lastSeenValue.longValue();
                    }
                }
            }

            String firstVersion = "n/a";
            details = errorGroupSummaryData.getDetails();
            if (details != null) {
                Versions versions = details.getVersions();
                if (versions != null) {
                    List<Version> firstSeenVersions = versions.getFirstSeenVersions();
                    if (firstSeenVersions != null) {
                        // Only the first listed version is shown; an empty list gives null here
                        // and leaves "n/a".
                        Version firstVersionObj = CollectionsKt.firstOrNull(firstSeenVersions);
                        if (firstVersionObj != null) {
                            String versionName = firstVersionObj.getName();
                            if (versionName != null) {
                                firstVersion = versionName;
                            }
                        }
                    }
                }
            }

            String lastVersion = "n/a";
            details = errorGroupSummaryData.getDetails();
            if (details != null) {
                Versions versions = details.getVersions();
                if (versions != null) {
                    List<Version> lastSeenVersions = versions.getLastSeenVersions();
                    if (lastSeenVersions != null) {
                        Version lastVersionObj = CollectionsKt.firstOrNull(lastSeenVersions);
                        if (lastVersionObj != null) {
                            String versionName = lastVersionObj.getName();
                            if (versionName != null) {
                                lastVersion = versionName;
                            }
                        }
                    }
                }
            }

            final String firstSeenFormatted = WidgetValueFormatter.INSTANCE.formatValue(firstSeen, format);

            final String lastSeenFormatted = WidgetValueFormatter.INSTANCE.formatValue(lastSeen, format);

            // Stays null, not "n/a", when any link is missing; otherwise it is the decimal text of
            // the first result's total count, e.g. 42 becomes "42".
            String usersImpacted = null;
            details = errorGroupSummaryData.getDetails();
            if (details != null) {
                ImpactedUsers impactedUsersObj = details.getImpactedUsers();
                if (impactedUsersObj != null) {
                    List<com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result> results = impactedUsersObj.getResults();
                    if (results != null) {
                        com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result result = CollectionsKt.firstOrNull(results);
                        if (result != null) {
                            UsersImpacted usersImpactedObj = result.getUsersImpacted();
                            if (usersImpactedObj != null) {
                                Integer totalCount = usersImpactedObj.getTotalCount();
                                if (totalCount != null) {
                                    usersImpacted = totalCount.toString();
                                }
                            }
                        }
                    }
                }
            }

            // This single instance is passed into every occurrence's ErrorGroupSummary, so all
            // occurrences show identical group metrics.
            metrics = new ErrorGroupMetrics(
                    usersImpacted, firstSeenFormatted, lastSeenFormatted, firstVersion, lastVersion);
        }

        ArrayList<ApmErrorDetailOccurrenceSummary> summaries = new ArrayList<>();

        // A null or empty row leaves occurrence null and is dropped at the add below, so the
        // output can be shorter than traceResults.
        for (Map<String, ? extends Object> map : traceResults) {
            ApmErrorDetailOccurrenceSummary occurrence = null;

            if (map != null && !map.isEmpty()) {
                String message = null;
                // The display message prefers "error.message" and falls back to "message"; a value
                // of any non-String type counts as absent, and if both are absent the message is
                // empty text.
                Object msgValue = map.get("error.message");
                if (msgValue instanceof String) {
                    message = (String)msgValue;
                }
                if (message == null) {
                    Object fallbackMessageVal = map.get("message");
                    if (fallbackMessageVal instanceof String) {
                        message = (String)fallbackMessageVal;
                    }

                    if (message == null) {
                        message = "";
                    }
                }

                // Only a real Boolean under "error.expected" sets the flag; a String such as
                // "true" or a missing key leaves it false.
                boolean expected = false;
                Object expectedVal = map.get("error.expected");
                Boolean expectedFlag = expectedVal instanceof Boolean ? (Boolean)expectedVal : null;

                if (expectedFlag != null) {
                    expected = expectedFlag.booleanValue();
                }

                // Unlike the display message, this reads only "error.message", so a row that has
                // just "message" gets that text as its message but an empty error message in the
                // group summary.
                String errorMessage = null;
                Object errorVal = map.get("error.message");
                if (errorVal instanceof String) {
                    errorMessage = (String)errorVal;
                }

                if (errorMessage == null) {
                    errorMessage = "";
                }

                // The state is always UNRESOLVED here, whatever the row contains.
                ErrorGroupSummary groupSummary = new ErrorGroupSummary(
                        ErrorState.UNRESOLVED, expected, errorMessage, metrics);

                Map<String, String> attributes = null;

                // Switches on the hash of eventName and confirms with equals, so a different name
                // that shares a hash leaves attributes null and gets the timestamp-only fallback
                // below.
                switch (eventName.hashCode()) {
                    case -1556809387:
                        if (eventName.equals("MobileHandledException")) {
                            Object timestampVal = map.get("timestamp");
                            // Only a Double timestamp is used; a Long, Integer or String value is
                            // treated as missing and formatted as 0L.
                            Double valueNumber = timestampVal instanceof Double ? (Double)timestampVal : null;
                            String timestamp1 = WidgetValueFormatter.INSTANCE.formatValue(valueNumber != null ? valueNumber.longValue() : 0L, timestampFormat);

                            Pair timestampPair = new Pair("Timestamp:", timestamp1);

                            Object lastInteractionVal = map.get("lastInteraction");
                            String lastInteractionStr = null;
                            if (lastInteractionVal instanceof String) {
                                lastInteractionStr = (String)lastInteractionVal;
                            }

                            Pair lastInteractionPair = new Pair("Last interaction:", lastInteractionStr);

                            Object osNameVal = map.get("osName");
                            String osNameStr = null;
                            if (osNameVal instanceof String) {
                                osNameStr = (String)osNameVal;
                            }

                            Pair osNamePair = new Pair("OS Name:", osNameStr);

                            Object deviceTypeVal = map.get("deviceType");
                            String deviceTypeStr = null;
                            if (deviceTypeVal instanceof String) {
                                deviceTypeStr = (String)deviceTypeVal;
                            }

                            Pair deviceTypePair = new Pair("Device Type:", deviceTypeStr);

                            // mapOf with several pairs keeps insertion order, so rows display in
                            // this order; values read as absent stay null here rather than being
                            // removed.
                            attributes = MapsKt.mapOf(timestampPair, lastInteractionPair, osNamePair, deviceTypePair);
                        }
                        break;
                    case -1204140965:
                        if (eventName.equals("JavaScriptError")) {
                            Object errorClassVal = map.get("errorClass");
                            String errorClassStr = null;
                            if (errorClassVal instanceof String) {
                                errorClassStr = (String)errorClassVal;
                            }

                            Pair exceptionTypePair = new Pair("Exception type:", errorClassStr);

                            Object timestampVal = map.get("timestamp");
                            Double valueNumber = timestampVal instanceof Double ? (Double)timestampVal : null;
                            String timestamp1 = WidgetValueFormatter.INSTANCE.formatValue(valueNumber != null ? valueNumber.longValue() : 0L, timestampFormat);

                            Pair timestampPair = new Pair("Timestamp:", timestamp1);

                            Object requestUriVal = map.get("requestUri");
                            String requestUriStr = null;
                            if (requestUriVal instanceof String) {
                                requestUriStr = (String)requestUriVal;
                            }

                            Pair urlPair = new Pair("URL:", requestUriStr);

                            Object browserVal = map.get("userAgentName");
                            String browserStr = null;
                            if (browserVal instanceof String) {
                                browserStr = (String)browserVal;
                            }

                            Pair browserPair = new Pair("Browser:", browserStr);

                            Object deviceTypeVal = map.get("deviceType");
                            String deviceTypeStr = null;
                            if (deviceTypeVal instanceof String) {
                                deviceTypeStr = (String)deviceTypeVal;
                            }

                            Pair deviceTypePair = new Pair("Device type:", deviceTypeStr);

                            Object osVal = map.get("userAgentOS");
                            String osStr = null;
                            if (osVal instanceof String) {
                                osStr = (String)osVal;
                            }

                            Pair osPair = new Pair("Operating system:", osStr);

                            // The raw release IDs are used only when stored as a String; any other
                            // type gives a null row value.
                            Object releaseIdsVal = map.get("releaseIds");
                            String releaseIdsStr = null;
                            if (releaseIdsVal instanceof String) {
                                releaseIdsStr = (String)releaseIdsVal;
                            }

                            String formattedReleaseIds = null;
                            if (releaseIdsStr != null) {
                                // Removes braces and double quotes, then turns commas into spaces,
                                // all case-sensitive; e.g. {"a":"1","b":"2"} becomes a:1 b:2.
                                formattedReleaseIds = StringsKt.replace(
                                        StringsKt.replace(
                                                StringsKt.replace(
                                                        StringsKt.replace(releaseIdsStr, "{", "", false),
                                                        "}", "", false),
                                                "\"", "", false),
                                        ",", " ", false);
                            }

                            Pair releaseIDsPair = new Pair("Release IDs:", formattedReleaseIds);

                            attributes = MapsKt.mapOf(exceptionTypePair, timestampPair, urlPair, browserPair,
                                    deviceTypePair, osPair, releaseIDsPair);
                        }
                        break;
                    case -960730700:
                        if (eventName.equals("AwsLambdaInvocationError")) {
                            Object timestampVal = map.get("timestamp");
                            Double valueNumber = timestampVal instanceof Double ? (Double)timestampVal : null;
                            String timestamp1 = WidgetValueFormatter.INSTANCE.formatValue(valueNumber != null ? valueNumber.longValue() : 0L, timestampFormat);

                            Pair timestampPair = new Pair("Timestamp:", timestamp1);

                            Object runtimeVal = map.get("provider.runtime");
                            String runtimeStr = null;
                            if (runtimeVal instanceof String) {
                                runtimeStr = (String)runtimeVal;
                            }

                            Pair runtimePair = new Pair("Runtime:", runtimeStr);

                            Object funcNameVal = map.get("provider.functionName");
                            String funcNameStr = null;
                            if (funcNameVal instanceof String) {
                                funcNameStr = (String)funcNameVal;
                            }

                            Pair funcNamePair = new Pair("Function name:", funcNameStr);

                            Object traceIdVal = map.get("traceId");
                            String traceIdStr = null;
                            if (traceIdVal instanceof String) {
                                traceIdStr = (String)traceIdVal;
                            }

                            Pair traceIdPair = new Pair("Distributed trace ID:", traceIdStr);

                            attributes = MapsKt.mapOf(timestampPair, runtimePair, funcNamePair, traceIdPair);
                        }
                        break;
                    case -675540931:
                        if (eventName.equals("ErrorTrace")) {
                            Object timestampVal = map.get("timestamp");
                            Double valueNumber = timestampVal instanceof Double ? (Double)timestampVal : null;
                            String timestamp1 = WidgetValueFormatter.INSTANCE.formatValue(valueNumber != null ? valueNumber.longValue() : 0L, timestampFormat);

                            Pair timestampPair = new Pair("Timestamp:", timestamp1);

                            Object hostVal = map.get("host");
                            String hostStr = null;
                            if (hostVal instanceof String) {
                                hostStr = (String)hostVal;
                            }

                            Pair hostPair = new Pair("Host:", hostStr);

                            Object hostDisplayVal = map.get("host.displayName");
                            String hostDisplayStr = null;
                            if (hostDisplayVal instanceof String) {
                                hostDisplayStr = (String)hostDisplayVal;
                            }

                            Pair hostDisplayNamePair = new Pair("Host display name:", hostDisplayStr);

                            Object urlHostVal = map.get("request.headers.host");
                            String urlHostStr = null;
                            if (urlHostVal instanceof String) {
                                urlHostStr = (String)urlHostVal;
                            }

                            Pair urlHostPair = new Pair("URL host:", urlHostStr);

                            Object urlPathVal = map.get("request.uri");
                            String urlPathStr = null;
                            if (urlPathVal instanceof String) {
                                urlPathStr = (String)urlPathVal;
                            }

                            Pair urlPathPair = new Pair("URL path:", urlPathStr);

                            Object traceIdVal = map.get("traceId");
                            String traceIdStr = null;
                            if (traceIdVal instanceof String) {
                                traceIdStr = (String)traceIdVal;
                            }

                            // ErrorTrace rows fall back to "trace.id" when "traceId" is not a
                            // String, unlike the AWS Lambda branch, which reads only "traceId".
                            if (traceIdStr == null) {
                                Object fallbackTraceIdVal = map.get("trace.id");
                                if (fallbackTraceIdVal instanceof String) {
                                    traceIdStr = (String)fallbackTraceIdVal;
                                }
                            }

                            Pair traceIdPair = new Pair("Distributed trace ID:", traceIdStr);

                            attributes = MapsKt.mapOf(timestampPair, hostPair, hostDisplayNamePair, urlHostPair,
                                    urlPathPair, traceIdPair);
                        }
                        break;
                    case -357798422:
                        if (eventName.equals("TransactionError")) {
                            Object timestampVal = map.get("timestamp");
                            Double valueNumber = timestampVal instanceof Double ? (Double)timestampVal : null;
                            String timestamp1 = WidgetValueFormatter.INSTANCE.formatValue(valueNumber != null ? valueNumber.longValue() : 0L, timestampFormat);

                            Pair timestampPair = new Pair("Timestamp:", timestamp1);

                            Object hostVal = map.get("host");
                            String hostStr = null;
                            if (hostVal instanceof String) {
                                hostStr = (String)hostVal;
                            }

                            Pair hostPair = new Pair("Host:", hostStr);

                            Object hostDisplayVal = map.get("host.displayName");
                            String hostDisplayStr = null;
                            if (hostDisplayVal instanceof String) {
                                hostDisplayStr = (String)hostDisplayVal;
                            }

                            Pair hostDisplayNamePair = new Pair("Host display name:", hostDisplayStr);

                            Object urlHostVal = map.get("request.headers.host");
                            String urlHostStr = null;
                            if (urlHostVal instanceof String) {
                                urlHostStr = (String)urlHostVal;
                            }

                            Pair urlHostPair = new Pair("URL host:", urlHostStr);

                            Object urlPathVal = map.get("request.uri");
                            String urlPathStr = null;
                            if (urlPathVal instanceof String) {
                                urlPathStr = (String)urlPathVal;
                            }

                            Pair urlPathPair = new Pair("URL path:", urlPathStr);

                            Object txNameVal = map.get("transactionName");
                            String txNameStr = null;
                            if (txNameVal instanceof String) {
                                txNameStr = (String)txNameVal;
                            }

                            Pair transactionNamePair = new Pair("Transaction name:", txNameStr);

                            attributes = MapsKt.mapOf(timestampPair, hostPair, hostDisplayNamePair, urlHostPair,
                                    urlPathPair, transactionNamePair);
                        }
                        break;
                    case 2583402:
                        if (eventName.equals("Span")) {
                            Object timestampVal = map.get("timestamp");
                            Double valueNumber = timestampVal instanceof Double ? (Double)timestampVal : null;
                            String timestamp1 = WidgetValueFormatter.INSTANCE.formatValue(valueNumber != null ? valueNumber.longValue() : 0L, timestampFormat);

                            Pair timestampPair = new Pair("Timestamp:", timestamp1);

                            Object hostNameVal = map.get("host.name");
                            String hostNameStr = null;
                            if (hostNameVal instanceof String) {
                                hostNameStr = (String)hostNameVal;
                            }

                            Pair hostNamePair = new Pair("Host name:", hostNameStr);

                            Object spanNameVal = map.get("name");
                            String spanNameStr = null;
                            if (spanNameVal instanceof String) {
                                spanNameStr = (String)spanNameVal;
                            }

                            Pair spanNamePair = new Pair("Span name:", spanNameStr);

                            Map<String, String> initialMap = MapsKt.mapOf(timestampPair, hostNamePair, spanNamePair);

                            // Span rows without a value are left out
                            Map<String, String> filteredMap = new LinkedHashMap<>();

                            // An entry is kept only when its value is non-null and non-empty;
                            // iteration follows mapOf's order, so surviving rows keep timestamp,
                            // host name, span name order.
                            for (Map.Entry<String, String> entry : initialMap.entrySet()) {
                                String value = entry.getValue();
                                if (value != null && value.length() != 0) {
                                    filteredMap.put(entry.getKey(), entry.getValue());
                                }
                            }

                            attributes = filteredMap;
                        }
                        break;
                    case 128642715:
                        if (eventName.equals("MobileRequestError")) {
                            Object timestampVal = map.get("timestamp");
                            Double valueNumber = timestampVal instanceof Double ? (Double)timestampVal : null;
                            String timestamp1 = WidgetValueFormatter.INSTANCE.formatValue(valueNumber != null ? valueNumber.longValue() : 0L, timestampFormat);

                            Pair timestampPair = new Pair("Timestamp:", timestamp1);

                            // The status code is used only when stored as a String; a numeric
                            // status code is treated as absent and leaves the Error row null.
                            Object statusCodeVal = map.get("statusCode");
                            String statusCodeStr = null;
                            if (statusCodeVal instanceof String) {
                                statusCodeStr = (String)statusCodeVal;
                            }

                            String errorStr = null;
                            if (statusCodeStr != null) {
                                Object statusMessageVal = map.get("statusMessage");
                                String statusMessageStr = null;
                                if (statusMessageVal instanceof String) {
                                    statusMessageStr = (String)statusMessageVal;
                                }

                                // Both the code and the message must be non-empty; with "404" and
                                // "Not Found" the parts "404", " (", "Not Found", ")" are handed
                                // to ComposeHelpers, and if either part is missing or empty the
                                // Error row is null.
                                if (statusCodeStr.length() > 0 && statusMessageStr != null && statusMessageStr.length() != 0) {
                                    errorStr = ComposeHelpers.concatFourStrings(statusCodeStr, " (", statusMessageStr, ")");
                                } else {
                                    errorStr = null;
                                }
                            }

                            Pair errorPair = new Pair("Error:", errorStr);

                            Object requestUrlVal = map.get("requestUrl");
                            String requestUrlStr = null;
                            if (requestUrlVal instanceof String) {
                                requestUrlStr = (String)requestUrlVal;
                            }

                            Pair requestUrlPair = new Pair("Request URL:", requestUrlStr);

                            Object requestMethodVal = map.get("requestMethod");
                            String requestMethodStr = null;
                            if (requestMethodVal instanceof String) {
                                requestMethodStr = (String)requestMethodVal;
                            }

                            Pair requestMethodPair = new Pair("Request Method:", requestMethodStr);

                            attributes = MapsKt.mapOf(timestampPair, errorPair, requestUrlPair, requestMethodPair);
                        }
                        break;
                    case 328179717:
                        if (eventName.equals("MobileCrash")) {
                            Object timestampVal = map.get("timestamp");
                            Double valueNumber = timestampVal instanceof Double ? (Double)timestampVal : null;
                            String timestamp1 = WidgetValueFormatter.INSTANCE.formatValue(valueNumber != null ? valueNumber.longValue() : 0L, timestampFormat);

                            Pair timestampPair = new Pair("Timestamp:", timestamp1);

                            Object crashLocationVal = map.get("crashLocation");
                            String crashLocationStr = null;
                            if (crashLocationVal instanceof String) {
                                crashLocationStr = (String)crashLocationVal;
                            }

                            Pair locationPair = new Pair("Location:", crashLocationStr);

                            Object crashExceptionVal = map.get("crashException");
                            String crashExceptionStr = null;
                            if (crashExceptionVal instanceof String) {
                                crashExceptionStr = (String)crashExceptionVal;
                            }

                            Pair exceptionPair = new Pair("Exception:", crashExceptionStr);

                            Object crashMessageVal = map.get("crashMessage");
                            String crashMessageStr = null;
                            if (crashMessageVal instanceof String) {
                                crashMessageStr = (String)crashMessageVal;
                            }

                            Pair messagePair = new Pair("Message:", crashMessageStr);

                            Object appVersionVal = map.get("appVersion");
                            String appVersionStr = null;
                            if (appVersionVal instanceof String) {
                                appVersionStr = (String)appVersionVal;
                            }

                            Pair appVersionPair = new Pair("App Version:", appVersionStr);

                            Object appBuildVal = map.get("appBuild");
                            String appBuildStr = null;
                            if (appBuildVal instanceof String) {
                                appBuildStr = (String)appBuildVal;
                            }

                            Pair appBuildIdPair = new Pair("App Build ID:", appBuildStr);

                            attributes = MapsKt.mapOf(timestampPair, locationPair, exceptionPair, messagePair,
                                    appVersionPair, appBuildIdPair);
                        }
                        break;
                    default:
                        break;
                }

                // Any other event type only shows its timestamp
                if (attributes == null) {
                    // This path passes the raw timestamp object to the formatter, unlike the typed
                    // branches, which convert a Double to a long first.
                    attributes = MapsKt.mapOf(new Pair("Timestamp:",
                            WidgetValueFormatter.INSTANCE.formatValue(map.get("timestamp"), timestampFormat)));
                }

                // The occurrence trace id is read for every event type, preferring "traceId" and
                // falling back to "trace.id", independent of the labelled attribute rows above.
                String rawtraceId = null;
                Object traceIDVal = map.get("traceId");
                if (traceIDVal instanceof String) {
                    rawtraceId = (String)traceIDVal;
                }

                if (rawtraceId == null) {
                    Object fallbackTraceID = map.get("trace.id");
                    if (fallbackTraceID instanceof String) {
                        rawtraceId = (String)fallbackTraceID;
                    }
                }

                // The occurrence id prefers "id" and falls back to "storageId"; non-String values
                // in either key count as absent, leaving null.
                String groupRawId = null;
                Object groupIdVal = map.get("id");
                if (groupIdVal instanceof String) {
                    groupRawId = (String)groupIdVal;
                }

                if (groupRawId == null) {
                    Object fallbackGroupIDVal = map.get("storageId");
                    if (fallbackGroupIDVal instanceof String) {
                        groupRawId = (String)fallbackGroupIDVal;
                    }
                }

                // Copies every raw row entry as text via toString, with null values turned into
                // empty text; sized from the row's entry count and kept in the row's own iteration
                // order.
                Map<String, String> attributesForFont = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));

                for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
                    Object value = entry.getValue();
                    String valueText = value != null ? value.toString() : null;
                    if (valueText == null) {
                        valueText = "";
                    }

                    attributesForFont.put(entry.getKey(), valueText);
                }

                // All raw attributes sit under the single group "Attributes".
                Map<String, Map<String, String>> attributeGroups = MapsKt.mapOf(TuplesKt.to("Attributes", attributesForFont));

                ErrorDetailOccurrenceAttributes attributes2 =
                        new ErrorDetailOccurrenceAttributes(attributeGroups, false);

                // Message, trace id, row id, group summary, the labelled rows, the caller's tags,
                // an empty list and the raw attribute group make up each occurrence.
                occurrence = new ApmErrorDetailOccurrenceSummary(
                        message, rawtraceId, groupRawId, groupSummary, attributes, tags, EmptyList.INSTANCE, attributes2
                );
            }

            if (occurrence != null) {
                summaries.add(occurrence);
            }
        }

        // sortedWith returns a new list and keeps equal keys in input order; keys are the
        // formatted text of each summary's "timestamp" entry in getErrorOccurrenceDetail(),
        // compared as strings with compareValues, which orders nulls first.
        ArrayList sortedSummaries = new ArrayList(
                CollectionsKt.sortedWith(summaries, (ApmErrorDetailOccurrenceSummary a, ApmErrorDetailOccurrenceSummary b) -> kotlin.comparisons.ComparisonsKt.compareValues(
                        WidgetValueFormatter.INSTANCE.formatValue(a.getErrorOccurrenceDetail().get("timestamp"), timestampFormat),
                        WidgetValueFormatter.INSTANCE.formatValue(b.getErrorOccurrenceDetail().get("timestamp"), timestampFormat))));
        // The caller's group id, name and event name are passed through unchanged alongside the
        // sorted occurrences.
        return new ZennoNoErrorDetail(
                groupId, name, eventName, sortedSummaries, null);
    }

    /**
     * Maps each error-group query result to one list item in the same order, replacing null text
     * fields with empty strings; results must not be null.
     */
    public static ZennoNo mapErrorGroups(List<Result> results) {

        // Initial capacity is the list size when results is a Collection, else 10.
        ArrayList errorItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(results, 10));

        for (Result result : results) {
            String name = result.getName();
            if (name == null) {
                name = "";
            }

            Result.Occurrences occurrences = result.getOccurrences();
            // -1 marks an unknown occurrence count when occurrences or its total is missing,
            // keeping it distinct from a real zero.
            int occurrenceCount = -1;
            if (occurrences != null) {
                Integer totalCount = occurrences.getTotalCount();
                if (totalCount != null) {
                    occurrenceCount = totalCount;
                }
            }

            String message = result.getMessage();
            if (message == null) {
                message = "";
            }

            Long firstSeenAt = result.getFirstSeenAt();
            // A missing timestamp falls back to the current time, so the span is near zero and
            // typically reads "0 seconds", giving "0 seconds old".
            String firstSeenAgo = formatTimeAgo(firstSeenAt != null ? firstSeenAt : Instant.now().toEpochMilli());

            // Age text, e.g. a first-seen time 3 weeks back gives "3 weeks old".
            final String concat = firstSeenAgo + " old";

            Long lastSeenAt = result.getLastSeenAt();
            String lastSeenAgo = formatTimeAgo(lastSeenAt != null ? lastSeenAt : Instant.now().toEpochMilli());

            // The last-seen text is assembled from "last seen ", the relative span and " ago" by
            // ComposeHelpers.
            final String concat2 = ComposeHelpers.concatThreeStrings("last seen ", lastSeenAgo, " ago");

            String state = result.getState();
            if (state == null) {
                state = "";
            }

            String source = result.getSource();
            if (source == null) {
                source = "";
            }

            String entityGuid = result.getEntityGuid();
            if (entityGuid == null) {
                entityGuid = "";
            }

            String id = result.getId();
            if (id == null) {
                id = "";
            }

            // Every item gets a fresh EntityInfo from its no-argument constructor; no entity data
            // from the result is copied into it.
            EntityInfo entityInfo = new EntityInfo();

            errorItems.add(new ZennoNoItem(
                    name, occurrenceCount, message, concat, concat2, state, source, null, entityGuid, id, entityInfo
            ));
        }

        // The list of items is wrapped with a null second argument.
        return new ZennoNo(errorItems, null);
    }

    /**
     * Returns the suggestion values of only the first filter-suggestion result; response itself
     * must not be null, but any missing nested link leads to the empty list at the end.
     */
    public static List<String> extractFieldSuggestions(Response response) {
        Data data = response.getData();
        if (data != null) {
            Data.Actor actor = data.getActor();
            if (actor != null) {
                com.newrelic.data.entity.query.errors_inbox.FieldSuggestionsQuery.Response.Data.Actor.ZennoNo zennoNo = actor.getZennoNo();
                if (zennoNo != null) {
                    ErrorGroups errorGroups = zennoNo.getErrorGroups();
                    if (errorGroups != null) {
                        FilterSuggestions filterSuggestions = errorGroups.getFilterSuggestions();
                        if (filterSuggestions != null) {
                            List<FilterSuggestions.Result> results = filterSuggestions.getResults();
                            if (results != null) {
                                // Later results in the list are ignored; an empty results list
                                // counts as missing.
                                FilterSuggestions.Result firstResult = CollectionsKt.firstOrNull(results);
                                if (firstResult != null) {
                                    List<Suggestion> suggestions = firstResult.getSuggestions();
                                    if (suggestions != null) {

                                        ArrayList<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(suggestions, 10));

                                        for (Suggestion suggestion : suggestions) {
                                            String value = suggestion.getValue();
                                            // A suggestion without a value is kept as empty text,
                                            // so the output has exactly one entry per suggestion,
                                            // duplicates included.
                                            if (value == null) {
                                                value = "";
                                            }

                                            values.add(value);
                                        }

                                        return values;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached whenever any step of the response chain is null.
        return CollectionsKt.emptyList();
    }

    /**
     * Picks the trace event type with more attributes, then builds per-attribute segment lists
     * from that breakdown's distribution bins, keyed by attribute name in the breakdown's order.
     */
    public static ProfileScreenData buildAttributeProfileSummary(
            Map<String, ResponseAttributeBreakdown> summary) {

        // A missing breakdown and one with a null attribute list both count as 0 attributes.
        ResponseAttributeBreakdown traceBreakdown = summary.get("ErrorTrace");
        int errorTraceAttributeCount;
        if (traceBreakdown != null) {
            List<ResponseAttributeBreakdown.Attribute> attributes = traceBreakdown.getAttributes();
            if (attributes != null) {
                errorTraceAttributeCount = attributes.size();
            } else {
                errorTraceAttributeCount = 0;
            }
        } else {
            errorTraceAttributeCount = 0;
        }

        traceBreakdown = summary.get("TransactionTrace");
        int transactionTraceAttributeCount;
        if (traceBreakdown != null) {
            List<ResponseAttributeBreakdown.Attribute> attributes = traceBreakdown.getAttributes();
            if (attributes != null) {
                transactionTraceAttributeCount = attributes.size();
            } else {
                transactionTraceAttributeCount = 0;
            }
        } else {
            transactionTraceAttributeCount = 0;
        }

        // Use whichever trace type reports more attributes
        String traceEvent = errorTraceAttributeCount < transactionTraceAttributeCount ? "TransactionTrace" : "ErrorTrace";

        // Raw map filled in attribute order; an attribute name appearing twice keeps its first key
        // position but takes the later segment list.
        Map profileDetailsSegmentsMap = new LinkedHashMap();

        // On a tie, or when neither type is present, ErrorTrace is read; if it is missing too, the
        // map stays empty.
        traceBreakdown = summary.get(traceEvent);
        if (traceBreakdown != null) {
            List<ResponseAttributeBreakdown.Attribute> attributes = traceBreakdown.getAttributes();
            if (attributes != null) {

                // Null entries in the attribute list are dropped before reading distributions.
                List<ResponseAttributeBreakdown.Attribute> presentAttributes = CollectionsKt.filterNotNull(attributes);

                for (ResponseAttributeBreakdown.Attribute attribute : presentAttributes) {
                    ResponseAttributeBreakdown.Attribute.Distribution distribution = attribute.getDistribution();
                    int attributeCount = 0;
                    if (distribution != null) {
                        Integer distributionTotal = distribution.getTotalCount();
                        if (distributionTotal != null) {
                            attributeCount = distributionTotal.intValue();
                        }
                    }

                    int totalCount = attributeCount;

                    // Attributes with a missing or zero distribution total are skipped entirely
                    // and get no key in the map.
                    if (attributeCount != 0) {
                        List segmentData;
                        ResponseAttributeBreakdown.Attribute.Distribution binDistribution = attribute.getDistribution();
                        List<ResponseAttributeBreakdown.Attribute.Distribution.Bin> bins =
                                binDistribution != null ? binDistribution.getBins() : null;

                        // A distribution without bins still adds the attribute, mapped to an empty
                        // segment list.
                        if (bins != null) {
                            List profileAttributeSegments = new ArrayList(CollectionsKt.collectionSizeOrDefault(bins, 10));

                            for (ResponseAttributeBreakdown.Attribute.Distribution.Bin bin : bins) {
                                // A null bin still produces a segment, with empty text and an
                                // observed count of 0.
                                String binText = bin != null ? bin.getLabel() : null;
                                if (binText == null) {
                                    binText = "";
                                }

                                Integer observed = bin != null ? bin.getObservedCount() : null;
                                // The integer count is widened to double for the segment; a
                                // missing count gives 0.0.
                                double observedCount = observed != null ? observed.intValue() : 0.0;

                                String attributeName = attribute.getAttributeName();
                                if (attributeName == null) {
                                    attributeName = "";
                                }

                                // The same bin label feeds the title but falls back to "n/a"
                                // there, while the segment text above falls back to empty text.
                                String binLabel = bin != null ? bin.getLabel() : null;
                                if (binLabel == null) {
                                    binLabel = "n/a";
                                }

                                // For attribute "host" and bin label "web-1" the title is "host :
                                // web-1".
                                String segmentTitle = attributeName + " : " + binLabel;

                                double observedForPercent = 0.0;
                                if (bin != null) {
                                    Integer observedAgain = bin.getObservedCount();
                                    if (observedAgain != null) {
                                        observedForPercent = observedAgain.intValue();
                                    }
                                }

                                // Share of the attribute total, times 100; e.g. 10 observed out of
                                // a total of 40 gives 25.0, passed to the "percent" formatter and
                                // wrapped in parentheses after the title.
                                String segmentLabel = ComposeHelpers.concatFourStrings(segmentTitle, " (",
                                        WidgetValueFormatter.INSTANCE.formatWithUnit("percent",
                                                observedForPercent / (totalCount == 0 ? 1 : totalCount) * 100), ")");
                                profileAttributeSegments.add(new SummaryData.SummarySegmentData(binText, totalCount, observedCount, segmentLabel));
                            }

                            segmentData = profileAttributeSegments;
                        } else {
                            segmentData = CollectionsKt.emptyList();
                        }

                        // An attribute with a null name is dropped here even though its segments
                        // were built.
                        String attributeKey = attribute.getAttributeName();
                        if (attributeKey != null) {
                            profileDetailsSegmentsMap.put(attributeKey, segmentData);
                        }
                    }
                }
            }
        }

        // The attribute map is wrapped with the title "Profiles", a null third argument and false.
        return new ProfileScreenData("Profiles", profileDetailsSegmentsMap, null, false);
    }
}
