/*
 * Forwards an HTTP transaction to New Relic with extra attributes built from the error message,
 * the exception class and the caller's map, and also records any exception as handled.
 */
package analytics.reporting;

import com.newrelic.agent.android.NewRelic;

import java.util.LinkedHashMap;
import java.util.Map;

import reporters.HttpReporter;

public final class HttpTransactionReporter implements HttpReporter {
    @Override
    public final void recordHttpTransaction(String url, String httpMethod, int statusCode, long startTime, long endTime, long bytesSent, long bytesReceived, String errorMessage, Map map, Exception exc) {
        // LinkedHashMap keeps insertion order; caller map entries are added last, so a caller key
        // named errorMessage or exceptionClass overwrites the derived value.
        Map<String, String> attributes = new LinkedHashMap<>();
        if (errorMessage != null) {
            attributes.put("errorMessage", errorMessage);
        }
        if (exc != null) {
            attributes.put("exceptionClass", exc.getClass().getSimpleName());
        }
        if (map != null) {
            attributes.putAll(map);
        }
        NewRelic.noticeHttpTransaction(url, httpMethod, statusCode, startTime, endTime, bytesSent, bytesReceived, "", attributes);
        if (exc != null) {
            NewRelic.recordHandledException((Throwable) exc);
        }
    }
}
