package reporters;

import java.util.Map;

/**
 * Records one HTTP transaction: its request, status, timing, sizes and failure.
 */
public interface HttpReporter {
    void recordHttpTransaction(String url, String httpMethod, int statusCode, long startTime, long endTime, long bytesSent, long bytesReceived, String errorMessage, Map map, Exception exc);
}
