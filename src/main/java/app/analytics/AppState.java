package app.analytics;

import app.config.AnalyticsConfig;
import app.size.LimiterConfig;

import com.newrelic.analytics.Workflow;
import com.newrelic.rpm.application.NewRelicApplication;

/**
 * Process-wide state. The mutable fields stay null until something assigns them.
 */
public abstract class AppState {
   public static final AnalyticsConfig analyticsConfig;
   public static final LimiterConfig logTracer;
   public static NewRelicApplication newRelicApp;
   public static NewRelicApplication newRelicAppSecondary;
   public static Workflow workflow;
   public static long sessionStartTime;

   static {
      analyticsConfig = AnalyticsConfig.INSTANCE;
      // Reading this loads AnalyticsEvents first.
      logTracer = AnalyticsEvents.logger;
      // Starts at -1 so readers can tell no start time was recorded yet.
      sessionStartTime = -1L;
   }
}
