/*
 * Serves as the main screen for a signed-in session. onCreate blocks until the current account and
 * user are loaded and feature flags are refreshed. With both present, it composes the app shell,
 * reports session attributes to the NewRelic agent, installs a force-login exception handler and
 * filters obscured touches; otherwise it sends the user to login and finishes. The navController
 * captured during composition is shared with onNewIntent, so nr-link deep links are followed at
 * launch and on later intents. While resumed, it listens for local "force_login_action" broadcasts
 * and, two seconds after each resume, checks for updates and in-app feedback.
 */
package com.newrelic.rpm.compose

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.handleDeepLink
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appholder.ApplicationHolder
import com.newrelic.agent.android.NewRelic
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.core.account.AppUpdateManager
import com.newrelic.core.account.InAppFeedbackManager
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.getSystemLightDarkThemeName
import com.newrelic.feature.login.LoginActivity
import com.newrelic.rpm.compose.ui.AppComposable
import com.pribeto.basetelemetry.TelemetryCompositionLocals.LocalTelemetryManager
import com.pribeto.domainfeatureflag.usecase.GetAndCacheAllFeatureFlagsUseCase
import app.di5.ForceLoginExceptionHandler
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import preferences.LoginPreferences
import receiver.ForceLoginReceiver
import analytics.reporting.ReportingPair
import preferences.DashboardPreferences
import callbacks.AppCallbacks
import app.login.BaseInjectedActivity

class GlobalComposeActivity : BaseInjectedActivity() {
    /**
     * These lateinit fields are read after super.onCreate without checks, so they must be assigned
     * by then; reading an unset one throws UninitializedPropertyAccessException.
     */
    lateinit var accountProvider: AccountProvider
    lateinit var loginPrefs: LoginPreferences
    lateinit var appSettings: AppCallbacks
    lateinit var notificationPreferences: NotificationPreferencesImpl
    lateinit var sessionStore: DashboardPreferences

    lateinit var featureFlagUseCase: GetAndCacheAllFeatureFlagsUseCase

    /**
     * Stays null until onCreate's blocking load; if this or user is still null, the login screen
     * is shown instead of content.
     */
    private var account: Account? = null
    private var user: User? = null
    lateinit var appConfig: ReportingPair

    /**
     * Built with this activity, but only registered between onResume and onPause.
     */
    private val forceLoginReceiver: ForceLoginReceiver = ForceLoginReceiver(this)

    /**
     * Re-reports the theme name on configuration changes, such as a light/dark switch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        NewRelic.setAttribute("uiMode", getSystemLightDarkThemeName())
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runBlocking holds onCreate until account, user and flags are loaded, so the null check
        // below sees their final values.
        runBlocking {
            account = accountProvider.getCurrentAccount()
            user = accountProvider.getCurrentUser()

            // Flags are fetched and cached before any content is composed.
            featureFlagUseCase.invoke()
        }

        // Clear the last login attempt email.
        loginPrefs.setLastLoginAttemptEmail(null)

        // Both are required; a missing account alone still routes to login.
        if (account == null || user == null) {
            askUserToLogIn()
        } else {
            setContent {
                val navController = rememberNavController()
                // Kept in a field so handleNrLink can reach the controller from onNewIntent,
                // outside composition.
                this.navController = navController
                // An nr-link launch opens its screen once the shell's graph is set (its start is on the back stack).
                LaunchedEffect(navController) {
                    // first() suspends until the first entry is emitted, then stops collecting, so
                    // the launch intent's link is handled once per navController.
                    navController.currentBackStackEntryFlow.first()
                    handleNrLink(intent)
                }
                // Every composable under AppComposable reads appConfig through
                // LocalTelemetryManager.
                CompositionLocalProvider(
                    LocalTelemetryManager provides appConfig
                ) {
                    // The !! operators are needed because mutable fields cannot be smart-cast; the
                    // else branch has already checked that both are non-null.
                    AppComposable(
                        windowSizeClass = calculateWindowSizeClass(this@GlobalComposeActivity),
                        currentUser = user!!,
                        currentAccount = account!!,
                        notificationPreferences = notificationPreferences,
                        appSettings = appSettings,
                        navController = navController
                    )
                }
            }

            /**
             * Report the current account and user as custom
             * attributes to the New Relic agent.
             */
            NewRelic.setAttribute(
                "customerAccountId",
                ApplicationHolder.application.loginPreferences.getCurrentAccountId().toString()
            )
            // A null name, like the null email and user type below, is reported as "n/a".
            NewRelic.setAttribute(
                "customerAccountName",
                ApplicationHolder.application.loginPreferences.getCurrentAccountName() ?: "n/a"
            )
            // Reported as a fixed string whether or not the session is on staging; env below
            // carries that distinction.
            NewRelic.setAttribute("appName", "New Relic for Android - Production")
            NewRelic.setAttribute(
                "email",
                ApplicationHolder.application.loginPreferences.getCurrentUserEmail() ?: "n/a"
            )
            // For example, isStaging() true gives "STAGING", which becomes "staging".
            NewRelic.setAttribute(
                "env",
                (if (ApplicationHolder.application.loginPreferences.isStaging()) "STAGING" else "PRODUCTION")
                    .lowercase(Locale.getDefault())
            )
            NewRelic.setAttribute(
                "userType",
                ApplicationHolder.application.loginPreferences.getCurrentUserType() ?: "n/a"
            )
            // The current user id is converted to a string for the agent's user id.
            NewRelic.setUserId(ApplicationHolder.application.loginPreferences.getCurrentUserId().toString())

            /**
             * Install a default uncaught exception handler
             * that wraps the previous one (the one an earlier instance's handler wrapped, when recreated).
             */
            Thread.setDefaultUncaughtExceptionHandler(ForceLoginExceptionHandler(this, Thread.getDefaultUncaughtExceptionHandler().let { if (it is ForceLoginExceptionHandler) it.fallbackHandler else it }))

            /**
             * Filter touches when the window is obscured.
             */
            window.decorView.filterTouchesWhenObscured = true
        }

    }

    /** The shell's nav controller, set when the content is composed. */
    private var navController: NavHostController? = null

    /**
     * A relaunch that reuses this activity delivers its intent here instead of to onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this new one instead of the launch intent.
        setIntent(intent)
        handleNrLink(intent)
    }

    /** Follows an nr-link Uri (the scheme the manifest routes here) through the navigation graph. */
    private fun handleNrLink(intent: Intent?) {
        // Other schemes are ignored. If the content was never composed, navController is null and
        // the link is dropped.
        if (intent?.data?.scheme == "nr-link") {
            navController?.handleDeepLink(intent)
        }
    }

    /**
     * Used when either account or user is missing after the blocking load.
     */
    private fun askUserToLogIn() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the current task before LoginActivity starts
        // in it.
        loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(loginIntent)
        // Finishes this screen only: the login screen now starts in this same task, which removing
        // would close as well.
        finish()
    }

    /**
     * Unregistering here matches the registration in onResume, so force-login broadcasts reach
     * this screen only while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceLoginReceiver)
    }

    override fun onResume() {
        super.onResume()

        // The action string must match the one the force-login broadcast is sent with.
        val exceptionIntent = IntentFilter("force_login_action")
        LocalBroadcastManager.getInstance(this).registerReceiver(forceLoginReceiver, exceptionIntent)

        //check for an update and in-app feedback 2 seconds after the page resumes
        lifecycleScope.launch {
            // The delay runs in lifecycleScope, so destroying the activity within two seconds
            // cancels both checks. Each resume starts its own delayed check.
            delay(2000)
            AppUpdateManager.checkForUpdates(this@GlobalComposeActivity, appSettings, sessionStore)
            // user is passed as the nullable field; the check receives whatever onCreate loaded.
            InAppFeedbackManager.checkAndShowInAppFeedback(
                context = this@GlobalComposeActivity,
                remoteConfig = appSettings,
                globalPreferences = sessionStore,
                user = user,
            )
        }
    }
}
