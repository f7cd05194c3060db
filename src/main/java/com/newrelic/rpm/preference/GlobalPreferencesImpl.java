/*
 * Stores the app's settings in one SharedPreferences, one key per value, through getter and setter
 * pairs that fall back to a default when the key is absent. Structured values are kept as Gson
 * JSON strings: the login token, saved filters, pending notifications, custom analytics events and
 * the last time range. A link Intent is kept as a URI string. Every write goes through apply(), so
 * it updates memory at once and reaches disk later. The three custom-event methods are
 * synchronized and share the isRetrievingEvents flag, so after one retrieval a clear is needed
 * before events can be read again.
 */
package com.newrelic.rpm.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.analytics.AnalyticAttribute;
import com.newrelic.rpm.R;
import com.newrelic.rpm.model.NRNotification;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.model.synthetics.SyntheticsLocation;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRKeys;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class GlobalPreferencesImpl implements GlobalPreferences {
    /**
     * Keys into the preferences file. Stored values are found by these exact strings, so renaming
     * a constant's value orphans whatever users already saved under the old key.
     */
    public static final String IS_FILTERED_APP = "is_filtered_app";
    public static final String IS_FILTERED_SERV = "is_filtered_serv";
    public static final String TIMETOKEN = "timetoken";
    public static final String SERVER_FILTER = "current_server_filter";
    public static final String APP_FILTER = "current_app_filter";
    public static final String HAS_LEARNED_DETAILS = "has_learned_details";
    public static final String USER_LEARNED_DRAWER = "navigation_drawer_learned";
    public static final String HAS_LEARNED_ACCOUNTS = "has_learned_accounts";
    public static final String HAS_LEARNED_MENU = "has_learned_menu";
    public static final String PENDING_NOTIFICATIONS_COUNT = "pending_notification_count";
    public static final String PENDING_TEST_NOTIFICATIONS_COUNT = "pending_test_notifications_count";
    public static final String CLEAR_NOTIFICATIONS_KEY = "clear_notifications_on_open_key";
    public static final String NR_CUSTOM_NOTIFICATION_EVENT_KEY = "custon_notification_event_key";

    public static final String EMAIL_AUTH_EMAIL_KEY = "email_auth_email_key";
    public static final String CURRENT_PRODUCT_ID_KEY = "current_prod_id_key";
    private static final String INTENT_ACTION = "intent_action";
    public static final String LAST_SELECTED_MENU_POSITION = "last_selected_menu_position";
    public static final String LAST_SELECTED_MENU_CHILD_POSITION = "last_selected_menu_child_position";
    public static final String SESSION_TOKEN_TO_UNREGISTER = "token_to_unregister_from_notification_service";
    public static final String GCM_ID = "gcm_id";
    public static final String GCM_IS_AVAILABLE = "gcm_is_available";
    public static final String INCIDENT_DAYS = "incident_days";
    public static final String EMAIL = "email";
    public static final String LOGIN_TYPE = "login_type";
    public static final String VERSION_NUMBER = "version";
    public static final String IS_FIRST_RUN = "is_first_run";
    public static final String LAST_TITLE = "last_title";
    public static final String HAS_LEARNED_LIST = "has_learned_list";
    public static final String SHOW_DEPLOYMENT_MARKERS = "should_show_deployment_markers";
    public static final String LINK_BUNDLE = "link_bundle_key";


    public static final String HAS_LEARNED_ALERTS_DETAILS = "has_learned_alerts_details";
    public static final String LAST_SELECTED_PLUGIN_GUI_ID = "last_selected_plug_gui_id";
    public static final String LAST_SELECTED_PLUGIN_ID = "last_selected_plugin_id";
    public static final String LAST_SELECTED_TIME_INDEX = "last_selected_time_index";
    public static final String LAST_SELECTED_TIME_TEXT = "last_selected_time_text";
    public static final String TIME_SCOPE = "time_scope";

    public static final String USER_TO_LOG_OUT_ID = "user_to_log_out_id";
    public static final String SHOULD_USE_HAWTHORNE  = "should_use_hawthorne";
    public static final String SHOULD_USE_NEW_CHARTS  = "should_use_new_charts";
    public static final String SHOULD_SHOW_RINGTONE  = "should_show_ringtone_pref";
    public static final String SHOULD_REGISTER_GCM = "should_register_gcm";
    public static final String LAST_SELECTED_MENU_ID  = "last_selected_menu_id";
    public static final String LAST_SELECTED_MB_TAB = "last_Seleceted_meatballz_tab";

    public static final String SWITCH_TO_SAML_ACC_ID = "switch_to_saml_acc_id";
    public static final String SHOULD_USE_FINGERPRINT = "should_use_fingerprint";
    public static final String SHOULD_SHOW_FINGERPRINT_OPT_IN = "should_show_opt_in";
    public static final String IS_CHECKING = "is_checking";
    public static final String STARTUP_DATE = "startup_date";
    public static final String LAST_NRTIME = "last_nrtime";

    public static final String SHOULD_HIDE_APPS = "should_hide_non_reporting_apps";
    public static final String SHOULD_HIDE_SERVERS = "should_hide_non_reporting_servers";

    /**
     * Set by field injection only after the constructor returns, so it is null inside the
     * constructor. Most methods that use it create a plain Gson when it is still null.
     */
    @Inject Gson mGson;
    private final SharedPreferences mSharedPreferences;
    private Context mContext;
    /**
     * Captured with a TypeToken so that Gson restores a List of Set of AnalyticAttribute rather
     * than untyped maps. The same type is used for both writing and reading.
     */
    private Type mEventSetType;
    /**
     * Set by a retrieval of custom events and reset only by clearNewRelicCustomNotificationEvents.
     * It is not persisted, so each new instance starts out false.
     */
    private boolean isRetrievingEvents = false;
    private Type mLocationType;

    @Inject
    public GlobalPreferencesImpl(SharedPreferences sharedPreferences, Context context) {
        mSharedPreferences = sharedPreferences;
        mContext = context;
        mEventSetType = new TypeToken<List<Set<AnalyticAttribute>>>(){}.getType();
        mLocationType = new TypeToken<HashMap<String, SyntheticsLocation>>(){}.getType();
    }

    @Override
    public void setILoginType(String type) {
        mSharedPreferences.edit().putString(GlobalPreferencesImpl.LOGIN_TYPE, type).apply();
    }

    @Override
    public String getLoginType() {
        // Falls back to "password" when no login type has been stored.
        return mSharedPreferences.getString(GlobalPreferencesImpl.LOGIN_TYPE, "password");
    }

    @Override
    public boolean isFirstRun() {
        // Defaults to true, so a fresh install reports a first run until setIsFirstRun(false) is
        // stored.
        return mSharedPreferences.getBoolean(GlobalPreferencesImpl.IS_FIRST_RUN, true);
    }

    @Override
    public void setIsFirstRun(boolean isFirst) {
        mSharedPreferences.edit().putBoolean(GlobalPreferencesImpl.IS_FIRST_RUN, isFirst).apply();
    }

    @Override
    public String getTimeToken() {
        // Returns null when no token has been saved.
        return mSharedPreferences.getString(TIMETOKEN, null);
    }

    @Override
    public void setTimeToken(String nrTimeToken){
        mSharedPreferences.edit().putString(TIMETOKEN, nrTimeToken).apply();
    }

    @Override
    public void setCheckingConnection(boolean isChecking) {
        mSharedPreferences.edit().putBoolean(GlobalPreferencesImpl.IS_CHECKING, isChecking).apply();

    }

    @Override
    public boolean isChechkingConnection() {
        return mSharedPreferences.getBoolean(GlobalPreferencesImpl.IS_CHECKING, false);
    }



    /* drawer learning */

    @Override
    public void setUserHasLearned(boolean hasLearned) {
        mSharedPreferences.edit().putBoolean(USER_LEARNED_DRAWER, hasLearned).apply();
    }

    @Override
    public boolean userHasLearned() {
        // The drawer flag defaults to false, unlike the other learned-view flags below.
        return mSharedPreferences.getBoolean(USER_LEARNED_DRAWER, false);
    }

    /* Notifications */

    @Override
    public String getGoogleCloudMessagingId() {
        // Returns an empty string rather than null when no id is stored, so callers should test
        // for emptiness.
        return mSharedPreferences.getString(GlobalPreferencesImpl.GCM_ID, "");
    }

    @Override
    public void setGoogleCloudMessagingId(String key) {
        mSharedPreferences.edit().putString(GlobalPreferencesImpl.GCM_ID, key).apply();
    }

    @Override
    public boolean GCMisAvailable() {
        return mSharedPreferences.getBoolean(GlobalPreferencesImpl.GCM_IS_AVAILABLE, false);
    }

    @Override
    public void setGCMisAvailable(boolean status) {
        mSharedPreferences.edit().putBoolean(GlobalPreferencesImpl.GCM_IS_AVAILABLE, status).apply();
    }

    @Override
    public int getIncidentNumberOfDays() {
        // Defaults to 5 days when nothing is stored.
        return mSharedPreferences.getInt(GlobalPreferencesImpl.INCIDENT_DAYS, 5);
    }

    @Override
    public void setIncidentNumberOfDays(int days) {
        mSharedPreferences.edit().putInt(GlobalPreferencesImpl.INCIDENT_DAYS, days).apply();
    }

    @Override
    public String getEmail() {
        return mSharedPreferences.getString(GlobalPreferencesImpl.EMAIL, null);
    }

    @Override
    public void setEmail(String email) {
        mSharedPreferences.edit().putString(GlobalPreferencesImpl.EMAIL, email).apply();
    }

    @Override
    public void putVersionNumber(String number) {
        mSharedPreferences.edit().putString(GlobalPreferencesImpl.VERSION_NUMBER, number).apply();
    }

    @Override
    public String getVersionNumber() {
        return mSharedPreferences.getString(GlobalPreferencesImpl.VERSION_NUMBER, null);
    }

    @Override
    public boolean hasLearnedDetailView() {
        // A missing key counts as already learned, because these flags default to true.
        return mSharedPreferences.getBoolean(HAS_LEARNED_DETAILS, true);
    }

    @Override
    public void setHasLearnedDetailView(boolean hasLearnedDetail) {
        mSharedPreferences.edit().putBoolean(HAS_LEARNED_DETAILS, hasLearnedDetail).apply();
    }

    @Override
    public boolean hasLearnedMenuListView() {
        return mSharedPreferences.getBoolean(HAS_LEARNED_MENU, true);
    }

    @Override
    public void setHasLearnedMenuListView(boolean hasLearnedMenu) {
        mSharedPreferences.edit().putBoolean(HAS_LEARNED_MENU, hasLearnedMenu).apply();
    }



    @Override
    public boolean hasLearnedListView() {
        return mSharedPreferences.getBoolean(HAS_LEARNED_LIST, true);
    }

    @Override
    public void setHasLearnedListView(boolean hasLearned) {
        mSharedPreferences.edit().putBoolean(HAS_LEARNED_LIST, hasLearned).apply();
    }


    @Override
    public boolean hasLearnedAccountsView() {
        return mSharedPreferences.getBoolean(HAS_LEARNED_ACCOUNTS, true);
    }

    @Override
    public void setHaslearnedAccountsView(boolean hasLearnedAccounts) {
        mSharedPreferences.edit().putBoolean(HAS_LEARNED_ACCOUNTS, hasLearnedAccounts).apply();
    }

    @Override
    public boolean hasLearnedAlertsDetailView() {
       return  mSharedPreferences.getBoolean(HAS_LEARNED_ALERTS_DETAILS, true);
    }

    @Override
    public  void setHasLearnedAlertsDetail(boolean hasLearnedAlertsLongPress) {
        mSharedPreferences.edit().putBoolean(HAS_LEARNED_ALERTS_DETAILS, hasLearnedAlertsLongPress).apply();
    }






    @Override
    public String getTimeScope() {
        // This default, the "30m" label in getLastSelectedTimeButtonLabel and the thirty-minute
        // menu id in getLastTimeButtonMenuId all describe the same range. Changing one of them
        // alone gives a mismatched first display.
        return mSharedPreferences.getString(TIME_SCOPE, "LAST_30_MINUTES");
    }

    @Override
    public void setTimeScope(String timeScope) {
        mSharedPreferences.edit().putString(TIME_SCOPE, timeScope).apply();
    }

    @Override
    public String getLastSelectedTimeButtonLabel() {
        return mSharedPreferences.getString(LAST_SELECTED_TIME_TEXT, "30m");
    }

    @Override
    public void setLastSelectedTimeButtonLabel(String mLastSelectedButtonLabel) {
        mSharedPreferences.edit().putString(LAST_SELECTED_TIME_TEXT, mLastSelectedButtonLabel).apply();
    }

    @Override
    public int getLastTimeButtonMenuId() {
        return mSharedPreferences.getInt(LAST_SELECTED_TIME_INDEX, R.id.menu_action_thirty_mins);
    }

    @Override
    public void setLastTimeButtonMenuID(int id) {
        mSharedPreferences.edit().putInt(LAST_SELECTED_TIME_INDEX, id).apply();
    }

    @Override
    public long getLastPluginId() {
        return mSharedPreferences.getLong(LAST_SELECTED_PLUGIN_ID, 210);
    }

    @Override
    public void setLastPluginId(long id) {
        mSharedPreferences.edit().putLong(LAST_SELECTED_PLUGIN_ID, id).apply();
    }

    @Override
    public String getLastPluginGuiId() {
        return mSharedPreferences.getString(LAST_SELECTED_PLUGIN_GUI_ID, "");
    }

    @Override
    public void setLastPluginGuiId(String id) {
        mSharedPreferences.edit().putString(LAST_SELECTED_PLUGIN_GUI_ID, id).apply();
    }

    @Override
    public String getLastTitle() {
        return mSharedPreferences.getString(LAST_TITLE, "");
    }

    @Override
    public void setLastTitle(String id) {
        mSharedPreferences.edit().putString(LAST_TITLE, id).apply();
    }

    @Override
    public boolean getStagingServerKeyPref() {
        // The key comes from a string resource and is resolved through the Context on each call.
        // These four resource-keyed booleans all default to true.
        return mSharedPreferences.getBoolean(mContext.getString(R.string.staging_server_key), true);
    }

    @Override
    public boolean getShouldShowNewNotification() {
        return mSharedPreferences.getBoolean(mContext.getString(R.string.notifications_on_alert_key), true);
    }

    @Override
    public boolean getShouldShowNotificationLED() {
        return mSharedPreferences.getBoolean(mContext.getString(R.string.notifications_led_key), true);
    }

    @Override
    public boolean getShouldVibrateNotification() {
        return mSharedPreferences.getBoolean(mContext.getString(R.string.notifications_vibrate_key), true);
    }

    @Override
    public String getPreferredNotificationRingtone() {
        // Returns an empty string when no ringtone has been chosen.
        return mSharedPreferences.getString(mContext.getString(R.string.notifications_ringtone_key), "");
    }

    @Override
    public int getNotificationAlertLevel() {
        // The level is stored as a string, with "0" as the default, and parsed here. If the stored
        // text is not an integer, Integer.parseInt throws NumberFormatException.
        String level = mSharedPreferences.getString(mContext.getString(R.string.notifications_level_key), "0");
        int sendLevel = Integer.parseInt(level);
        return sendLevel;
    }

    @Override
    public int getLastSelectedMenuItemPosition() {
        return mSharedPreferences.getInt(LAST_SELECTED_MENU_POSITION, 1);
    }

    @Override
    public void setLastSelectedMenuItemPosition(int index) {
        mSharedPreferences.edit().putInt(LAST_SELECTED_MENU_POSITION, index).apply();

    }

    @Override
    public int getLastSelectedMenuItemChildPosition() {
        // Returns -1 when nothing is stored, which lies outside any valid list position.
        return mSharedPreferences.getInt(LAST_SELECTED_MENU_CHILD_POSITION, -1);
    }

    @Override
    public void setLastSelectedMenuItemChildPosition(int index) {
        mSharedPreferences.edit().putInt(LAST_SELECTED_MENU_CHILD_POSITION, index).apply();

    }

    @Override
    public int getCurrentProductId() {
        int prodId = mSharedPreferences.getInt(CURRENT_PRODUCT_ID_KEY, 2);
        return prodId;
    }

    @Override
    public void setCurrentProductId(int prodId) {
        mSharedPreferences.edit().putInt(CURRENT_PRODUCT_ID_KEY, prodId).apply();
    }

    @Override
    public String getEmailAuthEmail() {
        return mSharedPreferences.getString(EMAIL_AUTH_EMAIL_KEY, "");
    }

    @Override
    public void setEmailAuthEmail(String email) {
        mSharedPreferences.edit().putString(EMAIL_AUTH_EMAIL_KEY, email).apply();
    }

    @Override
    public long getUserToLogoutId(){
        // Returns -1 when no user is stored.
        long userIdToLogout = mSharedPreferences.getLong(USER_TO_LOG_OUT_ID, -1);
        return userIdToLogout;
    }

    @Override
    public void setUserToLogoutId(long id) {
        mSharedPreferences.edit().putLong(USER_TO_LOG_OUT_ID, id).apply();
    }

    @Override
    public LoginToken getTokenToUnregister() {
        // The token is kept as JSON. When the key is absent this stays null, no parsing happens,
        // and the method returns null.
        String jsonToken = mSharedPreferences.getString(SESSION_TOKEN_TO_UNREGISTER, null);
        LoginToken tokenToUnregister = null;

        // The injected Gson is absent if the object was built without injectMembers, so a default
        // instance is used instead.
        if(mGson == null){
            mGson = new Gson();
        }

        if(jsonToken != null){
            tokenToUnregister = mGson.fromJson(jsonToken, LoginToken.class);
        }

        return tokenToUnregister;
    }

    @Override
    public void setTokenToUnregister(LoginToken token) {
        if(mGson == null){
            mGson = new Gson();
        }
        // Serializes with the explicit LoginToken type so the stored JSON has the shape that
        // getTokenToUnregister parses.
        mSharedPreferences.edit().putString(SESSION_TOKEN_TO_UNREGISTER, mGson.toJson(token, LoginToken.class)).apply();
    }

    @Override
    public boolean shouldShowDeploymentMarkers() {
        return mSharedPreferences.getBoolean(SHOW_DEPLOYMENT_MARKERS, true);
    }

    @Override
    public void setShouldShowDeploymentMarkers(boolean shouldShow) {
        mSharedPreferences.edit().putBoolean(SHOW_DEPLOYMENT_MARKERS, shouldShow).apply();
    }

    @Override
    public int getPendingTestNotificationsCount() {
        return mSharedPreferences.getInt(PENDING_TEST_NOTIFICATIONS_COUNT, 0);
    }

    @Override
    public void setPendingTestNotificationsCount(int count) {
        mSharedPreferences.edit().putInt(PENDING_TEST_NOTIFICATIONS_COUNT, count).apply();
    }

    @Override
    public NRNotification getPendingNotifcationToDisplay(NRNotification notification) {
        // The PENDING_NOTIFICATIONS_COUNT key holds a JSON map from notification id to
        // notification, not a number. A local Gson is used here instead of mGson.
        Gson gson = new Gson();
        // Parsing with this TypeToken turns the map keys back into Long, so lookups by
        // notification.getId() match.
        Type hashMapType = new TypeToken<HashMap<Long, NRNotification>>(){}.getType();
        String json = mSharedPreferences.getString(PENDING_NOTIFICATIONS_COUNT, null);
        HashMap<Long, NRNotification> notifications;
        // There are three paths: an entry exists for this id, the map lacks this id, or nothing is
        // stored or the stored text parses to null. Only the first path carries text and count
        // forward.
        if(json != null){
            notifications = gson.fromJson(json, hashMapType);
            if(notifications != null){
                NRNotification currentNotification = notifications.get(notification.getId());
                if(currentNotification != null){
                    // Example: a stored entry with text "A" and count 2, plus an incoming
                    // notification with text "B" and state "S", gives text "ABSM:L:M" and count 3.
                    // Because each entry's text already ends with the literal, repeated calls
                    // build up one long text with the literal between pieces.
                    notification.setText(currentNotification.getText() + notification.getText() + notification.getState() + "M:L:M");
                    notification.setCount(currentNotification.getCount() + 1);
                } else {
                    notification.setText(notification.getText() + notification.getState() + "M:L:M");
                    notification.setCount(1);
                }
            } else {
                notifications = new HashMap<Long, NRNotification>();
                notification.setText(notification.getText() + notification.getState() + "M:L:M");
                notification.setCount(1);
            }
        } else {
            notifications = new HashMap<Long, NRNotification>();
            notification.setText(notification.getText() + notification.getState() + "M:L:M");
            notification.setCount(1);
        }
        // The incoming object is changed in place, stored under its id in place of any older
        // entry, and returned to the caller.
        notifications.put(notification.getId(), notification);

        // The whole map is serialized and written back on every call.
        mSharedPreferences.edit().putString(PENDING_NOTIFICATIONS_COUNT, gson.toJson(notifications)).apply();

        return notification;
    }

    @Override
    public void clearPendingNotificationsCount() {
        Gson gson = new Gson();
        Type hashMapType = new TypeToken<HashMap<Long, NRNotification>>(){}.getType();
        String json = mSharedPreferences.getString(PENDING_NOTIFICATIONS_COUNT, null);
        HashMap<Long, NRNotification> notifications;
        // Nothing is written when no map was ever stored. Otherwise an empty map replaces the
        // stored one, so the key then holds an empty JSON object.
        if(json != null){
            notifications = new Gson().fromJson(json, hashMapType);
            if(notifications == null){
                notifications = new HashMap<Long, NRNotification>();
            }
            notifications.clear();
            mSharedPreferences.edit().putString(PENDING_NOTIFICATIONS_COUNT, gson.toJson(notifications)).apply();
        }
    }

    @Override
    public void clearPendingNotificationById(long id) {
        Gson gson = new Gson();
        Type hashMapType = new TypeToken<HashMap<Long, NRNotification>>(){}.getType();
        String json = mSharedPreferences.getString(PENDING_NOTIFICATIONS_COUNT, null);
        HashMap<Long, NRNotification> notifications = null;
        // A missing id leaves the map as it was. The long argument is autoboxed to Long, which
        // matches the map's key type.
        if(json != null){
            notifications = gson.fromJson(json, hashMapType);
        }
        if(notifications != null){
            notifications.remove(id);
        }
        // This write also happens when nothing was stored. The map is then null, Gson writes the
        // text "null", and getPendingNotifcationToDisplay parses that back to null and starts a
        // new map.
        mSharedPreferences.edit().putString(PENDING_NOTIFICATIONS_COUNT, gson.toJson(notifications)).apply();
    }

    @Override
    public void setServerFilter(SavedFilterModel server) {
        if(mGson == null) mGson = new Gson();

        // Saved as JSON under SERVER_FILTER and read back by getCurrentServerFilter.
        mSharedPreferences.edit().putString(SERVER_FILTER, mGson.toJson(server)).apply();
    }

    @Override
    public void setAppsFilter(SavedFilterModel apps) {
        if(mGson == null) mGson = new Gson();
        mSharedPreferences.edit().putString(APP_FILTER, mGson.toJson(apps)).apply();
    }

    @Override
    public SavedFilterModel getCurrentAppFilter() {
        SavedFilterModel model = null;
        String json = mSharedPreferences.getString(APP_FILTER, null);
        // An empty string is what clearAppsFilter writes, so it is treated like a missing value
        // and the method returns null.
        if(json != null && json.length() > 0){
            if(mGson == null) mGson = new Gson();
            model = mGson.fromJson(json, SavedFilterModel.class);
        }
        return model;
    }

    @Override
    public SavedFilterModel getCurrentServerFilter() {
        SavedFilterModel model = null;
        String json = mSharedPreferences.getString(SERVER_FILTER, null);
        if(json != null && json.length() > 0){
            if(mGson == null) mGson = new Gson();
            model = mGson.fromJson(json, SavedFilterModel.class);
        }
        return model;
    }

    @Override
    public void clearAppsFilter() {
        // Clears by writing an empty string rather than removing the key, and the getters treat
        // that as no filter. The IS_FILTERED flags are kept separately and are not changed here.
        mSharedPreferences.edit().putString(APP_FILTER, "").apply();
    }

    @Override
    public void clearServerFilter() {
        mSharedPreferences.edit().putString(SERVER_FILTER, "").apply();
    }

    @Override
    public boolean isAppsFiltered() {
        return mSharedPreferences.getBoolean(IS_FILTERED_APP, false);
    }

    @Override
    public boolean isServersFiltered() {
        return mSharedPreferences.getBoolean(IS_FILTERED_SERV, false);
    }

    @Override
    public void setIsAppsFiltered(boolean status) {
        mSharedPreferences.edit().putBoolean(IS_FILTERED_APP, status).apply();
    }

    @Override
    public void setIsServFiltered(boolean status) {
        mSharedPreferences.edit().putBoolean(IS_FILTERED_SERV, status).apply();
    }

    @Override
    public boolean shouldHideNonReportingApp() {
        // Non-reporting apps, and servers below, are hidden by default.
        return mSharedPreferences.getBoolean(SHOULD_HIDE_APPS, true);
    }

    @Override
    public void setHideNonReportingApp(boolean hideApp) {
        mSharedPreferences.edit().putBoolean(SHOULD_HIDE_APPS, hideApp).apply();
    }

    @Override
    public boolean shouldHideNonReportingServer() {
        return mSharedPreferences.getBoolean(SHOULD_HIDE_SERVERS, true);
    }

    @Override
    public void setHideNonReportingServer(boolean hideServer) {
        mSharedPreferences.edit().putBoolean(SHOULD_HIDE_SERVERS, hideServer).apply();
    }

    @Override
    public boolean shouldClearNotificationsOnAppOpen() {
        // No method in this class writes this key. It defaults to true.
        return mSharedPreferences.getBoolean(CLEAR_NOTIFICATIONS_KEY, true);
    }

    /**
     * The read-modify-write runs under this instance's lock, which the other two event methods
     * share, so appends and clears on one instance do not interleave.
     */
    @Override
    public synchronized void addNewRelicCustomNotificationEvent(Set<AnalyticAttribute> event) {
        if(mGson == null){
            mGson = new Gson();
        }

        String jsonString = mSharedPreferences.getString(NR_CUSTOM_NOTIFICATION_EVENT_KEY, "");

        // If the stored text parses to null, a new list is started.
        List<Set<AnalyticAttribute>> events = mGson.fromJson(jsonString, mEventSetType);

        if(events == null){
            events = new ArrayList<Set<AnalyticAttribute>>();
        }

        events.add(event);

        String updatedEvents = mGson.toJson(events, mEventSetType);

        mSharedPreferences.edit().putString(NR_CUSTOM_NOTIFICATION_EVENT_KEY, updatedEvents).apply();
        // The key is read back right after apply(). apply updates the in-memory map at once, so
        // the log already shows the appended list.
        NRConfig.logMsg("CUSTOM EVENTS : " + mSharedPreferences.getString(NR_CUSTOM_NOTIFICATION_EVENT_KEY, ""));
    }

    @Override
    public synchronized List<Set<AnalyticAttribute>> getAllNewRelicCustomNotificationEvents() {
        List<Set<AnalyticAttribute>> allEvents = null;

        // Only the first call after construction or after a clear returns the stored events. Later
        // calls return null until clearNewRelicCustomNotificationEvents resets the flag. Example:
        // add, get returns the list, get returns null, clear, then get returns an empty list.
        if(!isRetrievingEvents){
            isRetrievingEvents = true;

            if(mGson == null){
                mGson = new Gson();
            }

            String jsonString = mSharedPreferences.getString(NR_CUSTOM_NOTIFICATION_EVENT_KEY, "");

            // This can also be null when the stored text parses to no list. The stored events stay
            // in place until a clear.
            allEvents = mGson.fromJson(jsonString, mEventSetType);
        }
        return allEvents;
    }

    @Override
    public synchronized  void clearNewRelicCustomNotificationEvents() {
        if(mGson == null){
            mGson = new Gson();
        }

        String jsonString = mSharedPreferences.getString(NR_CUSTOM_NOTIFICATION_EVENT_KEY, "");

        // The stored list is parsed only so it can be emptied. What gets written back is an empty
        // JSON list in the same generic type.
        List<Set<AnalyticAttribute>> events = mGson.fromJson(jsonString, mEventSetType);

        if(events == null){
            events = new ArrayList<Set<AnalyticAttribute>>();
        }

        events.clear();

        mSharedPreferences.edit().putString(NR_CUSTOM_NOTIFICATION_EVENT_KEY, mGson.toJson(events, mEventSetType)).apply();
        // This is the only place the flag goes back to false, which lets the next retrieval return
        // events again.
        isRetrievingEvents = false;
    }

    @Override
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds listeners weakly, so the caller must keep its own strong
        // reference or the listener may stop being called.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void setUseHawthorne(boolean shouldUse) {
        mSharedPreferences.edit().putBoolean(SHOULD_USE_HAWTHORNE, shouldUse).apply();
    }

    @Override
    public boolean shouldUseHawthorne() {
        // Defaults to true, whereas new charts and ringtone preferences below default to false.
        return mSharedPreferences.getBoolean(SHOULD_USE_HAWTHORNE, true);
    }

    @Override
    public void setUseNewCharts(boolean shouldUse) {
        mSharedPreferences.edit().putBoolean(SHOULD_USE_NEW_CHARTS, shouldUse).apply();
    }

    @Override
    public boolean shouldUseNewCharts() {
        return mSharedPreferences.getBoolean(SHOULD_USE_NEW_CHARTS, false);
    }

    @Override
    public void setShouldShowRingtonePrefs(boolean shouldShow) {
        mSharedPreferences.edit().putBoolean(SHOULD_SHOW_RINGTONE, shouldShow).apply();
    }

    @Override
    public boolean shouldShowRingtonePrefs() {
        return mSharedPreferences.getBoolean(SHOULD_SHOW_RINGTONE, false);
    }

    @Override
    public boolean shouldRegisterGCM() {
        return mSharedPreferences.getBoolean(SHOULD_REGISTER_GCM, true);
    }

    @Override
    public void setShouldRegisterGCM(boolean shouldRegister) {
        mSharedPreferences.edit().putBoolean(SHOULD_REGISTER_GCM, shouldRegister).apply();
    }

    @Override
    public int getLastSelectedMenuId() {
        return mSharedPreferences.getInt(LAST_SELECTED_MENU_ID, 1003);
    }

    @Override
    public void setLastSelectedMenuId(int menuId) {
        mSharedPreferences.edit().putInt(LAST_SELECTED_MENU_ID, menuId).apply();
    }

    @Override
    public void setSwitchToSAMLAccountId(String accountId) {
        mSharedPreferences.edit().putString(SWITCH_TO_SAML_ACC_ID, accountId).apply();
    }

    @Override
    public String getSwitchToSamlAccountId() {
        // Returns null when no account id has been saved.
        return mSharedPreferences.getString(SWITCH_TO_SAML_ACC_ID, null);
    }

    @Override
    public int getLastSelectedInfrastructureTab() {
        return mSharedPreferences.getInt(LAST_SELECTED_MB_TAB, 0);
    }

    @Override
    public void setLastSelectedInfrastructureTab(int tabToSave) {
        mSharedPreferences.edit().putInt(LAST_SELECTED_MB_TAB, tabToSave).apply();
    }

    @Override
    public boolean getShouldUseFingerPrintAuth() {
        // Fingerprint use and its opt-in prompt both default to true.
        return mSharedPreferences.getBoolean(SHOULD_USE_FINGERPRINT, true);
    }

    @Override
    public void setShouldUseFingerprintAuth(boolean shouldUse) {
        mSharedPreferences.edit().putBoolean(SHOULD_USE_FINGERPRINT, shouldUse).apply();
    }

    @Override
    public boolean shouldShowFingerprintOptIn() {
        return mSharedPreferences.getBoolean(SHOULD_SHOW_FINGERPRINT_OPT_IN, true);
    }

    @Override
    public void setshouldShowFingerprintOptIn(boolean shouldShow) {
        mSharedPreferences.edit().putBoolean(SHOULD_SHOW_FINGERPRINT_OPT_IN, shouldShow).apply();
    }

    @Override
    public String getStartupDate() {
        return mSharedPreferences.getString(STARTUP_DATE, null);
    }

    @Override
    public void setStartupDate(String date) {
        mSharedPreferences.edit().putString(STARTUP_DATE, date).apply();

    }

    @Override
    public void setLinkIntent(Intent intent) {
        // A null intent stores null. SharedPreferences treats that as removing the key.
        String uriString = intent != null ? intent.toUri(Intent.URI_INTENT_SCHEME) : null;
        mSharedPreferences.edit().putString(LINK_BUNDLE, uriString).apply();
    }

    @Override
    public Intent getLinkIntent() {
        Intent linkIntent = null;
        try {
            String uriString = mSharedPreferences.getString(LINK_BUNDLE, null);
            // Any failure, including a missing stored value or a URI that cannot be parsed, is
            // caught and printed, and the method returns null.
            linkIntent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME);
        } catch (Exception e){
            e.printStackTrace();
        }
        return linkIntent;
    }

    @Override
    public NRTime getLastNRTime() {
        String s = mSharedPreferences.getString(LAST_NRTIME, null);
        // The check for the text "null" covers a null NRTime, which Gson writes as that text.
        // Otherwise the default is a thirty-minute range stamped with the current time. This uses
        // mGson directly, so injectMembers must have run.
        return (s != null && !s.equals("null")) ? mGson.fromJson(s, NRTime.class) : new NRTime("30 minutes", "30m", NRKeys.MIN_30, System.currentTimeMillis());
    }

    @Override
    public void setLastNRTime(NRTime nrTime) {
        // Uses the injected Gson with no fallback, so injectMembers must have run before this is
        // called.
        mSharedPreferences.edit().putString(LAST_NRTIME, mGson.toJson(nrTime)).apply();
    }
}
