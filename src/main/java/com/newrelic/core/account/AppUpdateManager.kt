/*
 * Decides from remote config whether to prompt the user to update the app, and shows one
 * non-cancelable alert for it. checkForUpdates reads the JSON stored under the update config key
 * and parses it with Gson. It then tests a hard upgrade, then a soft upgrade pitched as hard, then
 * a plain soft upgrade, and shows the dialog for the first that holds. Soft prompts are spaced out
 * through lastSoftAppUpdateVisibleTime in the preferences: isSoftUpgrade writes it, while
 * isAppUpdateAvailable only reads it through isSoftUpgradeDue. The alertDialog field is shared
 * across calls and stops a second dialog from opening while one is showing.
 */
package com.newrelic.core.account

import analytics.AnalyticsEvents
import com.google.gson.Gson
import com.newrelic.common.NRLogger
import com.newrelic.remoteconfig.RemoteConfigProvider.AppUpdateConfig
import com.newrelic.remoteconfig.RemoteConfigStore
import callbacks.AppCallbacks
import preferences.DashboardPreferences
import tracking.AnalyticsTracker
import tracking.recordEvent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object AppUpdateManager {

    /**
     * Holds the dialog on screen, or null. Dismissal or owner destruction clears it only when it
     * still refers to that same dialog.
     */
    private var alertDialog: AlertDialog? = null

    // 913 is the version code of this build
    private fun isHardUpgrade(config: AppUpdateConfig): Boolean {
        // True only when the configured hard version is strictly greater; an equal version is not
        // an upgrade.
        return 913 < config.hardUpgrade.version
    }

    private fun isSoftUpgrade(globalPreferences: DashboardPreferences, config: AppUpdateConfig): Boolean {
        val softUpgrade = config.softUpgrade
        // Hours become milliseconds, e.g. maxDeferHours 24 gives 86,400,000.
        val maxDeferHoursInMillis = softUpgrade.maxDeferHours.toDuration(DurationUnit.HOURS).inWholeMilliseconds
        val lastSoftAppUpdateVisibleTime = globalPreferences.lastSoftAppUpdateVisibleTime
        val currentTimeMillis = System.currentTimeMillis()
        // A stored time of 0 means the window has already passed, so the first eligible check
        // returns true. After that, another prompt needs now >= stored + window, e.g. stored 1,000
        // with 24 hours needs now >= 86,401,000.
        if (softUpgrade.version > 913 &&
            (lastSoftAppUpdateVisibleTime + maxDeferHoursInMillis <= currentTimeMillis)
        ) {
            // This check writes the time as a side effect, which restarts the defer window.
            globalPreferences.lastSoftAppUpdateVisibleTime = currentTimeMillis
            return true
        }
        return false
    }

    /**
     * Same test as isSoftUpgrade, but it leaves the stored time alone, so callers that only ask
     * whether an update exists do not restart the defer window.
     */
    private fun isSoftUpgradeDue(globalPreferences: DashboardPreferences, config: AppUpdateConfig): Boolean {
        val softUpgrade = config.softUpgrade
        val maxDeferHoursInMillis = softUpgrade.maxDeferHours.toDuration(DurationUnit.HOURS).inWholeMilliseconds
        return softUpgrade.version > 913 &&
            globalPreferences.lastSoftAppUpdateVisibleTime + maxDeferHoursInMillis <= System.currentTimeMillis()
    }

    fun checkForUpdates(
        context: Context,
        remoteConfig: AppCallbacks,
        globalPreferences: DashboardPreferences
    ) {
        try {
            // A missing key gives the string "null", which Gson parses to null, so the let block
            // is skipped. A store that is not a RemoteConfigStore throws here, and the exception
            // is logged below.
            val appUpdateConfigRemoteValue =
                (remoteConfig as RemoteConfigStore).memoryCache["android_app_update_config"].toString()
            val appUpdateConfig =
                Gson().fromJson(appUpdateConfigRemoteValue, AppUpdateConfig::class.java)
            appUpdateConfig?.let {
                // Order matters: isSoftUpgrade runs last because it writes the visible time, so it
                // is reached only when neither forced prompt applies.
                if (isHardUpgrade(it)) {
                    AnalyticsTracker.recordEvent(AnalyticsEvents.HARD_APP_UPDATE_AVAILABLE)
                    // With isSoftUpgrade = false there is no Later button, and with
                    // setCancelable(false) the prompt closes only through the lifecycle cleanup.
                    displayAppUpdateDialog(context, isSoftUpgrade = false)
                } else if (pitchSoftUpgradeAsHardUpgrade(it)) {
                    AnalyticsTracker.recordEvent(AnalyticsEvents.PITCH_SOFT_APP_UPDATE_AS_HARD_AVAILABLE)
                    displayAppUpdateDialog(context, isSoftUpgrade = false)
                } else if (isSoftUpgrade(globalPreferences, it)) {
                    AnalyticsTracker.recordEvent(AnalyticsEvents.SOFT_APP_UPDATE_AVAILABLE)
                    displayAppUpdateDialog(context, isSoftUpgrade = true)
                }
            }
        } catch (e: Exception) {
            NRLogger.recordHandledException(e)
        }
    }

    /**
     * Unlike checkForUpdates, this has no try/catch, so a cast or parse failure reaches the
     * caller. A missing key yields false.
     */
    fun isAppUpdateAvailable(remoteConfig: AppCallbacks, globalPreferences: DashboardPreferences): Boolean {
        val appUpdateConfigRemoteValue =
            (remoteConfig as RemoteConfigStore).memoryCache["android_app_update_config"].toString()
        val appUpdateConfig =
            Gson().fromJson(appUpdateConfigRemoteValue, AppUpdateConfig::class.java)
        return appUpdateConfig?.let {
            // The soft check here reads the stored visible time without writing it.
            isHardUpgrade(it) || isSoftUpgradeDue(globalPreferences, it) || pitchSoftUpgradeAsHardUpgrade(it)
        } ?: false
    }

    // Display In-App Update Dialog
    private fun displayAppUpdateDialog(
        context: Context,
        isSoftUpgrade: Boolean
    ) {
        try {
            // Skips building when an earlier dialog is still showing, so repeated checks do not
            // stack prompts.
            if (alertDialog == null || alertDialog?.isShowing == false) {
                val builder = AlertDialog.Builder(context, 0)
                builder.setCancelable(false)
                builder.setTitle(context.getString(R.string.app_update_available_dialog_title))
                builder.setMessage(context.getString(R.string.app_update_available_dialog_message))
                // This null listener is replaced after show below.
                builder.setPositiveButton(context.getString(R.string.update), null)
                if (isSoftUpgrade) {
                    builder.setNegativeButton(context.getString(R.string.later), onDeferClicked())
                }
                val dialog = builder.show()
                AnalyticsTracker.recordEvent(AnalyticsEvents.APP_UPDATE_DIALOG_APPEAR)
                // Set after show so that the dialog stays open when the button is clicked
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    onUpdateClicked(context, it)
                }
                alertDialog = dialog
                dialog.setOnDismissListener {
                    // The identity check keeps a late dismissal of an older dialog from clearing
                    // the reference to a newer one.
                    if (alertDialog === dialog) alertDialog = null
                }
                (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.lifecycle.removeObserver(this)
                            dialog.dismiss()
                            if (alertDialog === dialog) alertDialog = null
                        }
                    }
                })
            }
        } catch (e: Exception) {
            NRLogger.recordHandledException(e)
        }
    }

    /**
     * Holds for any newer soft version with pitchAsHardUpgrade set, whatever the defer window. The
     * dialog is then shown without a Later button.
     */
    private fun pitchSoftUpgradeAsHardUpgrade(config: AppUpdateConfig): Boolean {
        return config.softUpgrade.let {
            it.version > 913 && it.pitchAsHardUpgrade
        }
    }

    private fun onDeferClicked(): DialogInterface.OnClickListener {
        // Records the deferral and closes the dialog. The defer window already restarted when
        // isSoftUpgrade chose this prompt.
        return DialogInterface.OnClickListener { di, _ ->
            AnalyticsTracker.recordEvent(AnalyticsEvents.APP_UPDATE_LATER_CLICKED)
            di.dismiss()
        }
    }

    private fun onUpdateClicked(context: Context, button: View) {
        AnalyticsTracker.recordEvent(AnalyticsEvents.APP_UPDATE_CLICKED)
        navigateToPlayStore(context)
    }

    // Function to Navigate to Play Store
    private fun navigateToPlayStore(context: Context) {
        try {
            val packageString = context.getString(R.string.android_market_package)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(packageString))
            // Starts the activity only if one can handle the URI. Otherwise the tap does nothing
            // and the dialog stays open.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            NRLogger.recordHandledException(e)
        }
    }
}
