package receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.newrelic.feature.login.LoginActivity

/**
 * Registered by the main activity (through LocalBroadcastManager) for "force_login_action", which
 * ForceLoginExceptionHandler broadcasts when the token, user or account is gone. It sends the user
 * back to the login screen and closes the activity's task, so Back cannot return to screens that
 * need a logged-in user.
 */
class ForceLoginReceiver(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val loginIntent = Intent(activity, LoginActivity::class.java)
        loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(loginIntent)
        activity.finishAndRemoveTask()
    }
}
