/*
 * Implements both event and HTTP reporting with empty bodies, so every recorded event or
 * transaction is dropped.
 */
package analytics.reporting;

import java.util.Map;

import reporters.EventReporter;
import reporters.HttpReporter;

public final class NoOpReporter implements EventReporter, HttpReporter {
    /**
     * Two separate instances exist: eventInstance backs NoOpEventTracker and httpInstance backs
     * NoOpTransactionReporter, and they behave identically.
     */
    public static final NoOpReporter eventInstance = new NoOpReporter();
    public static final NoOpReporter httpInstance = new NoOpReporter();

    @Override
    public void recordEvent(String workflowName, String eventName, Map map) {
    }

    @Override
    public void recordHttpTransaction(String url, String httpMethod, int statusCode, long startTime, long endTime, long bytesSent, long bytesReceived, String errorMessage, Map map, Exception exc) {
    }
}
