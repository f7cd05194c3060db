/*
 * Starts GlobalComposeActivity from a FragmentActivity in one of two ways. With no deep link it
 * starts the activity fresh and removes the current task. With a deep link it sends a
 * PendingIntent from a TaskStackBuilder, so the link opens with its parent stack. navigateToLogin
 * starts the login screen instead, and INSTANCE is a shared singleton with no state.
 */
package app.di5;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.rpm.compose.GlobalComposeActivity;

public final class GlobalNavigator {
  public static final GlobalNavigator INSTANCE = new GlobalNavigator();

  public final void navigate(FragmentActivity activity, String deepLinkPath) {
    if (deepLinkPath == null) {
      Intent intent = new Intent(activity, GlobalComposeActivity.class);
      intent.addFlags(335577088);
      activity.startActivity(intent);
      // finishAndRemoveTask closes the calling activity and removes its task after the new
      // activity has been started.
      activity.finishAndRemoveTask();
      return;
    }
    Intent implicitIntent = new Intent("android.intent.action.VIEW", Uri.parse(deepLinkPath), activity, GlobalComposeActivity.class);
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity);
    stackBuilder.addNextIntentWithParentStack(implicitIntent);
    // If getPendingIntent returns null, nothing is launched and nothing is logged.
    PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, 201326592);
    if (pendingIntent != null) {
      LogInstrumentation.d("GlobalNavStarter", "Launching deep link: ".concat(deepLinkPath));
      try {
        pendingIntent.send();
      } catch (PendingIntent.CanceledException e) {
        // The checked CanceledException reaches the caller unwrapped, although navigate declares
        // no throws clause.
        throw sneakyThrow(e);
      }
    }
  }

  /**
   * Opens LoginActivity to sign in (addUser: as one more user), as NrNavHostKt.navigateToLogin
   * does from the Compose shell.
   */
  public final void navigateToLogin(boolean addUser, FragmentActivity activity) {
    Intent intent = new Intent(activity, com.newrelic.feature.login.LoginActivity.class);
    intent.putExtra("add_user_key", addUser);
    // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
    intent.setFlags(603979776);
    activity.startActivity(intent);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
