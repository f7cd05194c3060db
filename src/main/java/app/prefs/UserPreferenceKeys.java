/*
 * Declares the typed preference keys the app reads and writes, built once when the class
 * initializes. Each key pairs a stored name with a value type (String, Boolean, Integer or Long),
 * and the preferences store finds an entry by that name, so the string literal, not the Java field
 * name, ties code to data already saved on a device. The two keys set on their declarations are
 * created before the static block runs, because Java runs static initializers in textual order;
 * the rest are assigned inside the block. The class is abstract and holds only static members, so
 * it is used without instances.
 */
package app.prefs;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class UserPreferenceKeys {

    public static final Preferences.Key<String> userEmail;

    /**
     * Returns the instance assigned in the static block; calling a static method first completes
     * class initialization, so the value is set by the time this body runs.
     */
    public static Preferences.Key<Boolean> getFeatureFlagTeams() {
        return featureFlagTeams;
    }

    public static final Preferences.Key<String> accountId;
    public static final Preferences.Key<String> accountName;
    public static final Preferences.Key<String> fcmToken;
    public static final Preferences.Key<String> regionCode;
    public static final Preferences.Key<String> currentAccount;
    public static final Preferences.Key<String> dashboardListRecentSearches;
    public static final Preferences.Key<String> uuidPrefsKey;

    public static final Preferences.Key<String> lastNrtime;
    public static final Preferences.Key<String> recentFavoritesOpened;
    public static final Preferences.Key<String> appShortcutMetaData;
    public static final Preferences.Key<String> selectedEntityGuids;
    public static final Preferences.Key<String> selectedWorkloads;
    public static final Preferences.Key<String> selectedWorkloadGuids;
    public static final Preferences.Key<String> appFeedbackUrl;
    /**
     * Typed Long, so values must be written as Long, not Integer; these two are stored under the
     * names currentUserIdKey and currentAccIdKey.
     */
    public static final Preferences.Key<Long> currentUserId;
    public static final Preferences.Key<Long> currentAccountId;
    public static final Preferences.Key<String> regionKey;
    public static final Preferences.Key<String> lastLoginAttemptEmail;
    public static final Preferences.Key<String> currentUserType;
    public static final Preferences.Key<String> currentAccountName;
    public static final Preferences.Key<String> currentEmailKey;
    public static final Preferences.Key<String> currentUserName;
    public static final Preferences.Key<String> currentUserLeftNav;
    public static final Preferences.Key<String> loginAllAuthDetailsMap;
    public static final Preferences.Key<String> deepLinkUrl;
    public static final Preferences.Key<String> accountProviderData;
    public static final Preferences.Key<String> refreshToken = PreferencesKeys.stringKey("refresh_token");
    public static final Preferences.Key<String> firebaseUuid = PreferencesKeys.stringKey("firebase_uuid");
    public static final Preferences.Key<String> loginToken;
    public static final Preferences.Key<Boolean> featureFlagTeams;
    public static final Preferences.Key<Boolean> useNrpDashboard;
    /**
     * Integer-typed; Preferences.get returns null when nothing is stored, so code that increments
     * it needs a default such as 0.
     */
    public static final Preferences.Key<Integer> pendingTestNotificationsCount;
    public static final Preferences.Key<Boolean> shouldShowLogsDetailTutorial;
    public static final Preferences.Key<Boolean> shouldShowLeftNavNotice;
    public static final Preferences.Key<Boolean> workloadsToggled;
    public static final Preferences.Key<Long> lastSoftAppUpdateVisibleTime;
    public static final Preferences.Key<Boolean> appFeedbackSurveySelected;
    public static final Preferences.Key<Integer> appFeedbackShownCount;
    public static final Preferences.Key<Long> appFeedbackLastShownTime;
    public static final Preferences.Key<Integer> fabDismissCount;
    public static final Preferences.Key<Boolean> hasVisitedNrpDashboard;
    public static final Preferences.Key<String> codeVerifier;
    public static final Preferences.Key<String> codeChallenge;
    public static final Preferences.Key<Boolean> isStagingKey;
    public static final Preferences.Key<Boolean> isFirstInstallTracked;
    public static final Preferences.Key<Boolean> isFirstLogin;
    public static final Preferences.Key<Long> loginStartTime;
    public static final Preferences.Key<Boolean> autoLoginOnRefreshTokenExpiry;
    public static final Preferences.Key<Boolean> loginPreferAuthTab;

    static {
        PreferencesKeys.stringKey("user_id");
        // Each call builds a key object, and keys compare by name, so a key rebuilt elsewhere from
        // the same literal refers to this same stored entry.
        userEmail = PreferencesKeys.stringKey("user_email");
        loginToken = PreferencesKeys.stringKey("login_token");
        accountId = PreferencesKeys.stringKey("account_id");
        accountName = PreferencesKeys.stringKey("account_name");
        fcmToken = PreferencesKeys.stringKey("fcm_token");
        PreferencesKeys.booleanKey("is_staging");
        regionCode = PreferencesKeys.stringKey("region_code");
        currentAccount = PreferencesKeys.stringKey("current_account");
        // getFeatureFlagTeams returns this same instance, so reads through the getter and through
        // the field hit one entry.
        featureFlagTeams = PreferencesKeys.booleanKey("feature_flag_teams");
        dashboardListRecentSearches = PreferencesKeys.stringKey("dashboard_list_recent_searches");
        useNrpDashboard = PreferencesKeys.booleanKey("use_nrp_dashboard");
        uuidPrefsKey = PreferencesKeys.stringKey("uuid_prefs_key");
        // Created with intKey, so the stored value is an Integer; fabDismissCount and
        // appFeedbackShownCount use the same type.
        pendingTestNotificationsCount = PreferencesKeys.intKey("pending_test_notifications_count");
        lastNrtime = PreferencesKeys.stringKey("last_nrtime");
        shouldShowLogsDetailTutorial = PreferencesKeys.booleanKey("should_show_logs_detail_tutorial");
        shouldShowLeftNavNotice = PreferencesKeys.booleanKey("should_show_left_nav_notice");
        recentFavoritesOpened = PreferencesKeys.stringKey("recent_favorites_opened");
        appShortcutMetaData = PreferencesKeys.stringKey("app_shortcut_meta_data");
        selectedEntityGuids = PreferencesKeys.stringKey("selected_entity_guids");
        selectedWorkloads = PreferencesKeys.stringKey("selected_workloads");
        selectedWorkloadGuids = PreferencesKeys.stringKey("selected_workload_guids");
        workloadsToggled = PreferencesKeys.booleanKey("workloads_toggled");
        // longKey entries such as this one and appFeedbackLastShownTime hold Long values; a
        // missing entry reads as null, so callers comparing against it need their own default.
        lastSoftAppUpdateVisibleTime = PreferencesKeys.longKey("last_soft_app_update_visible_time");
        appFeedbackSurveySelected = PreferencesKeys.booleanKey("app_feedback_survey_selected");
        appFeedbackShownCount = PreferencesKeys.intKey("app_feedback_shown_count");
        appFeedbackLastShownTime = PreferencesKeys.longKey("app_feedback_last_shown_time");
        appFeedbackUrl = PreferencesKeys.stringKey("app_feedback_url");
        PreferencesKeys.stringKey("gcm_id");
        PreferencesKeys.booleanKey("canShowNotificationPermissionRequest");
        fabDismissCount = PreferencesKeys.intKey("fab_dismiss_count");
        hasVisitedNrpDashboard = PreferencesKeys.booleanKey("has_visited_nrp_dashboard");
        // From here the stored names switch to camelCase. Keep each literal exactly as written,
        // since a changed literal starts a new empty entry and leaves the old value unread.
        codeVerifier = PreferencesKeys.stringKey("codeVerifier");
        codeChallenge = PreferencesKeys.stringKey("codeChallenge");
        isStagingKey = PreferencesKeys.booleanKey("isStagingKey");
        // The stored name carries a Key suffix the field name lacks; a lookup must use this field,
        // not a key rebuilt from the field name.
        currentUserId = PreferencesKeys.longKey("currentUserIdKey");
        currentAccountId = PreferencesKeys.longKey("currentAccIdKey");
        regionKey = PreferencesKeys.stringKey("regionKey");
        lastLoginAttemptEmail = PreferencesKeys.stringKey("lastLoginAttemptEmail");
        currentUserType = PreferencesKeys.stringKey("currentUserTypeKey");
        currentAccountName = PreferencesKeys.stringKey("currentAccNameKey");
        // Stored as currentEmailEmailKey; only that stored name matters for data already saved,
        // whatever the field is called.
        currentEmailKey = PreferencesKeys.stringKey("currentEmailEmailKey");
        currentUserName = PreferencesKeys.stringKey("currentUserName");
        currentUserLeftNav = PreferencesKeys.stringKey("currentUserLeftNav");
        isFirstInstallTracked = PreferencesKeys.booleanKey("isFirstInstallTracked");
        isFirstLogin = PreferencesKeys.booleanKey("isFirstLogin");
        loginStartTime = PreferencesKeys.longKey("loginStartTime");
        loginAllAuthDetailsMap = PreferencesKeys.stringKey("loginAllAuthDetailsMap");
        autoLoginOnRefreshTokenExpiry = PreferencesKeys.booleanKey("autoLoginOnRefreshTokenExpiry");
        loginPreferAuthTab = PreferencesKeys.booleanKey("loginPreferAuthTab");
        deepLinkUrl = PreferencesKeys.stringKey("deepLinkUrl");
        // Last assignment in the block; every final field without an initializer must be assigned
        // exactly once in this block, or the class does not compile.
        accountProviderData = PreferencesKeys.stringKey("accountProviderData");

    }
}
