/*
 * Hosts the startup navigation graph and prepares the process when created. onCreate styles the
 * status bar and window background by Android version and night mode, and migrates stored
 * preferences and account data. It then configures and starts the New Relic agent if it is not
 * already running. Afterwards it tags the session with theme, logging and UUID attributes, and
 * hands the start destination a StartupFragmentConfig built from the launch intent. onNewIntent
 * re-navigates with a config from a later intent, but only while one of two startup screens is
 * showing.
 */
package com.newrelic.feature.login

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.navigate
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.logging.LogReporting
import com.newrelic.auth.passkey.PasskeyAvailabilityChecker
import com.newrelic.common.EncryptionUtil
import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.getSystemLightDarkThemeName
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.setStartDestinationArgs
import com.newrelic.feature.login.startup.StartupFragmentConfig
import com.newrelic.remoteconfig.RemoteConfigStore
import app.login.BaseInjectedActivity
import app.login.PlatformCompat
import compat.RootViewCompat
import app.login.navigation.NavToStartup
import preferences.DashboardPreferences
import callbacks.AppCallbacks
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : BaseInjectedActivity() {
    /**
     * Used once in onCreate, to move account data from the JSON secured storage into the
     * DataStore.
     */
    @Inject
    internal lateinit var accountProvider: AccountProvider

    @Inject
    internal lateinit var sharedPrefsMigrator: DashboardPreferences

    /**
     * Supplies firebaseUuid; the value "no uuid" means there is none, and it is then not reported.
     */
    @Inject
    internal lateinit var firebaseUuidProvider: DashboardPreferences

    /**
     * Must be a RemoteConfigStore at runtime, because onCreate casts it to read the agent logging
     * config and the cast throws otherwise.
     */
    @Inject
    internal lateinit var remoteConfigProvider: AppCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Q and later the decor root view goes to RootViewCompat; the ?. chain skips the call
        // if the window or a view is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.decorView?.rootView?.let { RootViewCompat.configure(it) }
        }
        // R and later read night mode from the configuration and match the status bar icons,
        // window background and bar color to it; older versions use a fixed colorPrimaryDark bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val isDarkMode = resources.configuration.isNightModeActive
            if (isDarkMode) {
                // dark mode
                window.decorView.windowInsetsController?.let {
                    PlatformCompat.clearLightStatusBar(
                        it
                    )
                }
                window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.parseColor("#121212")))
                window.statusBarColor = Color.parseColor("#121212")
            } else {
                // Light mode
                window.decorView.windowInsetsController?.let { PlatformCompat.setLightStatusBar(it) }
                window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.parseColor("#F3F4F4")))
                window.statusBarColor = Color.parseColor("#F3F4F4")
            }
        } else {
            // Below R, statusBarColor only takes effect once the translucent flag is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so these three steps go together.
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }

        // Migrate sharedPrefs to the new datastore implementation
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Runs on every creation of the activity, before the preference reads further down.
        sharedPrefsMigrator.migrateSharedPrefsToDataStore(sharedPrefs)

        accountProvider.migrateDataFromJsonSecuredStorageToDataStore()

        // Disable the default interactions tracking
        NewRelic.disableFeature(FeatureFlag.DefaultInteractions)

        // Read outside the isStarted check, because the logging attributes set below need it even
        // when the agent is already running.
        val agentLoggingConfig = (remoteConfigProvider as RemoteConfigStore).getAgentLoggingConfig()

        // Feature flags are set here, before start() is called at the end of this block; a
        // recreated activity in a running process skips the whole block.
        if (!NewRelic.isStarted()) {
            // If applying the logging config fails, the error is logged and the agent start below
            // still goes ahead.
            try {
                if (agentLoggingConfig.enabled) {
                    NewRelic.enableFeature(FeatureFlag.LogReporting)
                } else {
                    NewRelic.disableFeature(FeatureFlag.LogReporting)
                }
                LogReporting.setLogLevel(agentLoggingConfig.log_level)
            } catch (e: Exception) {
                NRLogger.logError(TAG, e)
            }
            NewRelic.enableFeature(FeatureFlag.CrashReporting)
            NewRelic.enableFeature(FeatureFlag.HttpResponseBodyCapture)
            NewRelic.enableFeature(FeatureFlag.NetworkRequests)
            NewRelic.enableFeature(FeatureFlag.NetworkErrorRequests)
            NewRelic.enableFeature(FeatureFlag.AnalyticsEvents)
            NewRelic.enableFeature(FeatureFlag.DistributedTracing)
            NewRelic.enableFeature(FeatureFlag.HandledExceptions)
            NewRelic.enableFeature(FeatureFlag.AppStartMetrics)
            NewRelic.enableFeature(FeatureFlag.ApplicationExitReporting)
            val encryption = EncryptionUtil("")
            // The builder chain ends with start(this), using this activity as the context, and
            // turns agent logging on by the same remote flag that chose LogReporting above.
            NewRelic.withApplicationToken(
                if(intent.getBooleanExtra("is_ccu_test", false)) {
                    encryption.decrypt("")
                } else {
                    encryption.decrypt("")
                }
            )
                .usingCollectorAddress("staging-mobile-collector.example")
                .usingCrashCollectorAddress("staging-mobile-crash.example")
                .withCrashReportingEnabled(true)
                .withLoggingEnabled(agentLoggingConfig.enabled)
                .start(this)
        }
        // These attributes are set on every creation, whether or not this call started the agent.
        NewRelic.setAttribute("uiMode", this.getSystemLightDarkThemeName())
        NewRelic.setAttribute("Logging enabled", agentLoggingConfig.enabled)
        NewRelic.setAttribute("Logging level", agentLoggingConfig.log_level)
        val firebaseUuid = firebaseUuidProvider.firebaseUuid
        // "no uuid" is the value that means no UUID exists, so nothing is sent in that case.
        if (firebaseUuid != "no uuid") {
            NewRelic.setAttribute("firebaseUuid", firebaseUuid)
        }
        // The start destination of startup_nav gets the launch intent wrapped as a
        // StartupFragmentConfig under the key "config".
        setStartDestinationArgs(
            navHostId = R.id.nav_host_fragment,
            navGraphId = R.navigation.startup_nav,
            startDestinationArgs = bundleOf(
                "config" to StartupFragmentConfig(intent)
            )
        )

        // Permit touches only when the window is not obscured
        window.decorView.filterTouchesWhenObscured = true

        // Check passkey availability
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO in lifecycleScope, so it is cancelled if the activity is
            // destroyed before it finishes.
            PasskeyAvailabilityChecker.check(applicationContext, "accounts.example")
        }
    }

    /**
     * On any destination other than the welcome or options startup screen, a new intent does not
     * change navigation here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val navController: NavController = findNavController(R.id.nav_host_fragment)
        if (navController.currentDestination?.id == R.id.startUpWelcomeFragment) {
            navController.navigate(directions = NavToStartup(StartupFragmentConfig(intent)))
        } else if (navController.currentDestination?.id == R.id.startupOptionsFragment){
            navController.navigate(directions = app.login3.NavToStartup(StartupFragmentConfig(intent)))
        }
    }
}
