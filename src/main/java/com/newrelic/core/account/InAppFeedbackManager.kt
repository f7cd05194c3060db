/*
 * Shows a feedback prompt configured remotely and tracks the user's deferrals in
 * DashboardPreferences fields. checkAndShowInAppFeedback parses the feedback config JSON. When the
 * feedback link has changed, it resets the tracking state and shows the prompt at once. Otherwise
 * it shows the prompt only when no update prompt is pending, the survey was never taken, the
 * deferral count is below config.times and the defer window has passed. Later increments the count
 * and stamps the time, while the confirm button marks the survey as taken and opens the link in a
 * Custom Tab or a browser. The alertDialog field keeps only one prompt open.
 */
package com.newrelic.core.account

import analytics.AnalyticsEvents
import com.google.gson.Gson
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.User
import com.newrelic.remoteconfig.RemoteConfigProvider.AppFeedbackConfig
import com.newrelic.remoteconfig.RemoteConfigStore
import callbacks.AppCallbacks
import preferences.DashboardPreferences
import tracking.AnalyticsTracker
import tracking.recordEvent
import tracking.recordEventWithAttributes
import tracking.toEventMetadata
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent

internal object InAppFeedbackManager {

    /**
     * Dialog on screen, or null. Dismissal clears it only when it still refers to that dialog.
     */
    private var alertDialog: AlertDialog? = null

    private fun hasEnoughDeferTimePassedForFeedback(lastShownTimeMillis: Long, maxDeferHours: Int): Boolean {
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - lastShownTimeMillis
        // The Long literal keeps the product in Long, e.g. 48 hours gives 172,800,000 ms.
        val maxDeferHoursInMillis = maxDeferHours * (60 * 60 * 1000L)
        // If the clock moved back, diff is negative and the prompt stays deferred.
        return diff >= maxDeferHoursInMillis
    }

    fun checkAndShowInAppFeedback(
        context: Context,
        remoteConfig: AppCallbacks,
        globalPreferences: DashboardPreferences,
        user: User?
    ) {
        try {
            val appFeedbackConfig =
                (remoteConfig as RemoteConfigStore).memoryCache["android_app_feedback_config"].toString()
            val feedbackConfig = Gson().fromJson(appFeedbackConfig, AppFeedbackConfig::class.java)
            feedbackConfig?.let { config ->
                when {
                    // A new link starts afresh: counters and the survey flag are cleared, and the
                    // prompt shows at once without checking times, the defer window or pending
                    // updates.
                    !config.isHidden && globalPreferences.appFeedbackUrl != config.feedbackLink -> {
                        globalPreferences.appFeedbackShownCount = 0
                        globalPreferences.appFeedbackLastShownTime = 0
                        globalPreferences.appFeedbackSurveySelected = false
                        globalPreferences.appFeedbackUrl = config.feedbackLink
                        showInAppFeedbackDialog(context, user, globalPreferences, config)
                    }
                    // An update prompt takes priority over feedback. This call only reads the
                    // soft-update visible time.
                    !AppUpdateManager.isAppUpdateAvailable(remoteConfig, globalPreferences) && !globalPreferences.appFeedbackSurveySelected && !config.isHidden -> {
                        // Only Later clicks raise the shown count, so with times 3 the prompt can
                        // reappear until the third deferral. A last-shown time of 0 means the
                        // prompt was never deferred.
                        val shouldShowFeedback = globalPreferences.appFeedbackShownCount < config.times &&
                                (globalPreferences.appFeedbackLastShownTime == 0L ||
                                        hasEnoughDeferTimePassedForFeedback(
                                            globalPreferences.appFeedbackLastShownTime,
                                            config.maxDeferHours
                                        ))
                        if (shouldShowFeedback) {
                            globalPreferences.appFeedbackUrl = config.feedbackLink
                            showInAppFeedbackDialog(context, user, globalPreferences, config)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            NRLogger.recordHandledException(e)
        }
    }

    private fun showInAppFeedbackDialog(
        context: Context,
        user: User?,
        globalPreferences: DashboardPreferences,
        appFeedbackConfig: AppFeedbackConfig
    ) {
        try {
            if (alertDialog == null || alertDialog?.isShowing == false) {
                // The appear event is recorded before show, so it is logged even if building the
                // dialog throws.
                AnalyticsTracker.recordEvent(AnalyticsEvents.IN_APP_FEEDBACK_DIALOG_APPEAR)
                val builder = AlertDialog.Builder(context, 0).setCancelable(false)
                    .setTitle(appFeedbackConfig.alertTitle)
                    .setMessage(appFeedbackConfig.alertMessage)
                    .setPositiveButton(appFeedbackConfig.ctaConfirm, null)
                    .setNegativeButton(appFeedbackConfig.ctaDismiss, null)
                val dialog = builder.show()
                alertDialog = dialog
                dialog.setOnDismissListener { if (alertDialog === dialog) alertDialog = null }
                dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                    onSurveyClicked(
                        user,
                        globalPreferences,
                        context,
                        appFeedbackConfig,
                        it
                    )
                }
                alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener {
                    onLaterClicked(globalPreferences, it)
                }
            }
        } catch (e: Exception) {
            NRLogger.recordHandledException(e)
        }
    }

    /**
     * Counts one deferral and starts a new defer window from now.
     */
    private fun onLaterClicked(globalPreferences: DashboardPreferences, button: View) {
        AnalyticsTracker.recordEvent(AnalyticsEvents.IN_APP_FEEDBACK_NOT_NOW_CLICKED)
        globalPreferences.apply {
            appFeedbackShownCount++
            appFeedbackLastShownTime = System.currentTimeMillis()
        }
        alertDialog?.dismiss()
    }

    private fun onSurveyClicked(
        user: User?,
        globalPreferences: DashboardPreferences,
        context: Context,
        feedbackConfig: AppFeedbackConfig,
        button: View
    ) {
        recordSurveyClickedEvent(user)
        // Once this is true, the second branch of checkAndShowInAppFeedback never shows the prompt
        // again until the feedback link changes.
        globalPreferences.appFeedbackSurveySelected = true
        openCustomTab(context, feedbackConfig.feedbackLink)
        alertDialog?.dismiss()
    }

    /**
     * Looks for any installed service answering the Custom Tabs service action; an empty result
     * means none.
     */
    private fun isCustomTabsSupported(context: Context): Boolean {
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        val resolveInfoList = context.packageManager.queryIntentServices(serviceIntent, 0)
        return resolveInfoList.isNotEmpty()
    }

    private fun openCustomTab(context: Context, feedbackLink: String) {
        try {
            if (isCustomTabsSupported(context)) {
                val uri = Uri.parse(feedbackLink)
                val customTabsIntent = CustomTabsIntent.Builder().setShowTitle(true).build()
                customTabsIntent.launchUrl(context, uri)
            } else {
                // Fallback to a standard browser if Custom Tabs are not supported
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(feedbackLink))
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    NRLogger.logError("No activity found to handle feedback link.", ActivityNotFoundException())
                }
            }
        } catch (e: ActivityNotFoundException) {
            NRLogger.logError("Failed to open feedback link.", e)
        }
    }

    private fun recordSurveyClickedEvent(user: User?) {
        // Email and name are null when there is no user. dateTime is the click time in epoch
        // milliseconds.
        val params = mapOf(
            "emailId" to user?.email,
            "name" to user?.name,
            "dateTime" to System.currentTimeMillis()
        )
        AnalyticsTracker.recordEventWithAttributes(
            AnalyticsEvents.IN_APP_FEEDBACK_TAKE_SURVEY_CLICKED,
            params.toEventMetadata()
        )
    }
}
