/*
 * Gathers the app's shared constants into one class of static final fields: preference and extra
 * keys for passing values between screens, analytics event and screen names, durations in
 * milliseconds and in seconds, integer request, notification, product and chart ids, and string
 * tags for entity, chart and state types. The class has no methods and no mutable state; other
 * code reads the fields directly, and a key only matches when the writer and the reader use the
 * same string. Fields set from a literal are compile-time constants that Java copies into every
 * class that reads them, so changing one takes effect only in callers that are recompiled, while
 * the TimeUnit-derived durations are computed once when the class is initialised. Several names
 * share one value, as noted where they appear, so a value alone cannot always tell which name
 * produced it.
 */
package com.newrelic.rpm.util;

import java.util.concurrent.TimeUnit;

/**
 * Every member is public static final and no member is written after initialisation, so the class
 * carries no per-instance data and is read from any thread without coordination.
 */
public class NRKeys {

    //Prefs
    public static final String PREF_UNIQUE_ID = "prefs_uuid";

    public static final String KEY_NAME = "newrelic_auth_key_8";

    //Durations
    public static final long SECOND = 1000;
    /**
     * Durations from here down to DAY_90 are in milliseconds, the unit SECOND above also uses,
     * since its literal 1000 equals TimeUnit.SECONDS.toMillis(1). These are method results rather
     * than constant expressions, so Java evaluates them at class initialisation instead of
     * inlining them into callers. Worked value: MINUTE is 60 × 1000 = 60000.
     */
    public static final long MINUTE = TimeUnit.MINUTES.toMillis(1);
    /**
     * 5 × 60000 = 300000 milliseconds.
     */
    public static final long MIN_5 = TimeUnit.MINUTES.toMillis(5);
    public static final long MIN_10 = TimeUnit.MINUTES.toMillis(10);
    public static final long MIN_30 = TimeUnit.MINUTES.toMillis(30);
    /**
     * 60 × 60000 = 3600000, the same span that HOURS.toMillis(1) gives; no separate one-hour field
     * exists beside it.
     */
    public static final long MIN_60 = TimeUnit.MINUTES.toMillis(60);
    public static final long HOUR_3 = TimeUnit.HOURS.toMillis(3);
    public static final long HOUR_6 = TimeUnit.HOURS.toMillis(6);
    public static final long HOUR_12 = TimeUnit.HOURS.toMillis(12);
    /**
     * Built from DAYS.toMillis(1) rather than HOURS.toMillis(24), but both give 24 × 3600000 =
     * 86400000, so the name and the value agree.
     */
    public static final long HOUR_24 = TimeUnit.DAYS.toMillis(1);
    public static final long DAY_3 = TimeUnit.DAYS.toMillis(3);
    /**
     * 7 × 86400000 = 604800000, still below Integer.MAX_VALUE (2147483647), so this is the last
     * millisecond span in the list that would fit in an int.
     */
    public static final long DAY_7 = TimeUnit.DAYS.toMillis(7);
    /**
     * 30 × 86400000 = 2592000000, which is above Integer.MAX_VALUE; the field must stay long,
     * because a cast to int would wrap to a negative number.
     */
    public static final long DAY_30 = TimeUnit.DAYS.toMillis(30);
    /**
     * 90 × 86400000 = 7776000000, more than three times the int range, so any arithmetic with it
     * must be done in long.
     */
    public static final long DAY_90 = TimeUnit.DAYS.toMillis(90);

    /**
     * The seconds family starts here and mirrors the day-based millisecond fields above at one
     * thousandth their size: 86400 against 86400000. Mixing the two families scales a span by a
     * factor of 1000.
     */
    public static final long HOUR_24_SEC = TimeUnit.DAYS.toSeconds(1);
    /**
     * 3 × 86400 = 259200 seconds.
     */
    public static final long DAY_3_SEC = TimeUnit.DAYS.toSeconds(3);
    public static final long DAY_7_SEC = TimeUnit.DAYS.toSeconds(7);
    public static final long DAY_30_SEC = TimeUnit.DAYS.toSeconds(30);
    /**
     * 90 × 86400 = 7776000 seconds, small enough for an int, although the field is declared long
     * like its millisecond counterpart.
     */
    public static final long DAY_90_SEC = TimeUnit.DAYS.toSeconds(90);

    /**
     * A plain literal, not a TimeUnit conversion, so unlike the durations above it is a
     * compile-time constant inlined into callers; the value is under Integer.MAX_VALUE yet
     * declared long.
     */
    public static final long MILLI_REFERENCE_CHART_DOMAIN = 1406217860;


    public static final String ERROR_LIST_SCREEN = "errors list screen";
    public static final String ERROR_DETAIL_SCREEN = "error detail screen";
    /**
     * Uses underscores where the two screen names above use spaces; all of these are matched as
     * exact text, so the separator is part of the value.
     */
    public static final String SYSTEM_SETTINGS_DIALOG = "system_settings_dialog";

    /**
     * The value is the same text as the field name, upper case included.
     */
    public static final String TIMESERIES = "TIMESERIES";

    /**
     * PRODUCTION and STAGING are two distinct labels; the boolean extra for the staging
     * environment is the separate key EXTRAS_IS_STAGING.
     */
    public static final String PRODUCTION = "production build";
    public static final String STAGING = "staging build";

    // shared pref
    public static final String SAVED_FILTERS_FILE_NAME = "nr_saved_filters";

    //Service Requests

    public static final String CATEGORY_CUSTOM = "custom";
    public static final String CAUGHT_EXCEPTION = "Caught Exception";

    //notifications
    public static final String NOTIFICATION = "notification";
    /**
     * NOTIFICATION_HAWTHORN and NOTIFICATION_INCIDENT hold two different type tags, "V3_incident"
     * and "V2_incident"; a notification type is told apart only by an exact, case-sensitive match
     * against one of them.
     */
    public static final String NOTIFICATION_HAWTHORN = "V3_incident";
    public static final String NOTIFICATION_INCIDENT = "V2_incident";
    /**
     * Same value as MOBILE_STRING further down, so the two names are interchangeable wherever the
     * text is compared.
     */
    public static final String NOTIFICATION_MOBILE = "Mobile Notification";
    /**
     * NOTIFICATION_ID, CRASH_NOTIFICATION_KEY and TEST_NOTIFICATION_ID are three distinct ints
     * (92512, 92514, 92513), declared out of numeric order; no two of them collide.
     */
    public static final int NOTIFICATION_ID = 92512;
    public static final int CRASH_NOTIFICATION_KEY = 92514;
    public static final int TEST_NOTIFICATION_ID = 92513;
    /**
     * NOTIFICATION_EVENT, CRASH_NOTIFICATION_RECEIVED and NOTIFICATION_RECEIVED all hold
     * "notification received", so an event logged under any of the three carries identical text
     * and cannot be traced back to one name.
     */
    public static final String NOTIFICATION_EVENT = "notification received";
    public static final String CRASH_NOTIFICATION_RECEIVED = "notification received";
    public static final String FAILED_NOTIFICATION_WITH_NULL_ACCOUNT = "notification failed with null account";
    public static final String FAILED_NOTIFICATION_WITH_NULL_TOKEN = "notification failed with null token";
    public static final String NULL_TOKEN_EVENT = "null token event";
    public static final String SUCCESSFUL_NOTIFICATION = "push notification succeeded";
    public static final String NR_NOTIFICATION_EVENT = "push notification event";
    public static final String NOTIFICATION_RECEIVED = "notification received";
    public static final String OPEN_INCIDENT_FROM_NOTIFCATION_EVENT = "open incident view from notification";
    public static final String OPEN_INCIDENT_FROM_CRASH_NOTIFCATION_EVENT = "open crash detail from notification";
    /**
     * HAWTHORN_STRING, INCIDENT_STRING and MOBILE_STRING are human-readable labels with spaces,
     * while SYNTHETICS_STRING just below repeats its own field name as its value.
     */
    public static final String HAWTHORN_STRING = "Hawthorn Notification";
    public static final String INSIGHTS_STRING = "insights";
    /**
     * Equal to ADAPTER_TYPE_SYNTHETICS, but different from HAWTHORN_TYPE_SYNTHETICS
     * ("SYNTHETICS"), so a string comparison against one of those two does not match the other.
     */
    public static final String SYNTHETICS_STRING = "SYNTHETICS_STRING";
    public static final String INCIDENT_STRING = "Legacy Notification";
    public static final String MOBILE_STRING = "Mobile Notification";
    public static final String NOTIFICATION_TEST = "Test Notification";
    public static final String NOTIFICATION_CREATED = "Notification Created";
    public static final String NOTIFICATION_FAILED = "Notification Failed";
    public static final String NOTIFICATION_CRASH = "Exception During Notification Creation";
    /**
     * Written in snake case, unlike the title-case event names around it; comparisons are exact,
     * so the case and underscores matter.
     */
    public static final String NOTIFICATION_CRASH_SECOND_ATTEMPT = "simple_msg_after_caught_exception";
    public static final String NOTIFICATION_V3_ALERT_V3_DISABLED = "V3 Incident Received While V3 Alerts Disabled";
    public static final String NOTIFICATION_V2_INCIDENT_V3_ENABLED = "V2 Incident Received While V2 Alerts Disabled";
    public static final String ANDROID_OPEN_TO_PUSH = "OpenToPush";
    public static final String ANDROID_OPEN_TO_PUSH_FAILED = "OpenToPush Failed";
    public static final String ANDROID_INCIDNET_NOT_FOUND = "Incident Not Found";
    public static final String ANDROID_V2_INCIDENT_NOT_FOUND = "V2 Incident Not Found";
    public static final String NO_PLAY_SERVICES = "GooglePlayServices Not Available";
    public static final String COMPONENT = "component";
    public static final String CRASHLIST_SCREEN = "crashlist screen";
    public static final String ORIGIN = "origin";
    /**
     * APPEND_EVENT and APPSTART_EVENT are CamelCase tags with no spaces, a different form from the
     * lower-case screen names in this class.
     */
    public static final String APPEND_EVENT = "ApplicationEnded";
    public static final String APPSTART_EVENT = "ApplicationStarted";
    public static final String EVENT = "event";
    /**
     * HAWTHORN_ALL_KEY, HAWTHORN_OPEN_KEY and HAWTHORN_SORT_BY_OPENED are short lower-case or
     * camelCase tokens, a different form from the display strings around them; they are compared
     * as exact text.
     */
    public static final String HAWTHORN_ALL_KEY = "all";
    public static final String HAWTHORN_OPEN_KEY = "open";
    public static final String HAWTHORN_SORT_BY_OPENED = "openedAt";
    /**
     * LINK is an event label, while LINK_END_TIME and IS_FROM_LINK are separate keys; the three
     * values are all different.
     */
    public static final String LINK = "OpenFromLink";
    public static final String LINK_END_TIME = "link_detail_end_time";
    public static final String DETAIL_TAG_KEY = "detail_key";
    public static final String CRASH_TIME_BUTTON_CLICKED = "CRASH ACTION BAR TIME BUTTON CLICKED";
    public static final String EMAIL_AUTH_EVENT = "Email Authentication";
    /**
     * INSIGHTS_ACCOUNT_ID, INSIGHTS_USER_ID and INSIGHTS_AUTH_TYPE are attribute names that
     * contain spaces, unlike ACCOUNT_ID and USER_ID_ATTRIBUTE further down, which are camelCase;
     * the two groups name different attributes.
     */
    public static final String INSIGHTS_ACCOUNT_ID = "Event Account Id";
    public static final String INSIGHTS_USER_ID = "Event User Id";
    public static final String INSIGHTS_AUTH_TYPE = "Auth Type";
    public static final String PUSH_DATA = "push_data";
    public static final String APP_DETAIL_SCREEN = "application detail screen";
    public static final String APPTRANS_OVERVIEW_SCREEN = "application transactions overview screen";
    public static final String APPTRANS_DETAIL_SCREEN = "application transactions detail screen";
    public static final String TRANS_DETAIL_SCREEN = "transaction detail screen";
    /**
     * TRANS_LIST_SCREEN and TRANSACTIONS_LIST_SCREEN hold different texts ("transactions list
     * screen" and "application transactions list screen"), so they label two separate screens in
     * analytics.
     */
    public static final String TRANS_LIST_SCREEN = "transactions list screen";
    public static final String HEALTHMAP_LIST_SCREEN = "healthmap list screen";
    public static final String HAWTHORN_LIST = "hawthorn list screen";
    public static final String PLUGIN_LIST_SCREEN = "plugin list screen";
    public static final String PLUGIN_DETAIL_SCREEN = "plugin detail screen";
    public static final String SYNTHETICS_LIST_SCREEN = "synthetics list screen";
    public static final String SYNTHETICS_DETAIL_SCREEN = "synthetics detail screen";
    public static final String SYNTHETICS_FAILURES_DETAIL_SCREEN = "synthetics failures detail screen";
    public static final String TRANSACTIONS_LIST_SCREEN = "application transactions list screen";
    public static final String EVENT_LIST_SCREEN = "events list screen";
    public static final String SERVERS_LIST_SCREEN = "servers list screen";
    public static final String MOBILES_LIST_SCREEN = "mobiles list screen";
    public static final String ACCOUNTS_LIST_SCREEN = "accounts list screen";
    public static final String APPS_LIST_SCREEN = "applications list screen";
    public static final String BROWSER_LIST_SCREEN = "browser list screen";
    /**
     * The value ends in a slash, so text appended to it forms a further path segment:
     * "Mobile/Crash/Fingerprint/" + "abc" gives "Mobile/Crash/Fingerprint/abc".
     */
    public static final String CRASH_DETAIL_URL_NAME = "Mobile/Crash/Fingerprint/";
    /**
     * CRASH_DETAIL_URL_CHARTNAME and CRASH_DETAIL_URL_VALUE are lower-case snake-case tokens, set
     * apart from the readable labels around them.
     */
    public static final String CRASH_DETAIL_URL_CHARTNAME = "single_metric";
    public static final String CRASH_DETAIL_URL_VALUE = "call_count";
    /**
     * The HEALTHMAP_FILTERS_LIST_* values are event labels, while the HEALTHMAP_*_KEY fields below
     * are lower-case storage keys; the two groups never share a value.
     */
    public static final String HEALTHMAP_FILTERS_LIST_DISPLAYED = "Health Map Filter Displayed";
    public static final String HEALTHMAP_FILTERS_LIST_SELECTED = "Health Map Filter Selected";
    public static final String HEALTHMAP_ENTITY_KEY = "healthmap_entity_key";
    public static final String HEALTHMAP_FILTER_KEY = "healthmap_filter_key";
    public static final String HEALTHMAP_HOST_NAME_KEY = "healthmap_hostname_key";
    public static final String HEALTHMAP_TYPE_KEY = "primary_type_key";
    public static final String INSERT_PASSWORD_FAILED = "SQLite Save Password Failed";
    /**
     * Ends in a colon and a space, so the string reads as a prefix for text appended after it.
     */
    public static final String SQL_PASSWORD_RETRIEVAL_FAILED = "No Password For Email : ";
    /**
     * USER_EMAIL_ATTRIBUTE, EMAIL and GCM_HAWTHORNE_EMAIL_KEY all hold "email", so one string
     * serves as attribute name, auth label and payload key.
     */
    public static final String USER_EMAIL_ATTRIBUTE = "email";
    public static final String ACCOUNT_NAME_ATTRIBUTE = "accountName";
    public static final String ACCOUNT_ID = "accountID";
    public static final String ANNOTATION_KEY = "annotations";
    public static final String USER_ID_ATTRIBUTE = "userId";
    public static final String USERNAME_ATTRIBUTE = "username";
    /**
     * DEVICE_REGISTER and DEVICE_UNREGISTER are distinct event labels, one in past tense and one
     * not; each is matched only by its exact text.
     */
    public static final String DEVICE_REGISTER = "Device Registered";
    public static final String DEVICE_UNREGISTER = "Device Unregister";
    /**
     * UI_TRACKING and UI_AB_TEST repeat upper-case tokens in the style of their names, though
     * UI_AB_TEST's value ends in "TESTING".
     */
    public static final String UI_TRACKING = "UI_TRACKING";
    public static final String UI_AB_TEST = "UI_AB_TESTING";
    public static final String EXCEPTION_MESSAGE = "exceptionMessage";
    /**
     * EMAIL and SAML are lower-case auth-type labels; EXTRAS_IS_EMAIL_AUTH_KEY and
     * EXTRAS_IS_SAML_AUTH_KEY further down hold different strings ("email_auth" and "saml_auth").
     */
    public static final String EMAIL = "email";
    public static final String SAML = "saml";
    public static final String NEW_RELIC_MSG = "Collected Message";
    public static final String NEW_RELIC_NOTE = "Collected Note";
    public static final String KPI_CHARTS = "Kpi Charts";
    /**
     * Same value as EXTRAS_CRASH_REPORT_KEY, so an extra written under either name is read back
     * under the other.
     */
    public static final String EXTRAS_CRASHREPORT = "extras_crash_report_key";
    public static final String EXTRAS_APM_ID = "extras_amp_id";
    public static final String EXTRAS_APM_AGENTS_LIST = "extras_apm_agents";
    /**
     * Extras keys: a value stored under one of these strings is found only with the identical
     * string, so writer and reader must use the same constant, and any two names that share a
     * value address the same slot.
     */
    public static final String EXTRAS_APP_ID = "extras_app_id";
    public static final String EXTRAS_APP_NAME = "app_name_key";
    public static final String EXTRAS_APP_IDS_LIST_KEY = "extras_app_ids_list_key";
    public static final String EXTRAS_SERV_IDS_LIST_KEY = "extras_serv_ids_list_key";
    /**
     * "from_notification" differs from IS_FROM_NOTIFICATION's "is_from_notification", so
     * EXTRAS_IS_NOTIFICATION and IS_FROM_NOTIFICATION name two separate slots, not one flag.
     */
    public static final String EXTRAS_IS_NOTIFICATION = "from_notification";
    public static final String EXTRAS_NOTIFICATION_KEY = "notification_to_cancel_key";

    /**
     * EXTRAS_IS_NOTIFICATION_LOGIN, EXTRAS_IS_FROM_ROLLUP, EXTRAS_IS_HAWTHORNE_INCIDENT and
     * EXTRAS_IS_STAGING each have their own distinct text, so none of them reads another's value.
     */
    public static final String EXTRAS_IS_NOTIFICATION_LOGIN = "extras_notification_login";
    public static final String EXTRAS_IS_FROM_ROLLUP = "extras_is_from_rollup";
    public static final String EXTRAS_IS_HAWTHORNE_INCIDENT = "extras_is_hawthorne_incident";
    public static final String EXTRAS_IS_STAGING = "extras_is_staging_environment";

    public static final String EXTRAS_ROLLED_CATEGORY = "rolled_up_by_category";
    public static final String EXTRAS_ROLLED_UP_BY_TITLE = "extras_rolled_up_by_title";
    public static final String EXTRAS_ROLLED_UP_FILTER = "extras_rolled_up_filter";
    public static final String EXTRAS_ROLLUP_LABELS = "extras_rollup_labels";
    /**
     * The target id, name and type keys are three distinct strings, so the three values are stored
     * side by side without overwriting one another.
     */
    public static final String EXTRAS_HAWTHORN_TARGET_ID = "extras_hawthorn_target_id";
    public static final String EXTRAS_HAWTHORN_TARGET_NAME = "extras_hawthorn_target_name";
    public static final String EXTRAS_HAWTHORN_TARGET_TYPE = "extras_hawthorn_target_type";
    public static final String EXTRAS_HAWTHORN_TARGET_PLUGIN_ID_KEY = "extras_guid_id";
    /**
     * EXTRAS_HAWTHORN_TARGET_COMP_ID_KEY and EXTRAS_HAWTHORN_TARGET_GROUP_ID_KEY further down hold
     * different strings, so they address separate extras.
     */
    public static final String EXTRAS_HAWTHORN_TARGET_COMP_ID_KEY = "extras_pluging_component_id_hawthorne";

    public static final String EXTRAS_SAVED_FILTER = "extras_saved_filter_model";
    public static final String IS_DETAIL_LINK_VIOLATIONS = "is_detail_violations_link";
    public static final String IS_DETAIL_LINK_ERRORS = "is_detail_errors_link";
    /**
     * VIOLATION_PIVOT_LINK_CLICKED, RUNBOOK_DISPLAYED and the two KPI_SUMMARY fields are
     * title-case analytics labels, not extras keys.
     */
    public static final String VIOLATION_PIVOT_LINK_CLICKED = "Violation Pivot Link Followed";
    public static final String RUNBOOK_DISPLAYED = "Runbook Displayed";
    public static final String KPI_SUMMARY_DETAIL_TIME_WINDOW_CHANGED = "KPI Summary Time Window Changed";
    public static final String KPI_SUMMARY_DETAIL_DISPLAYED = "KPI Summary Detail Displayed";


    public static final String EXTRAS_HAWTHORN_TARGET_GROUP_ID_KEY = "hawthorn_plugin_comp_id_key";
    public static final String EXTRAS_HAWTHORNE_VIOLATION_SEARCH_TERM = "extras_hawthorn_violation_search_term";
    /**
     * HAWTHORN_TARGET_VIOLATIONS and HAWTHORN_TARGET_EVENTS follow the extras naming of their
     * values even though their field names lack the EXTRAS_ prefix.
     */
    public static final String HAWTHORN_TARGET_VIOLATIONS = "extras_hawthorn_target_violations";
    public static final String HAWTHORN_TARGET_EVENTS = "extras_hawthorn_target_evetns";
    public static final String EXTRAS_EVENT_PARAMS = "hawthorn_event_violations_ids";
    public static final String EXTRAS_DURATION = "extras_duration";
    public static final String EXTRAS_NRTIME_KEY = "extras_nr_time_key";
    public static final String EXTRAS_START_TIME = "extras_start_time";
    /**
     * INCIDENT_START_TIME_KEY ("extras_incident_start_time") and EXTRAS_START_TIME
     * ("extras_start_time") are different keys, so an incident start time and a general start time
     * are stored apart.
     */
    public static final String INCIDENT_START_TIME_KEY = "extras_incident_start_time";
    public static final String EXTRAS_IS_HAWTHORN_NOTIFICATION = "extras_is_hawthorn_notification";
    public static final String EXTRAS_IS_SAVED_FILTER = "extras_is_saved_filter";
    public static final String EXTRAS_HAWTHORN_FILTER_ID = "extras_filter_id";
    public static final String EXTRAS_HAWTHORN_IS_TARGET_LIST = "extras_hawthorn_is_target_list";
    /**
     * Holds the same string as EXTRAS_HAWTHORN_IS_TARGET_LIST, so either name reads and writes the
     * same extra.
     */
    public static final String EXTRAS_ = "extras_hawthorn_is_target_list";
    public static final String EXTRAS_HAWTHORN_INCIDENT_TIME = "extras_incident_time";
    public static final String EXTRAS_HAWTHORN_INCIDENT_ID = "extras_hawthorn_incident_id";
    public static final String EXTRAS_SYNTHETICS_RESULT_ID_KEY = "extras_synthetics_result_id_key";
    public static final String EXTRAS_SYNTHETICS_MONITOR_ID_KEY = "extras_synthetics_monitor_id_key";
    public static final String EXTRAS_SYNTHETICS_MONITOR_NAME_KEY = "extras_synthetics_monitor_name";
    public static final String EXTRAS_PASSWORD = "extras_pass";
    /**
     * IS_FROM_LINK and IS_FROM_NOTIFICATION carry no "extras_" prefix in their values, unlike most
     * keys here; lookups must use these exact texts.
     */
    public static final String IS_FROM_LINK = "is_from_link";
    public static final String IS_FROM_NOTIFICATION = "is_from_notification";
    public static final String EXTRAS_INCIDENT_KEY = "extras_incident_key";
    public static final String EXTRAS_ERROR_KEY = "extras_error_key";
    public static final String EXTRAS_ERROR_APP_NAME_KEY = "extras_error_app_name_key";
    public static final String EXTRAS_EMPTY_MESSAGE = "extras_empty_message";
    public static final String EXTRAS_HAWTHORNE_VIOLATION_ID = "violation_id_key";
    public static final String EXTRAS_TRANS_TRANS_KEY = "extras_trans_trans_key";
    public static final String EXTRA_TRANSLIST_KEY = "translist_key";
    public static final String EXTRAS_TRANS_METRICHOLDER_KEY = "extras_trans_metricholder_key";
    public static final String EXTRAS_PLUGIN_KEY = "extras_plugin_key";
    public static final String EXTRAS_EMAIL_LOGINBODY_KEY = " extras_email_loginbody_key";
    public static final String IS_FROM_DETAILS = "extras_is_fromn_details_key";
    public static final String EXTRAS_INCIDENT_ID_KEY = "extras_incident_id_key";
    /**
     * The EXTRAS_CRASH_ID, EXTRAS_CRASH_NAME and EXTRAS_CRASH_APP_ID values follow no single
     * prefix pattern ("crash_id_key" against "extras_crashed_app_id"), so callers need the
     * constants and not a prefix rule.
     */
    public static final String EXTRAS_CRASH_ID = "crash_id_key";
    public static final String EXTRAS_CRASH_NAME = "crash_name_key";
    public static final String EXTRAS_CRASH_APP_ID = "extras_crashed_app_id";
    public static final String QUERY_PLUGIN_ID_KEY = "query_plugin_id";
    public static final String QUERY_PLUGIN_GUID_KEY = "query_plugin_guid";
    public static final String EXTRAS_CRASH_DETAIL_KEY = "crash_detail_key";
    /**
     * EXTRAS_CURRENT_DURATION_KEY and EXTRAS_CURRENT_DURATION_LABEL_KEY are separate slots, so a
     * duration and its label are stored side by side.
     */
    public static final String EXTRAS_CURRENT_DURATION_KEY = "current_duration_key";
    public static final String EXTRAS_CURRENT_DURATION_LABEL_KEY = "extras_current_duration_time_label";
    public static final String EXTRAS_CRASH_THREADS_KEY = "crash_threads_key";
    public static final String EXTRAS_MENU_CURRENT_ID_KEY = "menu_id_key";

    public static final String EXTRAS_CRASH_REPORT_KEY = "extras_crash_report_key";
    public static final String EXTRAS_CRASH_FINGERPRINT = "extras_crash_fingerprint";
    public static final String EXTRAS_CRASH_TIMESTAMP = "extras_crash_timestamp";
    public static final String EXTRAS_CRASH_ENDTIME = "extras_crash_endtime";
    public static final String EXTRAS_CRASH_ARGS_KEY = "extras_crash_Args_key";
    /**
     * EXTRAS_CRASH_IS_OPEN and EXTRAS_IS_OPEN_CRASHES_LIST are different keys, so the open flag
     * for one crash and the open flag for the list do not overwrite each other.
     */
    public static final String EXTRAS_CRASH_IS_OPEN = "extras_crash_is_open";
    public static final String EXTRAS_IS_OPEN_CRASHES_LIST = "is_open_crashes_list";
    public static final String EXTRAS_SELECTED_HAWTHORN_EVENT = "extras_selected_hawthorn_event";


    /**
     * Same value as PRODUCT further down; PRODUCT_ID uses a different string,
     * "current_product_id".
     */
    public static final String CURRENT_PRODUCT = "product";
    public static final String PRODUCT_ID = "current_product_id";
    public static final String USER_AUTH_TYPE = "authentication_type";
    public static final String USER_AUTH_EMAIL = "authentication_email";
    public static final String IS_HOST_LIST_KEY = "is_healthmap_host_list";
    public static final String EXTRAS_ACCOUNT_KEY = "account_key";
    public static final String EXTRAS_CURRENT_ACCOUNT = "current_account";
    public static final String EXTRAS_CURRENT_USER = "current_user";
    public static final String EXTRAS_CURRENT_TOKEN = "current_token";
    public static final String EXTRAS_IS_FILTERED_HOSTS_CONTEXT = "is_filtered_hosts";
    public static final String FILTERD_LIST_SCREEN = "filtered list screen";
    public static final String EXTRAS_IS_EMAIL_AUTH_KEY = "email_auth";
    /**
     * "notification_account_id" differs from NOTIFICATION_ACCOUNT's "notification_account", so the
     * id and the account object sit under separate keys.
     */
    public static final String EXTRAS_ACCOUNT_ID_KEY = "notification_account_id";
    public static final String EXTRAS_IS_SAML_AUTH_KEY = "saml_auth";
    public static final String EXTRAS_HAWTHORN_VIOLATION = "extras_hawthorn_violation";
    public static final String EXTRAS_USER_ID_KEY = "extras_user_id_key";
    public static final String EXTRAS_EMAIL = "extras_email";
    public static final String EXTRAS_APM_LANGUAGE = "extras_apm_language";
    public static final String EXTRAS_IS_CRASH_NOTIFICATION = "extras_is_crash_notification";
    public static final String EXTRAS_USER_TO_SWITCH_TO_KEY = "email_to_log_imntot_key";
    public static final String EXTRAS_ACCOUNT_TO_SWITCH_TO_KEY = "account_to_log_into_key";
    public static final String EXTRAS_IS_SWITCH_ACCOUNTS_KEY = "extras_is_switch_accounts";
    public static final String EXTRAS_APM_SCOPE_KEY = "extras_apm_scope";
    public static final String EXTRAS_SORTBY_KEY = "sortby_key";
    /**
     * The ACCOUNT_* values are readable event labels; each SAML and endpoint outcome has its own
     * success and failure text, so the outcome is recorded in the label itself.
     */
    public static final String ACCOUNT_EVENTS = "ACCOUNT TRACKING EVENTS";
    public static final String ACCOUNT_NULL = "Default Account Null";
    public static final String ACCOUNT_LOGGED_OUT_EVENT = "Account Logout";
    public static final String ACCOUNT_SWITCHED_EVENT = "Switch of Account";
    public static final String ACCOUNT_SAML = "SAML account access";
    public static final String ACCOUNT_SALESFORCE = "salesforce";
    public static final String ACCOUNT_SWITCHED_SAML_SUCCESS_EVENT = "SAML account success";
    public static final String ACCOUNT_SWITCHED_SAML_FAILED_EVENT = "SAML account failed";
    public static final String ACCOUNT_SALEFORCE_EVENT_SUCCESS = "Salesforce Endpoint Success";
    public static final String ACCOUNT_SALEFORCE_EVENT_FAILED = "Salesforce Endpoint Failed";
    public static final String ACCOUNT_SAML_SALEFORCE_EVENT_SUCCESS = "SAML Salesforce Endpoint Success";
    public static final String ACCOUNT_SAML_SALEFORCE_EVENT_FAILED = "SAML Salesforce Endpoint Failed";
    /**
     * Differs from CRASH_TIME_BUTTON_CLICKED only by the leading word "CRASH", so the two clicks
     * are logged as separate events.
     */
    public static final String TIME_BUTTON_CLICKED = "ACTION BAR TIME BUTTON CLICKED";
    public static final String BUTTON_CLICKED = "button_clicked";
    public static final String MENU = "menu";
    public static final String MENU_BUTTON = "MENU_BUTTON";
    public static final String PROFILE_BUTTON = "PROFILE_BUTTON";
    public static final String GROUP_BY_FILTER_SCREEN_MEATBALLZ = "group by filter screen meatballz";
    public static final String INFRASTRUCTURE_LIST_SCREEN = "infrastructure list screen";
    /**
     * Despite sharing the ROLLUP prefix with ROLLUP_FILTER_SCREEN, this holds "infrastructure
     * filter screen" while that one holds "rollup filter screen", so the two name different
     * screens.
     */
    public static final String ROLLUP_FILTER_SCREEN_MEATBALLZ = "infrastructure filter screen";
    public static final String HOSTS_FILTER_MEATBALLZ = "infrastructure hosts filter screen";
    public static final String READ_PERMISSION_REQUEST_DIALOG = "request_read_permission";
    /**
     * ENABLED and DISABLED are lower case, while SYNTHETICS_ENABLED and SYNTHETICS_DISABLED are
     * upper case; String.equals is case-sensitive, so the two pairs do not match each other.
     */
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";

    public static final String ROLLUP_FILTER_SCREEN = "rollup filter screen";
    /**
     * FILTER_SAVED is an event label, while FILTER_LIST_IDS_KEY is a storage key.
     */
    public static final String FILTER_SAVED = "Labels And Rollups Filter Saved";
    public static final String FILTER_LIST_IDS_KEY = "ids_to_show";
    public static final String FINGERPRINT_REAUTH = "Fingerprint Login";
    public static final String FINGERPRINT_OPT_IN = "Fingerprint Opt-In";

    //Permission request codes
    public static final int MY_PERMISSIONS_REQUEST_READ_ACCOUNTS = 6;
    /**
     * The three permission codes are 6, 7 and 8, all distinct, so a result can be matched to its
     * request by code alone.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 7;
    public static final int MY_PERMISSIONS_REQUEST_USE_FINGERPRINT = 8;

    //Actions
    public static final String ACTION_CANCELLED = "action cancelled";

    //Fragment Tags
    public static final String CURRENT_TAG_KEY = "current_frag_tag";
    /**
     * CURRENT_TAG_KEY, CURRENT_TITLE_KEY and CURRENT_TAB_KEY are three distinct keys, one each for
     * tag, title and tab.
     */
    public static final String CURRENT_TITLE_KEY = "current_title";
    public static final String CURRENT_TAB_KEY = "current_tab";

    //request codes
    public static final int APPS_REQUEST_CODE = 111;
    /**
     * The ten request codes (111, 222, 444, 333, 999, 666, 1111, 777, 888, 2222) are pairwise
     * distinct, though not in numeric order; SYNTHETICS_REQUEST_CODE's 1111 also equals
     * IS_EMPTY_GRAPH, which belongs to a different set.
     */
    public static final int SERVERS_REQUEST_CODE = 222;
    public static final int TRANS_REQUEST_CODE = 444;
    public static final int MOBILS_REQUEST_CODE = 333;
    public static final int HAWTHORN_REQUEST_CODE = 999;
    public static final int INCIDENT_REQUEST_CODE = 666;
    public static final int SYNTHETICS_REQUEST_CODE = 1111;
    public static final int PLUGIN_REQUEST_CODE = 777;
    public static final int BROWSERS_REQUEST_CODE = 888;
    public static final int MEATBALLZ_REQUEST_CODE = 2222;

    // Group by
    public static final String MEATBALLZ_METRICS_KEY = "SystemSample";
    /**
     * The group-by values are CamelCase type names compared as exact text; MEATBALLZ_EVENTS_KET,
     * the last of them, ends in "Event" rather than "Sample".
     */
    public static final String MEATBALLZ_PROCESS_KEY = "ProcessSample";
    public static final String MEATBALLZ_NETWORK_KEY = "NetworkSample";
    public static final String MEATBALLZ_STORAGE_KEY = "StorageSample";
    public static final String MEATBALLZ_EVENTS_KET = "InfrastructureEvent";

    //Options
    public static final String AGENT_TYPE_SERVER = "server";
    /**
     * The agent-type options are lower-case words, with "named_transaction" the only one in snake
     * case.
     */
    public static final String AGENT_TYPE_APP = "application";
    public static final String AGENT_TYPE_MOBILE = "mobile";
    public static final String AGENT_TYPE_NAMED_TRANS = "named_transaction";

    //server filter datastructure
    public static final int REMOVE_USER_KEY = 2000;
    /**
     * REMOVE_USER_KEY and ADD_USER_KEY are adjacent ints, 2000 and 2001.
     */
    public static final int ADD_USER_KEY = 2001;

    //hawthorne res keys
    public static final String GCM_HAWTHORNE_STATE_KEY = "state";
    /**
     * The payload keys from here to GCM_ACCOUNT_KEY are short lower-case tokens such as "acc_id",
     * "in_id" and the single letter "v"; incoming data is looked up by these exact texts.
     */
    public static final String GCM_HAWHTORNE_ACCOUNT_KEY = "acc_id";
    public static final String GCM_HAWTHORNE_INCIDENT_KEY = "in_id";
    public static final String GCM_HAWTHORNE_CAN_ACK_KEY = "can_ack";
    /**
     * A String rather than a boolean, so a value read under GCM_HAWTHORNE_CAN_ACK_KEY is matched
     * by case-sensitive text equality: "True" does not equal it.
     */
    public static final String USER_CAN_ACKNOWLEDGE = "true";
    public static final String GCM_HAWTHORNE_EMAIL_KEY = "email";
    public static final String GCM_HAWTHORNE_VERSION_KEY = "v";
    public static final String GCM_DATA_KEY = "data";
    public static final String GCM_INCIDENT_KEY = "incident";
    public static final String GCM_BIG_MESSAGE_KEY = "full_message";
    public static final String GCM_MESSAGE_KEY = "message";
    public static final String GCM_TITLE_KEY = "title";
    public static final String GCM_APPLICATION_ID_KEY = "application";
    public static final String GCM_OCCURRENCE_ID_KEY = "occurrence";
    public static final String GCM_CRASH_ID_KEY = "crash_fingerprint";
    public static final String GCM_ACCOUNT_KEY = "account";
    /**
     * A lower-case key in the style of the extras, not a payload token like the GCM_ fields above
     * it.
     */
    public static final String NOTIFICATION_ACCOUNT = "notification_account";

    /**
     * The HAWTHORN_TYPE_* tags overlap the ADAPTER_TYPE_* tags below for Application, Server,
     * MobileApplication, BrowserApplication, KeyTransaction and Plugins, but differ for synthetics
     * ("SYNTHETICS" against "SYNTHETICS_STRING") and for the MEATBALLZ type ("INFRASTRUCTURE"
     * against "Meatballz").
     */
    public static final String HAWTHORN_TYPE_SYNTHETICS = "SYNTHETICS";
    public static final String HAWTHORN_TYPE_SYNTHETICS_MONITOR = "Monitor";
    public static final String HAWTHORN_TYPE_TRANSACTION = "KeyTransaction";
    public static final String HAWTHORN_TYPE_SERVER = "Server";
    public static final String HAWTHORN_TYPE_MOBILE = "MobileApplication";
    public static final String HAWTHORN_TYPE_BROWSER = "BrowserApplication";
    public static final String HAWTHORN_TYPE_APPLICATION = "Application";
    public static final String HAWTHORN_TYPE_PLUGINS = "Plugins";
    public static final String HAWTHORN_TYPE_MEATBALLZ = "INFRASTRUCTURE";
    public static final String HAWTHORN_TYPE_NRQL = "NRQL";

    /**
     * Since equal strings compare equal, an adapter type from this group matches a HAWTHORN_TYPE_*
     * value only for the six shared texts named above.
     */
    public static final String ADAPTER_TYPE_APPLICATION = "Application";
    public static final String ADAPTER_TYPE_MEATBALLZ = "Meatballz";
    public static final String ADAPTER_TYPE_SERVER = "Server";
    public static final String ADAPTER_TYPE_MOBILE = "MobileApplication";
    public static final String ADAPTER_TYPE_BROWSER = "BrowserApplication";
    public static final String ADAPTER_TYPE_HEALTHMAP = "Healthmaps";
    public static final String ADAPTER_TYPE_TRANSACTION = "KeyTransaction";
    public static final String ADAPTER_TYPE_PLUGINS = "Plugins";
    public static final String ADAPTER_TYPE_SYNTHETICS = "SYNTHETICS_STRING";

    /**
     * Same value as CURRENT_PRODUCT, so both names address one key.
     */
    public static final String PRODUCT = "product";

    //Products
    public static final int ALERTS = 1000;
    /**
     * The product ids are pairwise distinct and mostly run from 1000 to 1015, declared out of
     * order, with INSIGHTS at 1011 listed before 1003.
     */
    public static final int HAWTHORN = 1001; //incidents
    public static final int HEALTHMAP = 1002;
    public static final int INSIGHTS = 1011;



    public static final int APPLICATIONS = 1003;
    public static final int TRANSACTIONS = 1004;
    public static final int BROWSERS = 1005;
    public static final int SYNTHETICS = 1006;
    public static final int MOBILES = 1007;
    public static final int MEATBALLZ = 1008;
    public static final int SERVERS = 1009;
    /**
     * PLUGINS is 10010, outside the 1000–1015 run, and no product uses 1010, so product ids are
     * matched by equality and not by range.
     */
    public static final int PLUGINS = 10010;
    public static final int SAVED_SYNTHETICS_FILTER = 1012;
    public static final int SAVED_SERVER_FILTER = 1013;
    public static final int SAVED_APM_FILTER = 1014;
    /**
     * ALL is 1015, the highest value in the 1000s run.
     */
    public static final int ALL = 1015;

    public static final String MOBILE_ANALYTICS = "MobileAnalytics";
    public static final String MOBILE_DETAIL_SCREEN = "mobile detail screen";
    public static final String MOBILE_CRASH_DETAIL_SCREEN = "mobile_crash_detail_screen";
    public static final String SERVER_DETAIL_SCREEN = "server detail screen";
    public static final String BROWSER_DETAIL_SCREEN = "browser detail screen";
    /**
     * Upper case like SYNTHETICS_ENABLED and SYNTHETICS_DISABLED, and compared as exact text.
     */
    public static final String SYNTHETICS_MUTE = "MUTED";
    public static final String ALERTS_LIST_SCREEN = "alerts list screen";

    //Chart Types
    public static final String CHART_ERROR_RATE = "error_rate";
    public static final String CHART_MOBILE_ERRORS = "mobile_errors";
    public static final String CHART_MOBILE_RT = "mobile_rt";
    public static final String CHART_APDEX = "apdex";
    public static final String CHART_THROUGPUT = "throughput";
    public static final String CHART_MEMORY_USAGE = "memory_usage";
    public static final String CHART_CPU_USAGE = "cpu_usage";
    public static final String CHART_WORST_SPACE_USAGE = "worst_space_usage";
    public static final String CHART_SERVER_DISK_IO_UTILIZATION = "server_disk_io_utilization";

    public static final String CHART_ENDUSER_THROUGHPUT = "enduser_throughput";
    public static final String CHART_ENDUSER_APDEX = "enduser_apdex";
    public static final String CHART_DISK_IO_UTILIZATION = "disk_io_utilization";
    public static final String CHART_ENDUSER_BREAKDOWN = "enduser_breakdown";
    public static final String CHART_BREAKDOWN = "breakdown";
    /**
     * LINE_CHART, AREA_CHART and STACKED_AREA_CHART are render-style tags, a separate set from the
     * chart-type tags above.
     */
    public static final String LINE_CHART = "line";
    public static final String AREA_CHART = "area";
    public static final String STACKED_AREA_CHART = "stacked_area";

    /**
     * Equal to SYNTHETICS_REQUEST_CODE (1111); the two share a number but serve different
     * purposes.
     */
    public static final int IS_EMPTY_GRAPH = 1111;
    public static final String CPU_SYTEM_PERCENT = "cpuSystemPercent";

    /**
     * Upper case, so String.equals does not match them against the lower-case ENABLED and
     * DISABLED.
     */
    public static final String SYNTHETICS_ENABLED = "ENABLED";
    public static final String SYNTHETICS_DISABLED = "DISABLED";

    public static final String GENERIC_LIST = "generic_list_view";

    //Plugin
    public static final String PLUGIN_TYPE_INTERNAL = "Plugin";
    /**
     * Upper-case token in the same style as its field name.
     */
    public static final String BASELINE_RED = "BASELINE_RED";

    //Transactions charts
    public static final String TRANS_METRIC_THROUGHPUT_OVERVIEW_PARAM_VALUE = "overview_throughput";
    public static final String TRANS_METRIC_THROUGHPUT_PARAM_VALUE = "requests_per_minute";
    public static final String TRANS_METRIC_RESPONSE_OVERVIEW_PARAM_VALUE = "time_percentage";
    public static final String TRANS_METRIC_RESPONSE_PARAM_VALUE = "exclusive_response_time_fraction";


    //Analytics strings
    public static final String ACCOUNTS = "accounts_opened";
    /**
     * ACCOUNTS is a snake-case token, while ACCOUNTS_ACTION is a phrase with a space.
     */
    public static final String ACCOUNTS_ACTION = "accounts interaction";

    //operational state
    public static final String RED = "red";
    /**
     * State strings are lower case, and LT_GREEN is the only one in snake case ("light_green");
     * matches are exact.
     */
    public static final String GREEN = "green";
    public static final String ORANGE = "orange";
    public static final String LT_GREEN = "light_green";
    public static final String YELLOW = "yellow";
    public static final String NORMAL = "normal";

    //crashes current detail mode

    public static final String FAILURE = "Failure";

    /**
     * SUCCESS and FAILURE are title case, while SUCCESS_EVENT and FAILURE_EVENT below are upper
     * case, so the two pairs are not equal as strings.
     */
    public static final String SUCCESS = "Success";

    //privacy Policy
    public static final String PRIVACY_SCREEN_EVENT = "privacy policy screen";

    /**
     * Upper-case outcome tokens, distinct from the title-case SUCCESS and FAILURE above.
     */
    public static final String FAILURE_EVENT = "FAILURE";
    public static final String SUCCESS_EVENT = "SUCCESS";

    // Alpha for unselected chart items
    public static final float UNSELECTED_ALPHA = 0.2f;

    //Meatball chart ids
    public static final int MB_CHART_METRICS_CPU = 3000;
    /**
     * Counting MB_CHART_METRICS_CPU at 3000, the chart ids run without gaps from 3000 to 3025,
     * twenty-six in all: metrics 3000–3003, processes 3004–3008, network 3009–3016 and storage
     * 3017–3025. Any id minus 3000 falls in 0–25; for example MB_CHART_PROCESSES_CPU gives 3006 −
     * 3000 = 6.
     */
    public static final int MB_CHART_METRICS_MEMORY = 3001;
    public static final int MB_CHART_METRICS_LOAD = 3002;
    public static final int MB_CHART_METRICS_DISK = 3003;
    public static final int MB_CHART_PROCESSES_RESIDENT_MEMORY = 3004;
    public static final int MB_CHART_PROCESSES_VIRTUAL_MEMORY = 3005;
    public static final int MB_CHART_PROCESSES_CPU = 3006;
    public static final int MB_CHART_PROCESSES_DISK_READ = 3007;
    public static final int MB_CHART_PROCESSES_DISK_WRITE = 3008;
    /**
     * Transmit ids (3009–3012) and received ids (3013–3016) list bytes, dropped, errors and
     * packets in the same order, so each received id is its transmit counterpart plus 4: 3009 + 4
     * = 3013.
     */
    public static final int MB_CHART_NETWORK_TRANSMIT_BYTES = 3009;
    public static final int MB_CHART_NETWORK_TRANSMIT_DROPPED = 3010;
    public static final int MB_CHART_NETWORK_TRANSMIT_ERRORS = 3011;
    public static final int MB_CHART_NETWORK_TRANSMIT_PACKETS = 3012;
    public static final int MB_CHART_NETWORK_RECEIVED_BYTES = 3013;
    public static final int MB_CHART_NETWORK_RECEIVED_DROPPED = 3014;
    public static final int MB_CHART_NETWORK_RECEIVED_ERRORS = 3015;
    public static final int MB_CHART_NETWORK_RECEIVED_PACKETS = 3016;
    /**
     * The storage ids 3017–3025 close the run; the used and free ids come in two pairs, one pair
     * for values and one pair for bytes.
     */
    public static final int MB_CHART_STORAGE_TOTAL_UTILIZATION = 3017;
    public static final int MB_CHART_STORAGE_READ_UTILIZATION = 3018;
    public static final int MB_CHART_STORAGE_WRITE_UTILIZATION = 3019;
    public static final int MB_CHART_STORAGE_DISK_USED = 3020;
    public static final int MB_CHART_STORAGE_DISK_FREE = 3021;
    public static final int MB_CHART_STORAGE_DISK_USED_BYTES = 3022;
    public static final int MB_CHART_STORAGE_DISK_FREE_BYTES = 3023;
    public static final int MB_CHART_STORAGE_READ_IO = 3024;
    public static final int MB_CHART_STORAGE_WRITE_IO = 3025;


    /**
     * MBTABLE_HEADER and MBTABLE_VISIBILITY are short lower-case tokens used as keys.
     */
    public static final String MBTABLE_HEADER = "header";
    public static final String MBTABLE_VISIBILITY = "visibility";

    // Meatballz Filter

    public static final String MBFILTER_ALL_HOSTS = "All Hosts";


    // App  Analytics
    public static final String MB_FILTERS_LIST = "Infrastructure Filter Sets List";
    /**
     * The MB_* values are readable analytics labels that begin with "Infrastructure" despite the
     * MB_ prefix on their names.
     */
    public static final String MB_FILTER_SELECTED = "Infrastructure Filter Set Selected";
    public static final String MB_HOSTS_LIST = "Infrastructure Show Hosts";
    public static final String MB_HOSTS_SELECTED = "Infrastructure Host selected";
    public static final String MB_GROUP_BY_LIST = "Infrastructure Group By List";
    public static final String MB_GROUP_BY_SELECTED = "Infrastructure Group By selected";
    public static final String MB_COMPUTE = "Infrastructure Compute Detail";
    public static final String MB_STORAGE = "Infrastructure Storage Detail";
    public static final String MB_EVENTS = "Infrastructure Events Detail";
    public static final String MB_EVENTS_SEARCHING = "Infrastructure Events Detail search list";
    public static final String MB_EVENT_SWIM_LANE = "Infrastructure Events Lane square selected";
    public static final String MB_EVENTS_TIME_WINDOW = "Infrastructure Events Start Time Changed";
    public static final String MB_PROCESSES = "Infrastructure Processes Detail";
    public static final String MB_NETWORK = "Infrastructure Network Detail";
    public static final String MB_INCIDENT = "Infrastructure Product from incident";
    public static final String MB_SELECTED = "Infrastructure Product selected";
    public static final String MB_TIME_WINDOW = "Infrastructure Timewindow Changed";
    /**
     * HAWTHORNE_INCIDENTS_LIST and LEGACY_INCIDENT_LIST label two separate incident lists with
     * distinct texts.
     */
    public static final String HAWTHORNE_INCIDENTS_LIST = "V3 Incidents List";
    public static final String LEGACY_INCIDENT_LIST = "Legacy Incident List";
    public static final String TIME_WINDOW_CHANGED = "Time Window Changed";
    public static final String HAWTHORN_SETTINGS_CHANGE = "Hawthorn Mobile Setting Change";
    public static final String UPDATE_ACCOUNT_METADATA_FAILED = "Updating Account Metadata Failed";
    /**
     * HOSTS_FILTER_APM names a filter group, while APM_HOST_FILTER_DISPLAYED and
     * APM_HOST_FILTER_APPLIED record two separate steps with the filter.
     */
    public static final String HOSTS_FILTER_APM = "APM Filters";
    public static final String APM_HOST_FILTER_DISPLAYED = "APM Host Filter Displayed";
    public static final String APM_HOST_FILTER_APPLIED = "APM Host Filter Applied";
    /**
     * Upper-case token whose value repeats its field name.
     */
    public static final String VIOLATION_VALS = "VIOLATION_VALS";

    /**
     * The MEATBALLZ_* keys are lower-case snake case; the events start and end keys are separate
     * strings from EXTRAS_START_TIME, so those times are stored apart.
     */
    public static final String MEATBALLZ_GROUP_BY_KEY = "meatballz_group_by_key";
    public static final String MEATBALLZ_HOSTS_KEY = "meatballz_hosts_key";
    public static final String MEATBALLZ_EVENTS_START = "mb_events_start";
    public static final String MEATBALLZ_EVENTS_END = "mb_events_end";
    /**
     * Distinct from EXTRAS_SAVED_FILTER, so a saved filter of this kind and the general saved
     * filter occupy separate slots.
     */
    public static final String EXTRAS_MEATBALLZ_SAVED_FILTER_KEY = "extras_saved_meatball_filter_key";
    /**
     * The value stands for a tab name, stored under a key separate from CURRENT_TAB_KEY.
     */
    public static final String EXTRAS_MEATBALLZ_NAV_TAB = "meatballz_navigation_tab_name";

}
