/*
 * Uncaught-exception handler for the three missing-credential exception types: for each it records
 * an analytics event and synchronously broadcasts a local force_login_action intent. It hands
 * every other throwable to the handler it replaced. The LocalBroadcastManager and the intent are
 * built once in the constructor from the activity and reused on every call.
 */
package app.di5;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.newrelic.core.account.provider.NoAccountException;
import com.newrelic.core.account.provider.NoTokenException;
import com.newrelic.core.account.provider.NoUserException;
import com.newrelic.rpm.compose.GlobalComposeActivity;

import app.analytics.AnalyticsEvents2;
import app.analytics.AnalyticsEvents;

public final class ForceLoginExceptionHandler implements Thread.UncaughtExceptionHandler {
  public final LocalBroadcastManager broadcastManager;

  public final Intent forceLoginIntent;

  public final Thread.UncaughtExceptionHandler fallbackHandler;

  /**
   * defaultUEH may be null; uncaughtException then drops every non-credential throwable without
   * passing it on.
   */
  public ForceLoginExceptionHandler(GlobalComposeActivity globalComposeActivity, Thread.UncaughtExceptionHandler defaultUEH) {
    this.fallbackHandler = defaultUEH;
    this.broadcastManager = LocalBroadcastManager.getInstance(globalComposeActivity);
    this.forceLoginIntent = new Intent("force_login_action");
  }

  // Missing token, user or account forces a new login; anything else goes to the previous handler.
  @Override
  public final void uncaughtException(Thread thread, Throwable throwable) {
    if (throwable instanceof NoTokenException) {
      AnalyticsEvents2.INSTANCE.analyticsRecordEvent(AnalyticsEvents.refreshTokenNull);
      if (broadcastManager != null) {
        // sendBroadcastSync dispatches to the registered receivers on this thread before it
        // returns, so those receivers have run by the time the handler returns.
        broadcastManager.sendBroadcastSync(forceLoginIntent);
        return;
      }
    } else if (throwable instanceof NoUserException) {
      AnalyticsEvents2.INSTANCE.analyticsRecordEvent(AnalyticsEvents.refreshUserNull);
      if (broadcastManager != null) {
        broadcastManager.sendBroadcastSync(forceLoginIntent);
        return;
      }
    } else if (throwable instanceof NoAccountException) {
      AnalyticsEvents2.INSTANCE.analyticsRecordEvent(AnalyticsEvents.refreshAccountNull);
      if (broadcastManager != null) {
        broadcastManager.sendBroadcastSync(forceLoginIntent);
        return;
      }
    } else {
      Thread.UncaughtExceptionHandler handler = fallbackHandler;
      if (handler != null) {
        // The thread and the throwable are passed on unchanged, so the previous handler sees the
        // original crash.
        handler.uncaughtException(thread, throwable);
      }
    }
  }
}
