/*
 * Picks the first screen to show at startup by reading the launching intent and the stored account
 * state, and publishes the choice as a navigation state. The first read of `state` starts a
 * coroutine that checks the network, starts push-token registration, fetches remote config, and
 * then walks an ordered chain of intent checks until one yields a navigation action.
 * `registerForFcm` runs apart from that chain. It writes the token to the device model and to
 * notification preferences, and retries failed token requests using the view model's shared
 * `attemptCount`.
 */
package com.newrelic.feature.login.startup

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.messaging.FirebaseMessaging
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.common.Origin
import com.newrelic.common.network.NetworkConnectionMonitor
import com.newrelic.common.network.NetworkStatus
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.LinkUtil
import com.newrelic.feature.login.DeviceProvider
import com.newrelic.feature.login.webview.LoginWebViewConfig
import com.newrelic.host.AuthScheme
import com.newrelic.remoteconfig.RemoteConfigStore
import callbacks.AppCallbacks
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.nav.CompatUtils
import login.nav.FragmentStateBase
import nav.NavToEmailAction
import login.nav.NavToRefreshTokenAction
import login.nav.NavToLoginWebViewAction
import login.nav.NavToSamlAction
import login.nav.NoOpFragmentState
import preferences.LoginPreferences

@Instrumented
internal class StartupViewModel(
    application: Application,
    handle: SavedStateHandle,
    n3Prefs: LoginPreferences,
    notificationPreferences: NotificationPreferencesImpl,
    accountProvider: AccountProvider,
    remoteConfig: AppCallbacks,
    linkUtil: LinkUtil,
    networkMonitor: NetworkConnectionMonitor,
) : AndroidViewModel(application) {
    private val notificationPreferences = notificationPreferences
    private val accountProvider = accountProvider
    val deepLinkStore = n3Prefs
    private val remoteConfig = remoteConfig
    private val linkUtil = linkUtil
    private val networkMonitor = networkMonitor
    /**
     * Read from the saved state under "config". If the config or its intent is absent, `intent` is
     * null and routing ends in the account-based branches near the end of the chain.
     */
    private val fragmentConfig =
        handle.get<StartupFragmentConfig>("config")

    /**
     * Because of the lazy delegate, the coroutine is launched once, on the first read. The
     * LiveData is returned empty at once and gets its value only when the coroutine finishes.
     */
    val state: MutableLiveData<FragmentStateBase> by lazy {
        val retval = MutableLiveData<FragmentStateBase>()
        val intent = fragmentConfig?.intent
        viewModelScope.launch {
            // When offline, the state is set to a no-op, and push registration and remote config
            // are skipped entirely.
            if (networkMonitor.getNetworkStatus() == NetworkStatus.UNAVAILABLE) {
                retval.value = NoOpFragmentState.instance
                return@launch
            }
            // This is not awaited. Token callbacks arrive later on the main thread, so routing
            // never waits for a push token.
            registerForFcm(this@StartupViewModel)
            (remoteConfig as RemoteConfigStore).fetchRemoteConfig()
            val fragmentState: FragmentStateBase
            LogInstrumentation.d(this@StartupViewModel.TAG, "routeLogin intent: $intent")
            // Home-screen launches match on the intent action, while glance launches match on the
            // URI scheme.
            if (intent?.action == Origin.HOME_SCREEN.value || intent?.scheme == Origin.GLANCE_HOMESCREEN.value) {
                val notificationIqsAccountId: String? =
                    intent?.extras?.getString("notification_account_id")
                val currentUserIdKey: String? =
                    intent?.extras?.getString("extras_user_id_key")
                val isStagingEnvironmentKey: Boolean =
                    intent?.extras?.getBoolean("extras_is_staging_environment", false) ?: false
                val currentRegion: String? =
                    intent?.extras?.getString("extras_region_code_key")

                // Both outcomes build the same refresh action. The only difference is that the
                // current account is switched first when user id, account id and region are all
                // present.
                if (notificationIqsAccountId.isNullOrEmpty() || currentUserIdKey.isNullOrEmpty() || currentRegion.isNullOrEmpty()) {
                    fragmentState = NavToRefreshTokenAction(
                        intent,
                        isLink = true,
                        isNotification = false
                    )
                } else {
                    // Both ids must be decimal text within Long range. `toLong` throws otherwise,
                    // and nothing here catches it.
                    val currentUserId = currentUserIdKey.toLong()
                    val currentAccountId = notificationIqsAccountId.toLong()
                    accountProvider.changeCurrentUserIdAndCurrentAccountIdEnvironmentAndRegion(
                        currentUserId,
                        currentAccountId,
                        isStagingEnvironmentKey,
                        currentRegion
                    )
                    fragmentState = NavToRefreshTokenAction(
                        intent,
                        isLink = true,
                        isNotification = false
                    )
                }
            } else {
                val loginOtherUserUrl: String? =
                    intent?.extras?.getString("login_other_user_url")
                // On API 33 and above, the parcelable is read through `CompatUtils`. Older
                // versions use the untyped `getParcelable`.
                val revertConfig: LoginWebViewConfig? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent?.extras?.let { CompatUtils.getLoginRevertConfig(it) as LoginWebViewConfig? }
                    } else {
                        intent?.extras?.getParcelable("login_revert_config")
                    }
                // Logging in as another user needs both the URL and the config used to revert, so
                // having only one of them falls through to the later checks.
                if (!loginOtherUserUrl.isNullOrEmpty() && revertConfig != null) {
                    fragmentState = NavToLoginWebViewAction(loginOtherUserUrl, revertConfig)
                } else if (intent?.action == Intent.ACTION_VIEW && linkUtil.isSupportedLink(intent) && accountProvider.getCurrentUserAndAccountId().accountId >= 0) {
                    // This branch is reached for a supported VIEW link when an account is already
                    // selected (`accountId >= 0`). Missing extras count as not coming from a
                    // notification.
                    val fromNotification: Boolean =
                        intent.extras?.getBoolean("from_notification", false) ?: false
                    if (fromNotification) {
                        val notificationType: String =
                            intent.extras?.getString("notification_type", "") ?: ""
                        val notificationTypeId: String =
                            intent.extras?.getString("notification_type_id", "") ?: ""
                        val notificationIds: String =
                            intent.extras?.getString("notification_id", "") ?: ""

                        // Absent notification fields are recorded as empty strings rather than
                        // being left out of the attribute map.
                        AnalyticsEvents2.recordEventWithAttributes(
                            AnalyticsEvents.PUSH_NOTIFICATION_CLICKED,
                            mapOf(
                                "notificationId" to notificationIds,
                                "notificationType" to notificationType,
                                "notificationTypeId" to notificationTypeId
                            )
                        )
                    }
                    // The two flags are always opposites. A notification tap gives isLink=false
                    // and isNotification=true, and a plain link gives the reverse.
                    fragmentState =
                        NavToRefreshTokenAction(
                            intent,
                            !fromNotification,
                            fromNotification
                        )
                } else if (
                    intent?.action == Intent.ACTION_VIEW &&
                    intent.categories?.contains(Intent.CATEGORY_BROWSABLE) == true &&
                    (intent.dataString?.startsWith(AuthScheme.PROD.baseUrl()) == true ||
                            intent.dataString?.startsWith(AuthScheme.STAGING.baseUrl()) == true ||
                            intent.dataString?.contains("/mobile_auth_callback/") == true)
                ) {  // comes from a browser session
                    // This branch handles a browsable VIEW intent whose data begins with the prod
                    // or staging auth base URL, or contains the callback path. Such an intent
                    // starts the SAML exchange.
                    AnalyticsEvents2.recordEvent(AnalyticsEvents.LOGIN_ATTEMPT_AUTH_EXCHANGE)
                    fragmentState = NavToSamlAction(intent)
                } else if (accountProvider.getCurrentUserAndAccountId().accountId >= 0) {
                    // With an account present, a true "add_user_key" extra goes to email entry to
                    // add a user. If the extra is false or missing, the token is refreshed.
                    fragmentState = if (intent?.extras?.getBoolean("add_user_key") == true) {
                        NavToEmailAction(intent)
                    } else {
                        NavToRefreshTokenAction(intent)
                    }
                } else {
                    // With no account, a supported link is saved so it can be opened after login
                    // completes. Email entry is shown either way.
                    if (!intent?.dataString.isNullOrEmpty() && linkUtil.isSupportedLink(intent)) {
                        LogInstrumentation.d(this@StartupViewModel.TAG, "getInitialState: saving intent.dataString ${intent.dataString}")
                        deepLinkStore.setDeepLinkUrl(intent.dataString)
                    }
                    fragmentState = NavToEmailAction(intent)
                }
            }
            // `viewModelScope` runs on the main dispatcher, so setting `value` directly is allowed
            // here.
            retval.value = fragmentState

        }
        retval
    }

    /**
     * Messages are appended to the list held inside the LiveData, so the value object never
     * changes and they are seen on the next read of `value`.
     */
    val logMessages: MutableLiveData<MutableList<String>> = MutableLiveData(arrayListOf<String>())

    /**
     * Counts token requests sent to Firebase. It is never reset, so it caps retries for the life
     * of this view model.
     */
    private var attemptCount: Int = 0

    companion object {
        /**
         * Passed the model explicitly so that the failure callback can call it again for retries.
         */
        fun registerForFcm(model: StartupViewModel) {
            model.logMessages.value?.add("Registering with Gcm")
            val savedGcmId = model.notificationPreferences.getGoogleCloudMessagingId()
            // A stored token is reused without contacting Firebase and without counting an
            // attempt.
            if (!savedGcmId.isBlank()) {
                LogInstrumentation.d(model.TAG, "registerForFcm existing registration: $savedGcmId")
                (model.getApplication<Application>() as DeviceProvider).deviceModel.notificationToken = savedGcmId
                return
            }

            // The tag is captured once so that the async listeners do not need to read it from the
            // model.
            val tag = model.TAG
            // Incremented before the request, so the first request runs with a count of 1.
            model.attemptCount++
            LogInstrumentation.d(tag, "registerForFcm attempt # ${model.attemptCount}")
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { token ->
                    LogInstrumentation.d(tag, "registerForFcm success: $token")
                    (model.getApplication<Application>() as DeviceProvider).deviceModel.notificationToken = token.toString()
                    // Persisting the token means later launches take the cached path above.
                    model.notificationPreferences.setGoogleCloudMessagingId(token.toString())
                }
                .addOnFailureListener(TaskExecutors.MAIN_THREAD) { e ->
                    model.logMessages.value?.add(e.message ?: "unknown error")
                    // Retries happen while the count is at most 5. Failures at counts 1 through 5
                    // each schedule another attempt, and a failure at count 6 stops, so there are
                    // at most six requests in total.
                    if (model.attemptCount <= 5) {
                        // retry the registration after a short delay
                        model.viewModelScope.launch {
                            // The delay runs in `viewModelScope`, so a pending retry is cancelled
                            // if the view model is cleared.
                            delay(500)
                            registerForFcm(model)
                        }
                    }
                }
        }
    }
}
