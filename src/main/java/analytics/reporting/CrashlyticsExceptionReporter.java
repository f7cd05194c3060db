package analytics.reporting;

import app.dispatch.ScriptRunnable;

import com.newrelic.agent.android.NewRelic;

import crash.CrashComponent;

import firebase.AppRegistry;
import firebase.installation.AnalyticsLogger;

import reporters.ExceptionReporter;

public final class CrashlyticsExceptionReporter implements ExceptionReporter {
    @Override
    public final void recordException(Exception exc) {
        CrashComponent crashComponent = (CrashComponent) AppRegistry.getInstance().get(CrashComponent.class);
        if (crashComponent != null) {
            AnalyticsLogger analyticsLogger = crashComponent.logger;
            // The logging work is handed to a worker with submit, so this call does not wait for
            // it.
            analyticsLogger.workers.common.submit(new ScriptRunnable(18, analyticsLogger, exc));
        } else {
            // Without the component this throws before the exception reaches New Relic.
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        NewRelic.recordHandledException(exc);
    }
}
