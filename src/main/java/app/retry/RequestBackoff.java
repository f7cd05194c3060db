/*
 * Tracks consecutive failed responses and the earliest time another request may go out. onResponse
 * updates the count and the retry time, isRequestAllowed checks them, and both lock on the
 * instance.
 */
package app.retry;

import config.LimiterConfig;

import limiter.RequestLimiter;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class RequestBackoff {
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    public static final long LONG_DELAY_MILLIS;
    public final RequestLimiter limiter;
    public int failureCount;
    public long retryAfterTime;
    
    /**
     * Creates the shared LimiterConfig and RequestLimiter on first use and reuses them afterwards.
     */
    public RequestBackoff() {
        if (LimiterConfig.instance == null) {
            // Reading this static field loads RequestLimiter before the config is created.
            Pattern pattern = RequestLimiter.pattern;
            LimiterConfig.instance = new LimiterConfig(1);
        }
        LimiterConfig config = LimiterConfig.instance;
        if (RequestLimiter.instance == null) {
            RequestLimiter.instance = new RequestLimiter(config);
        }
        this.limiter = RequestLimiter.instance;
    }
    
    public final synchronized boolean isRequestAllowed() {
        // With no failures the retry time is ignored, so a success reopens requests at once.
        return this.failureCount == 0 || System.currentTimeMillis() > this.retryAfterTime;
    }
    
    public final void onResponse(final int n) {
        synchronized (this) {
            // 2xx, 401 and 404 count as settled and reset the failure count.
            if (n >= 200 && n < 300 || n == 401 || n == 404) {
                synchronized (this) {
                    this.failureCount = 0;
                }
                return;
            }
            ++this.failureCount;
            long delay;
            synchronized (this) {
                // 429 and 5xx back off briefly, while any other failure code, such as 400, waits
                // 24 hours.
                if (n != 429 && (n < 500 || n >= 600)) {
                    delay = RequestBackoff.LONG_DELAY_MILLIS;
                } else {
                    // Exponential backoff with up to one second of random jitter, capped.
                    final double pow = Math.pow(2.0, this.failureCount);
                    // The base is in milliseconds, so after 3 failures it is 8 ms plus 0 to 999
                    // ms; the 30-minute cap first applies at 21 failures, where 2^21 ms exceeds
                    // it.
                    delay = (long) Math.min(pow + (long) (Math.random() * 1000.0), RequestBackoff.MAX_BACKOFF_MILLIS);
                }
            }
            this.retryAfterTime = System.currentTimeMillis() + delay;
        }
    }
    
    static {
        LONG_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
    }
}
