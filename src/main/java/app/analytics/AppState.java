package app.analytics;

import android.app.Application;

import com.newrelic.analytics.Workflow;

import preferences.LoginPreferences;

/**
 * Process-wide state. The mutable fields stay null until something assigns them: the application
 * sets newRelicApp and loginPreferences in its onCreate.
 */
public abstract class AppState {
   /** The breadcrumb recorder, under the names the screens read it by. */
   public static final AnalyticsEvents2 analyticsConfig;
   public static final AnalyticsEvents2 logTracer;
   /** The running application: the recorder's Context for system services. */
   public static Application newRelicApp;
   /** The signed-in user's preferences: the account and email every breadcrumb carries. */
   public static LoginPreferences loginPreferences;
   public static Workflow workflow;
   public static long sessionStartTime;

   static {
      analyticsConfig = AnalyticsEvents2.INSTANCE;
      // Reading this loads AnalyticsEvents first.
      logTracer = AnalyticsEvents.logger;
      // Starts at -1 so readers can tell no start time was recorded yet.
      sessionStartTime = -1L;
   }
}
