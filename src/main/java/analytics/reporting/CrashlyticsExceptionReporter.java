package analytics.reporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.NewRelic;

import reporters.ExceptionReporter;

public final class CrashlyticsExceptionReporter implements ExceptionReporter {
    /**
     * Crashlytics queues the logging work on its own worker, so this call does not wait for it. The
     * exception is then recorded with New Relic as a handled exception.
     */
    @Override
    public final void recordException(Exception exc) {
        FirebaseCrashlytics.getInstance().recordException(exc);
        NewRelic.recordHandledException(exc);
    }
}
