/*
 * Defines a fixed catalogue of analytics breadcrumb constants and two static methods that forward
 * recording calls to app.analytics.AnalyticsEvents2. Each constant is built once, when the class
 * is initialized, from a category string and an action string. Some are built with the
 * MobileBreadcrumb constructor and others with ComposeHelpers.createNameValuePair. Initialization
 * runs in source order: INSTANCE first, then limiter, which reads EntityTypeLimiter.INSTANCE and
 * so initializes that class too, then each constant and static block in turn. The getters return
 * some of the constants unchanged, and the two forwarding methods pass a caller's breadcrumb
 * straight on.
 */
package analytics;

import app.compose.helpers.ComposeHelpers;

import app.mobile.breadcrumb.MobileBreadcrumb;

import java.util.LinkedHashMap;

/**
 * @property GENERIC_BACK_ICON_CLICKED Generic: Back Icon Clicked
 **/
public final class AnalyticsEvents {
    /**
     * Created first during class initialization. The class declares no constructor, so the
     * implicit one runs and sets nothing. Every other member is static, so this instance carries
     * no state of its own, and calls made through it reach the same shared constants.
     */
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();
    /** Reports an entity type whose detail came back without charts, once per type. */
    public static final EntityTypeLimiter limiter = EntityTypeLimiter.INSTANCE;
    /**
     * Each constant takes the category as its first argument and the action as its second, and the
     * field name is usually both joined in upper snake case. Reading any constant initializes the
     * whole class, so all constants are built and every static block runs in source order before
     * the first value is returned.
     */
    public static final MobileBreadcrumb ACCOUNT_SETTINGS_SCREEN_OPEN = new MobileBreadcrumb("Account", "Settings Screen Open");
    /**
     * Built through ComposeHelpers.createNameValuePair with the same two strings rather than
     * through the constructor. Whatever that helper does with them, the field is still declared as
     * MobileBreadcrumb, so callers use it like any other constant. Switching a field between the
     * two forms changes which code builds its value, so do it only knowing what the helper does.
     */
    public static final MobileBreadcrumb ADMINISTRATION_VIEW = ComposeHelpers.createNameValuePair("Administration", "View");
    public static final MobileBreadcrumb ALERTS_FILTER_ICON_CLICKED = new MobileBreadcrumb("Alerts", "Filter Icon Clicked");

    // The maps created in these blocks are discarded right away.
    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * The "Alerts" incident entries come in groups: a base entry, an Appear and Disappear pair,
     * tab clicks and detail actions. Keep new entries in this category and naming pattern so that
     * events for one screen stay together.
     */
    public static final MobileBreadcrumb ALERTS_INCIDENT_DETAIL = new MobileBreadcrumb("Alerts", "Incident Detail");
    public static final MobileBreadcrumb ALERTS_INCIDENT_DETAIL_ANALYSIS_TAB_CLICKED = new MobileBreadcrumb("Alerts", "Incident Detail Analysis Tab Clicked");
    public static final MobileBreadcrumb ALERTS_INCIDENT_DETAIL_APPEAR = new MobileBreadcrumb("Alerts", "Incident Detail Appear");
    public static final MobileBreadcrumb ALERTS_INCIDENT_DETAIL_DISAPPEAR = new MobileBreadcrumb("Alerts", "Incident Detail Disappear");
    public static final MobileBreadcrumb ALERTS_INCIDENT_DETAIL_NRQL_CLICKED = new MobileBreadcrumb("Alerts", "Incident Detail Nrql Clicked");
    public static final MobileBreadcrumb ALERTS_INCIDENT_DETAIL_OVERVIEW_TAB_CLICKED = new MobileBreadcrumb("Alerts", "Incident Detail Overview Tab Clicked");
    public static final MobileBreadcrumb ALERTS_INCIDENT_DETAIL_VIEW_PAYLOAD_CLICKED = new MobileBreadcrumb("Alerts", "Incident Detail View Payload Clicked");
    /**
     * Built through the helper, while the incident entries around it use the constructor. A
     * maintainer who edits one entry in this group should check which form that entry uses.
     */
    public static final MobileBreadcrumb ALERTS_INCIDENT_LIST = ComposeHelpers.createNameValuePair("Alerts", "Incident List");
    public static final MobileBreadcrumb ALERTS_INCIDENT_LIST_APPEAR = new MobileBreadcrumb("Alerts", "Incident List Appear");
    public static final MobileBreadcrumb ALERTS_INCIDENT_LIST_DISAPPEAR = new MobileBreadcrumb("Alerts", "Incident List Disappear");
    public static final MobileBreadcrumb ALERTS_INCIDENTS_LIST_ITEM_CLICKED = ComposeHelpers.createNameValuePair("Alerts", "Incidents List Item Clicked");
    /**
     * This is also returned by getAlertsIncidentsSessionTime. Renaming or removing the field
     * changes that getter too.
     */
    public static final MobileBreadcrumb ALERTS_INCIDENTS_SESSION_TIME = new MobileBreadcrumb("Alerts", "Incidents Session Time");
    public static final MobileBreadcrumb ALERTS_INCIDENTS_TAB_CLICKED = new MobileBreadcrumb("Alerts", "Incidents Tab Clicked");
    /**
     * "Alerts" issue actions start here. Acknowledge and Unacknowledge are separate constants, not
     * one constant with a flag, so each direction records its own action string.
     */
    public static final MobileBreadcrumb ALERTS_ISSUE_ACKNOWLEDGE_CLICKED = new MobileBreadcrumb("Alerts", "Issue Acknowledge Clicked");
    public static final MobileBreadcrumb ALERTS_ISSUE_CLOSE_ISSUE_CLICKED = new MobileBreadcrumb("Alerts", "Issue Close Issue Clicked");
    public static final MobileBreadcrumb ALERTS_ISSUE_DETAIL = new MobileBreadcrumb("Alerts", "Issue Detail");
    public static final MobileBreadcrumb ALERTS_ISSUE_DETAIL_APPEAR = new MobileBreadcrumb("Alerts", "Issue Detail Appear");
    public static final MobileBreadcrumb ALERTS_ISSUE_DETAIL_DISAPPEAR = new MobileBreadcrumb("Alerts", "Issue Detail Disappear");
    /**
     * The action names a click on an incident item inside the issue detail screen. It shares the
     * "Alerts" category with the top-level incident list click,
     * ALERTS_INCIDENTS_LIST_ITEM_CLICKED, but its action string is different.
     */
    public static final MobileBreadcrumb ALERTS_ISSUE_DETAIL_INCIDENT_LIST_ITEM_CLICKED = new MobileBreadcrumb("Alerts", "Issue Detail Incident List Item Clicked");
    public static final MobileBreadcrumb ALERTS_ISSUE_DETAIL_INCIDENTS_TAB_CLICKED = new MobileBreadcrumb("Alerts", "Issue Detail Incidents Tab Clicked");
    public static final MobileBreadcrumb ALERTS_ISSUE_DETAIL_LOGS_TAB_CLICKED = new MobileBreadcrumb("Alerts", "Issue Detail Logs Tab Clicked");
    public static final MobileBreadcrumb ALERTS_ISSUE_DETAIL_OVERVIEW_TAB_CLICKED = new MobileBreadcrumb("Alerts", "Issue Detail Overview Tab Clicked");
    public static final MobileBreadcrumb ALERTS_ISSUE_UNACKNOWLEDGE_CLICKED = new MobileBreadcrumb("Alerts", "Issue Unacknowledge Clicked");
    /**
     * Issue list entries follow the same base, Appear, Disappear and item-click pattern as the
     * incident list above.
     */
    public static final MobileBreadcrumb ALERTS_ISSUES_LIST = new MobileBreadcrumb("Alerts", "Issues List");
    public static final MobileBreadcrumb ALERTS_ISSUES_LIST_APPEAR = new MobileBreadcrumb("Alerts", "Issues List Appear");
    public static final MobileBreadcrumb ALERTS_ISSUES_LIST_DISAPPEAR = new MobileBreadcrumb("Alerts", "Issues List Disappear");
    public static final MobileBreadcrumb ALERTS_ISSUES_LIST_ITEM_CLICKED = new MobileBreadcrumb("Alerts", "Issues List Item Clicked");

    static {
        new LinkedHashMap<>();
    }

    /**
     * Also returned by getAlertsIssuesSessionTime.
     */
    public static final MobileBreadcrumb ALERTS_ISSUES_SESSION_TIME = new MobileBreadcrumb("Alerts", "Issues Session Time");
    public static final MobileBreadcrumb ALERTS_ISSUES_TAB_CLICKED = new MobileBreadcrumb("Alerts", "Issues Tab Clicked");
    /**
     * "Apm" detail entries share the action prefix "Detail" and name the sub-screen after it. The
     * field name repeats that pattern, so APM_DETAIL_X matches the action "Detail X".
     */
    public static final MobileBreadcrumb APM_DETAIL_BEAM_DETAIL_MEMORY_VIEW = new MobileBreadcrumb("Apm", "Detail Beam Detail Memory View");
    public static final MobileBreadcrumb APM_DETAIL_BEAM_DETAIL_NETWORK_VIEW = new MobileBreadcrumb("Apm", "Detail Beam Detail Network View");
    public static final MobileBreadcrumb APM_DETAIL_BEAM_DETAIL_PROCESS_VIEW = new MobileBreadcrumb("Apm", "Detail Beam Detail Process View");
    /**
     * The chip click inside the APM detail screen. APM_TEAMS_CHIP_CLICK below is separate, with
     * the action "Teams Chip Click".
     */
    public static final MobileBreadcrumb APM_DETAIL_CHIP_CLICK = new MobileBreadcrumb("Apm", "Detail Chip Click");
    public static final MobileBreadcrumb APM_DETAIL_DATABASE_DETAIL_VIEW = new MobileBreadcrumb("Apm", "Detail Database Detail View");
    public static final MobileBreadcrumb APM_DETAIL_DATABASE_SLOW_QUERY = new MobileBreadcrumb("Apm", "Detail Database Slow Query");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb APM_DETAIL_ERROR_DETAIL_VIEW = new MobileBreadcrumb("Apm", "Detail Error Detail View");
    public static final MobileBreadcrumb APM_DETAIL_ERROR_TRACE_DETAIL_VIEW = new MobileBreadcrumb("Apm", "Detail Error Trace Detail View");
    /**
     * Built through the helper. The other "Apm" detail entries built this way are
     * APM_DETAIL_RUBY_DETAIL_VIEW, APM_DETAIL_TRANSACTION_VIEW and APM_DETAIL_VIEW.
     */
    public static final MobileBreadcrumb APM_DETAIL_EXTERNAL_SERVICES_DETAIL_VIEW = ComposeHelpers.createNameValuePair("Apm", "Detail External Services Detail View");
    public static final MobileBreadcrumb APM_DETAIL_EXTERNAL_SERVICES_VIEW = new MobileBreadcrumb("Apm", "Detail External Services View");
    public static final MobileBreadcrumb APM_DETAIL_FILTER_ICON_CLICK = new MobileBreadcrumb("Apm", "Detail Filter Icon Click");
    public static final MobileBreadcrumb APM_DETAIL_GO_DETAIL_VIEW = new MobileBreadcrumb("Apm", "Detail Go Detail View");
    public static final MobileBreadcrumb APM_DETAIL_JVM_DETAIL_MEMORY_VIEW = new MobileBreadcrumb("Apm", "Detail Jvm Detail Memory View");
    public static final MobileBreadcrumb APM_DETAIL_JVM_DETAIL_THREAD_VIEW = new MobileBreadcrumb("Apm", "Detail Jvm Detail Thread View");
    public static final MobileBreadcrumb APM_DETAIL_NODE_DETAIL_VIEW = new MobileBreadcrumb("Apm", "Detail Node Detail View");
    public static final MobileBreadcrumb APM_DETAIL_RUBY_DETAIL_VIEW = ComposeHelpers.createNameValuePair("Apm", "Detail Ruby Detail View");
    public static final MobileBreadcrumb APM_DETAIL_TRANSACTION_DETAIL_VIEW = new MobileBreadcrumb("Apm", "Detail Transaction Detail View");
    public static final MobileBreadcrumb APM_DETAIL_TRANSACTION_VIEW = ComposeHelpers.createNameValuePair("Apm", "Detail Transaction View");
    public static final MobileBreadcrumb APM_DETAIL_VIEW = ComposeHelpers.createNameValuePair("Apm", "Detail View");
    /**
     * This Appear and Disappear pair belongs to the APM detail screen, and APM_LIST_APPEAR and
     * APM_LIST_DISAPPEAR below belong to the list.
     */
    public static final MobileBreadcrumb APM_DETAIL_VIEW_APPEAR = new MobileBreadcrumb("Apm", "Detail View Appear");
    public static final MobileBreadcrumb APM_DETAIL_VIEW_DISAPPEAR = new MobileBreadcrumb("Apm", "Detail View Disappear");
    public static final MobileBreadcrumb APM_LIST = new MobileBreadcrumb("Apm", "List");
    public static final MobileBreadcrumb APM_LIST_APPEAR = new MobileBreadcrumb("Apm", "List Appear");
    public static final MobileBreadcrumb APM_LIST_DISAPPEAR = new MobileBreadcrumb("Apm", "List Disappear");
    /**
     * Also returned by getApmSessionTime.
     */
    public static final MobileBreadcrumb APM_SESSION_TIME = new MobileBreadcrumb("Apm", "Session Time");
    public static final MobileBreadcrumb APM_TEAMS_CHIP_CLICK = new MobileBreadcrumb("Apm", "Teams Chip Click");
    /**
     * The category "App Update" has a space, and the action repeats it. From here the field names
     * stop matching the strings: HARD_APP_UPDATE_AVAILABLE, SOFT_APP_UPDATE_AVAILABLE and
     * PITCH_SOFT_APP_UPDATE_AS_HARD_AVAILABLE do not start with the category. To find an event by
     * its recorded text, search the strings, not the field names.
     */
    public static final MobileBreadcrumb APP_UPDATE_DIALOG_APPEAR = new MobileBreadcrumb("App Update", "App Update Dialog Appear");
    public static final MobileBreadcrumb HARD_APP_UPDATE_AVAILABLE = new MobileBreadcrumb("App Update", "Hard App Update Available");
    /**
     * The action keeps a lowercase "as" ("Pitch Soft App Update as Hard Available"). The string is
     * passed exactly as written.
     */
    public static final MobileBreadcrumb PITCH_SOFT_APP_UPDATE_AS_HARD_AVAILABLE = new MobileBreadcrumb("App Update", "Pitch Soft App Update as Hard Available");
    public static final MobileBreadcrumb SOFT_APP_UPDATE_AVAILABLE = new MobileBreadcrumb("App Update", "Soft App Update Available");
    /**
     * The field is APP_UPDATE_CLICKED, but the action is just "Update Clicked". The category
     * supplies the "App Update" part.
     */
    public static final MobileBreadcrumb APP_UPDATE_CLICKED = new MobileBreadcrumb("App Update", "Update Clicked");
    public static final MobileBreadcrumb APP_UPDATE_LATER_CLICKED = new MobileBreadcrumb("App Update", "Update Later Clicked");
    /**
     * "Browser" detail entries use the same "Detail ... View" action pattern as the "Apm" group.
     */
    public static final MobileBreadcrumb BROWSER_DETAIL_AJAX_DETAIL_VIEW = new MobileBreadcrumb("Browser", "Detail Ajax Detail View");
    public static final MobileBreadcrumb BROWSER_DETAIL_AJAX_VIEW = new MobileBreadcrumb("Browser", "Detail Ajax View");
    public static final MobileBreadcrumb BROWSER_DETAIL_JS_ERROR_DETAIL_VIEW = new MobileBreadcrumb("Browser", "Detail Js Error Detail View");
    /**
     * The action ends in "Detail", not "Detail View", unlike its neighbours.
     */
    public static final MobileBreadcrumb BROWSER_DETAIL_JS_ERROR_INSTANCE_DETAIL = new MobileBreadcrumb("Browser", "Detail Js Error Instance Detail");

    static {
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb BROWSER_DETAIL_PAGE_VIEWS_DETAIL_VIEW = new MobileBreadcrumb("Browser", "Detail Page Views Detail View");
    /**
     * Built through the helper, like APM_DETAIL_VIEW, which is the matching detail entry in the
     * "Apm" category.
     */
    public static final MobileBreadcrumb BROWSER_DETAIL_VIEW = ComposeHelpers.createNameValuePair("Browser", "Detail View");
    public static final MobileBreadcrumb BROWSER_LIST = new MobileBreadcrumb("Browser", "List");
    public static final MobileBreadcrumb BROWSER_TEAMS_CHIP_CLICK = new MobileBreadcrumb("Browser", "Teams Chip Click");
    /**
     * The "Dashboard" group holds a base entry, an Appear and Disappear pair, filter and item
     * interactions, and a session time.
     */
    public static final MobileBreadcrumb DASHBOARD_DETAIL = new MobileBreadcrumb("Dashboard", "Detail");
    public static final MobileBreadcrumb DASHBOARD_DETAIL_APPEAR = new MobileBreadcrumb("Dashboard", "Detail Appear");
    public static final MobileBreadcrumb DASHBOARD_DETAIL_DISAPPEAR = new MobileBreadcrumb("Dashboard", "Detail Disappear");
    public static final MobileBreadcrumb DASHBOARD_DETAIL_FILTER_ICON_CLICKED = new MobileBreadcrumb("Dashboard", "Detail Filter Icon Clicked");
    public static final MobileBreadcrumb DASHBOARD_DETAIL_ITEM_CLICKED = new MobileBreadcrumb("Dashboard", "Detail Item Clicked");
    /**
     * Records that dashboard filters were applied. DASHBOARD_DETAIL_FILTER_ICON_CLICKED above
     * records only the icon click.
     */
    public static final MobileBreadcrumb DASHBOARD_FILTERS_APPLIED = new MobileBreadcrumb("Dashboard", "Filters Applied");
    public static final MobileBreadcrumb DASHBOARD_LIST = ComposeHelpers.createNameValuePair("Dashboard", "List");
    public static final MobileBreadcrumb DASHBOARD_LIST_APPEAR = new MobileBreadcrumb("Dashboard", "List Appear");
    public static final MobileBreadcrumb DASHBOARD_LIST_DISAPPEAR = new MobileBreadcrumb("Dashboard", "List Disappear");
    /**
     * The verb here is "Tapped", while list item entries in other categories use "Clicked". The
     * strings are kept exactly as declared.
     */
    public static final MobileBreadcrumb DASHBOARD_LIST_ITEM_TAPPED = new MobileBreadcrumb("Dashboard", "List Item Tapped");
    /**
     * Also returned by getDashboardSessionTime.
     */
    public static final MobileBreadcrumb DASHBOARD_SESSION_TIME = new MobileBreadcrumb("Dashboard", "Session Time");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * The category is "Entity List", with a space. It is a different string from "Entity", which
     * ENTITY_DETAIL_ITEM_CLICKED uses below.
     */
    public static final MobileBreadcrumb ENTITY_LIST_FAVORITE_CLICKED = new MobileBreadcrumb("Entity List", "Favorite Clicked");
    public static final MobileBreadcrumb ENTITY_LIST_FILTER_ICON_CLICKED = new MobileBreadcrumb("Entity List", "Filter Icon Clicked");
    public static final MobileBreadcrumb ENTITY_LIST_ITEM_CLICKED = new MobileBreadcrumb("Entity List", "Item Clicked");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * Uses the category "Entity", not "Entity List", even though it sits beside the entity list
     * entries.
     */
    public static final MobileBreadcrumb ENTITY_DETAIL_ITEM_CLICKED = new MobileBreadcrumb("Entity", "Detail Item Clicked");
    /**
     * The category "Errors Inbox" has a space. Only ERRORS_INBOX_ENTITY_LIST in this group is
     * built through the helper.
     */
    public static final MobileBreadcrumb ERRORS_INBOX_DETAIL = new MobileBreadcrumb("Errors Inbox", "Detail");
    public static final MobileBreadcrumb ERRORS_INBOX_ENTITY_LIST = ComposeHelpers.createNameValuePair("Errors Inbox", "Entity List");
    public static final MobileBreadcrumb ERRORS_INBOX_ERROR_GROUP_LIST = new MobileBreadcrumb("Errors Inbox", "Error Group List");
    public static final MobileBreadcrumb ERRORS_INBOX_FILTERS_VIEW = new MobileBreadcrumb("Errors Inbox", "Filters View");
    public static final MobileBreadcrumb ERRORS_INBOX_WORKLOAD_LIST = new MobileBreadcrumb("Errors Inbox", "Workload List");

    static {
        new LinkedHashMap<>();
    }

    /**
     * Built through the helper. Its action "Entity List" matches the one in
     * ERRORS_INBOX_ENTITY_LIST, but the category is different, so the two stay separate events.
     */
    public static final MobileBreadcrumb EXPLORER_ENTITY_LIST = ComposeHelpers.createNameValuePair("Explorer", "Entity List");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb EXPLORER_FILTER_ICON_CLICKED = new MobileBreadcrumb("Explorer", "Filter Icon Clicked");
    /**
     * Built through the helper, while the Appear, Disappear and item-click entries beside it use
     * the constructor.
     */
    public static final MobileBreadcrumb EXPLORER_LIST = ComposeHelpers.createNameValuePair("Explorer", "List");
    public static final MobileBreadcrumb EXPLORER_LIST_APPEAR = new MobileBreadcrumb("Explorer", "List Appear");
    public static final MobileBreadcrumb EXPLORER_LIST_DISAPPEAR = new MobileBreadcrumb("Explorer", "List Disappear");
    public static final MobileBreadcrumb EXPLORER_LIST_ITEM_CLICKED = new MobileBreadcrumb("Explorer", "List Item Clicked");
    /**
     * The "Feedback" actions are all lowercase ("discarded", "shown", "submitted"), unlike most
     * actions here, which are title case. The strings go through exactly as written.
     */
    public static final MobileBreadcrumb FEEDBACK_DISCARDED = new MobileBreadcrumb("Feedback", "discarded");
    public static final MobileBreadcrumb FEEDBACK_SHOWN = new MobileBreadcrumb("Feedback", "shown");
    public static final MobileBreadcrumb FEEDBACK_SUBMITTED = new MobileBreadcrumb("Feedback", "submitted");
    public static final MobileBreadcrumb GENERIC_BACK_ICON_CLICKED = new MobileBreadcrumb("Generic", "Back Icon Clicked");
    public static final MobileBreadcrumb GENERIC_HAMBURGER_MENU_CLICKED = new MobileBreadcrumb("Generic", "Hamburger Menu Clicked");
    /**
     * Several categories have their own "Teams Chip Click" action: Apm, Browser, Mobile,
     * KeyTransaction, ServiceLevel and WorkLoad. This one uses "Generic".
     */
    public static final MobileBreadcrumb GENERIC_TEAMS_CHIP_CLICK = new MobileBreadcrumb("Generic", "Teams Chip Click");
    /**
     * The action repeats the category word and is in lowercase ("Home entity tapped").
     */
    public static final MobileBreadcrumb HOME_ENTITY_TAPPED = new MobileBreadcrumb("Home", "Home entity tapped");
    public static final MobileBreadcrumb HOME_LIST_VIEW = new MobileBreadcrumb("Home", "List View");
    /**
     * The "Host" detail actions end in "Detail", not "View".
     */
    public static final MobileBreadcrumb HOST_DETAIL_METRICS_DETAIL = new MobileBreadcrumb("Host", "Detail Metrics Detail");
    public static final MobileBreadcrumb HOST_DETAIL_NETWORK_DETAIL = new MobileBreadcrumb("Host", "Detail Network Detail");
    public static final MobileBreadcrumb HOST_DETAIL_PROCESS_DETAIL = new MobileBreadcrumb("Host", "Detail Process Detail");
    public static final MobileBreadcrumb HOST_DETAIL_STORAGE_DETAIL = new MobileBreadcrumb("Host", "Detail Storage Detail");
    public static final MobileBreadcrumb HOST_DETAIL_SYSTEM_DETAIL = new MobileBreadcrumb("Host", "Detail System Detail");
    /**
     * The category "InAppFeedback" is one word and is separate from the "Feedback" category above.
     * This entry is built through the helper, and the other two in the group use the constructor.
     */
    public static final MobileBreadcrumb IN_APP_FEEDBACK_DIALOG_APPEAR = ComposeHelpers.createNameValuePair("InAppFeedback", "Dialog Appear");
    public static final MobileBreadcrumb IN_APP_FEEDBACK_NOT_NOW_CLICKED = new MobileBreadcrumb("InAppFeedback", "Not Now Clicked");
    public static final MobileBreadcrumb IN_APP_FEEDBACK_TAKE_SURVEY_CLICKED = new MobileBreadcrumb("InAppFeedback", "Take Survey Clicked");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * The "Infrastructure" list entries are spread across several declarations with static blocks
     * between them. They are still initialized in source order, one after another.
     */
    public static final MobileBreadcrumb INFRASTRUCTURE_CONTAINERS_LIST = new MobileBreadcrumb("Infrastructure", "Containers List");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb INFRASTRUCTURE_HOST_HEALTH_LIST = new MobileBreadcrumb("Infrastructure", "Host Health List");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb INFRASTRUCTURE_NETWORK_LIST = new MobileBreadcrumb("Infrastructure", "Network List");
    /**
     * Built through the helper, while the other "Infrastructure" lists use the constructor.
     */
    public static final MobileBreadcrumb INFRASTRUCTURE_PROCESSES_LIST = ComposeHelpers.createNameValuePair("Infrastructure", "Processes List");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb INFRASTRUCTURE_STORAGE_LIST = new MobileBreadcrumb("Infrastructure", "Storage List");
    /**
     * The category "Invite A Teammate" has spaces. Submit is built through the helper, and View
     * uses the constructor.
     */
    public static final MobileBreadcrumb INVITE_A_TEAMMATE_SUBMIT = ComposeHelpers.createNameValuePair("Invite A Teammate", "Submit");
    public static final MobileBreadcrumb INVITE_A_TEAMMATE_VIEW = new MobileBreadcrumb("Invite A Teammate", "View");
    /**
     * Uses the category "Key Transactions", with a space and plural. The next entry uses
     * "KeyTransaction", one word and singular, so the two land under different category strings.
     */
    public static final MobileBreadcrumb KEY_TRANSACTIONS_DETAILS_VIEW = new MobileBreadcrumb("Key Transactions", "Details View");
    public static final MobileBreadcrumb KEY_TRANSACTION_TEAMS_CHIP_CLICK = ComposeHelpers.createNameValuePair("KeyTransaction", "Teams Chip Click");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * The "Lambda" entries use list and detail actions. Only LAMBDA_ERROR_DETAIL_VIEW is built
     * through the helper.
     */
    public static final MobileBreadcrumb LAMBDA_CLOUDWATCH_VIEW = new MobileBreadcrumb("Lambda", "CloudWatch View");
    public static final MobileBreadcrumb LAMBDA_ERROR_DETAIL_VIEW = ComposeHelpers.createNameValuePair("Lambda", "Error Detail View");
    public static final MobileBreadcrumb LAMBDA_ERRORS_VIEW = new MobileBreadcrumb("Lambda", "Errors View");
    public static final MobileBreadcrumb LAMBDA_INVOCATION_DETAIL_VIEW = new MobileBreadcrumb("Lambda", "Invocation Detail View");
    public static final MobileBreadcrumb LAMBDA_INVOCATIONS_VIEW = new MobileBreadcrumb("Lambda", "Invocations View");
    /**
     * "Link" has two outcomes, Supported and Unsupported, recorded as separate constants.
     */
    public static final MobileBreadcrumb LINK_SUPPORTED = new MobileBreadcrumb("Link", "Supported");
    public static final MobileBreadcrumb LINK_UNSUPPORTED = new MobileBreadcrumb("Link", "Unsupported");

    static {
        new LinkedHashMap<>();
    }

    /**
     * The "Login" category has the largest group here. It covers sign-in steps and their success
     * or failure results, with Fail and Success kept as separate constants for each step.
     */
    public static final MobileBreadcrumb LOGIN_ACCOUNT_FAIL = new MobileBreadcrumb("Login", "Account Fail");
    /**
     * Built through the helper and also returned by getLoginAttemptAuthExchange.
     */
    public static final MobileBreadcrumb LOGIN_ATTEMPT_AUTH_EXCHANGE = ComposeHelpers.createNameValuePair("Login", "Attempt Auth Exchange");
    public static final MobileBreadcrumb LOGIN_ATTEMPT_WEB_LOGIN = new MobileBreadcrumb("Login", "Attempt Web Login");
    public static final MobileBreadcrumb LOGIN_AUTH_DETAILS = new MobileBreadcrumb("Login", "Auth Details");
    public static final MobileBreadcrumb LOGIN_AUTH_DOMAIN = new MobileBreadcrumb("Login", "Auth Domain");
    public static final MobileBreadcrumb LOGIN_AUTH_TOKEN_EXCHANGE_FAIL = new MobileBreadcrumb("Login", "Auth Token Exchange Fail");
    public static final MobileBreadcrumb LOGIN_AUTH_TOKEN_EXCHANGE_SUCCESS = new MobileBreadcrumb("Login", "Auth Token Exchange Success");
    public static final MobileBreadcrumb LOGIN_AUTH_TOKEN_PARSING_FAIL = new MobileBreadcrumb("Login", "Auth Token Parsing Fail");
    public static final MobileBreadcrumb LOGIN_AUTHORIZED_ACCOUNT_FOUND = new MobileBreadcrumb("Login", "Authorized Account Found");
    /**
     * The action names an automatic login triggered when the refresh token expires.
     * LOGIN_REFRESH_TOKEN_CALL_FAIL and refreshTokenFail below are separate events with their own
     * strings.
     */
    public static final MobileBreadcrumb LOGIN_AUTO_LOGIN_ON_REFRESH_TOKEN_EXPIRY = new MobileBreadcrumb("Login", "Auto Login On Refresh Token Expiry");
    /**
     * The action repeats "Login" ("Login Next Button Pressed"), so the full pair reads Login, then
     * Login Next Button Pressed. Built through the helper, and also returned by
     * getLoginLoginNextButtonPressed.
     */
    public static final MobileBreadcrumb LOGIN_LOGIN_NEXT_BUTTON_PRESSED = ComposeHelpers.createNameValuePair("Login", "Login Next Button Pressed");
    public static final MobileBreadcrumb LOGIN_LOGIN_TEXTFIELD_PRESSED = new MobileBreadcrumb("Login", "Login Textfield Pressed");
    /**
     * Built through the helper and also returned by getLoginRefreshTokenCallFail. Its success
     * counterpart on the next constant uses the constructor and is returned by
     * getLoginRefreshTokenCallSuccess.
     */
    public static final MobileBreadcrumb LOGIN_REFRESH_TOKEN_CALL_FAIL = ComposeHelpers.createNameValuePair("Login", "Refresh Token Call Fail");
    public static final MobileBreadcrumb LOGIN_REFRESH_TOKEN_CALL_SUCCESS = new MobileBreadcrumb("Login", "Refresh Token Call Success");
    public static final MobileBreadcrumb LOGIN_RETRIEVE_ACCOUNTS_FAIL = ComposeHelpers.createNameValuePair("Login", "Retrieve Accounts Fail");
    public static final MobileBreadcrumb LOGIN_RETRIEVE_ACCOUNTS_SUCCESS = new MobileBreadcrumb("Login", "Retrieve Accounts Success");
    public static final MobileBreadcrumb LOGIN_SOCIAL_LOGIN_BUTTON_PRESSED = new MobileBreadcrumb("Login", "Social Login Button Pressed");
    public static final MobileBreadcrumb LOGIN_SUCCESS = new MobileBreadcrumb("Login", "Success");
    /**
     * These fields use camelCase names instead of upper snake case, but they are still public
     * static final constants in the "Login" category. capabilityShortcutClick and
     * favoriteShortcutClick sit under "Login", while QUICK_ACTION_OPENED_CAPABILITY and
     * QUICK_ACTION_OPENED_FAVORITE use the "Quick Action" category.
     */
    public static final MobileBreadcrumb refreshTokenFail = new MobileBreadcrumb("Login", "Refresh Token Fail");
    public static final MobileBreadcrumb tokenRefreshSuccess = new MobileBreadcrumb("Login", "Token Refresh Success");
    public static final MobileBreadcrumb selectAccountFail = new MobileBreadcrumb("Login", "Select Account Fail");
    public static final MobileBreadcrumb capabilityShortcutClick = new MobileBreadcrumb("Login", "Capability Shortcut Click");
    public static final MobileBreadcrumb favoriteShortcutClick = new MobileBreadcrumb("Login", "Favorite Shortcut Click");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * Also returned by getLoginView.
     */
    public static final MobileBreadcrumb LOGIN_VIEW = new MobileBreadcrumb("Login", "View");
    public static final MobileBreadcrumb LOGIN_WEB_LOGIN_CANCELED = new MobileBreadcrumb("Login", "Web Login Canceled");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * The "Logs" detail entries cover the Appear and Disappear pair and the dropdown, Json and
     * Table chip interactions.
     */
    public static final MobileBreadcrumb LOGS_DETAIL_APPEAR = new MobileBreadcrumb("Logs", "Detail Appear");
    public static final MobileBreadcrumb LOGS_DETAIL_DISAPPEAR = new MobileBreadcrumb("Logs", "Detail Disappear");
    public static final MobileBreadcrumb LOGS_DETAIL_DROPDOWN_MENU_CLICKED = new MobileBreadcrumb("Logs", "Detail Dropdown Menu Clicked");
    public static final MobileBreadcrumb LOGS_DETAIL_JSON_CHIP_CLICKED = new MobileBreadcrumb("Logs", "Detail Json Chip Clicked");
    public static final MobileBreadcrumb LOGS_DETAIL_TABLE_CHIP_CLICKED = new MobileBreadcrumb("Logs", "Detail Table Chip Clicked");

    static {
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb LOGS_FILTER_ICON_CLICKED = new MobileBreadcrumb("Logs", "Filter Icon Clicked");
    public static final MobileBreadcrumb LOGS_LIST = new MobileBreadcrumb("Logs", "List");
    public static final MobileBreadcrumb LOGS_LIST_APPEAR = new MobileBreadcrumb("Logs", "List Appear");
    public static final MobileBreadcrumb LOGS_LIST_DISAPPEAR = new MobileBreadcrumb("Logs", "List Disappear");
    public static final MobileBreadcrumb LOGS_LIST_ITEM_CLICKED = new MobileBreadcrumb("Logs", "List Item Clicked");
    /**
     * Built through the helper and also returned by getLogsSessionTime.
     */
    public static final MobileBreadcrumb LOGS_SESSION_TIME = ComposeHelpers.createNameValuePair("Logs", "Session Time");
    public static final MobileBreadcrumb LOGS_VIEW = new MobileBreadcrumb("Logs", "View");
    /**
     * The action has a lowercase "changed". It is built through the helper, unlike the other
     * entries in this stretch. TIMEPICKER_CHANGED is a separate event under the "Timepicker"
     * category.
     */
    public static final MobileBreadcrumb LOGS_TIME_CHANGED = ComposeHelpers.createNameValuePair("Logs", "Time changed");
    /**
     * The "Menu" category has only this one entry.
     */
    public static final MobileBreadcrumb MENU_ORDER_CHANGED = new MobileBreadcrumb("Menu", "Order changed");
    /**
     * The category "Metrics Explorer" has a space and is separate from the "Explorer" category
     * above.
     */
    public static final MobileBreadcrumb METRICS_EXPLORER_DETAIL_VIEW = new MobileBreadcrumb("Metrics Explorer", "Detail View");
    public static final MobileBreadcrumb METRICS_EXPLORER_LIST = new MobileBreadcrumb("Metrics Explorer", "List");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * The "Mobile" detail actions use the "Detail ... Detail View" pattern, with static blocks
     * between several of them.
     */
    public static final MobileBreadcrumb MOBILE_DETAIL_CRASH_DETAIL_VIEW = new MobileBreadcrumb("Mobile", "Detail Crash Detail View");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb MOBILE_DETAIL_ERROR_DETAIL_VIEW = new MobileBreadcrumb("Mobile", "Detail Error Detail View");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb MOBILE_DETAIL_HANDLED_EXCEPTION_DETAIL_VIEW = new MobileBreadcrumb("Mobile", "Detail Handled Exception Detail View");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * The filtered and unfiltered HTTP request views are separate constants, so each records its
     * own action.
     */
    public static final MobileBreadcrumb MOBILE_DETAIL_HTTP_REQUESTS_FILTERED_VIEW = new MobileBreadcrumb("Mobile", "Detail Http Requests Filtered View");
    public static final MobileBreadcrumb MOBILE_DETAIL_HTTP_REQUESTS_VIEW = new MobileBreadcrumb("Mobile", "Detail Http Requests View");
    public static final MobileBreadcrumb MOBILE_DETAIL_VIEW = new MobileBreadcrumb("Mobile", "Detail View");
    public static final MobileBreadcrumb MOBILE_LIST = new MobileBreadcrumb("Mobile", "List");
    public static final MobileBreadcrumb MOBILE_TEAMS_CHIP_CLICK = new MobileBreadcrumb("Mobile", "Teams Chip Click");
    /**
     * The category "Multi Teams" has a space and is separate from the "Teams" category below.
     */
    public static final MobileBreadcrumb MULTI_TEAMS_PAGE_VIEW = new MobileBreadcrumb("Multi Teams", "Page View");
    /**
     * The "Nrai" category groups the question, conversation deletion, feedback, error and screen
     * entries. Deleting a conversation records two steps, Tapped and then Confirmed, as two
     * constants.
     */
    public static final MobileBreadcrumb NRAI_ASK_QUESTION = new MobileBreadcrumb("Nrai", "Ask question");

    static {
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb NRAI_DELETE_CONVERSATION_CONFIRMED = new MobileBreadcrumb("Nrai", "Delete Conversation Confirmed");
    public static final MobileBreadcrumb NRAI_DELETE_CONVERSATION_TAPPED = new MobileBreadcrumb("Nrai", "Delete Conversation Tapped");
    /**
     * Built through the helper, as is NRAI_VIEW.
     */
    public static final MobileBreadcrumb NRAI_ERROR_ENCOUNTERED = ComposeHelpers.createNameValuePair("Nrai", "Error Encountered");
    public static final MobileBreadcrumb NRAI_NEGATIVE_FEEDBACK_TAPPED = new MobileBreadcrumb("Nrai", "Negative Feedback Tapped");
    public static final MobileBreadcrumb NRAI_POSITIVE_FEEDBACK_TAPPED = new MobileBreadcrumb("Nrai", "Positive Feedback Tapped");
    public static final MobileBreadcrumb NRAI_SCREEN_APPEAR = new MobileBreadcrumb("Nrai", "Screen Appear");
    public static final MobileBreadcrumb NRAI_SCREEN_DISAPPEAR = new MobileBreadcrumb("Nrai", "Screen Disappear");
    public static final MobileBreadcrumb NRAI_VIEW = ComposeHelpers.createNameValuePair("Nrai", "View");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * The "Push Notification" entries split interaction with issue detail into separate Success
     * and Failure constants.
     */
    public static final MobileBreadcrumb PUSH_NOTIFICATION_CTA_CLICKED = new MobileBreadcrumb("Push Notification", "CTA Clicked");
    /**
     * Also returned by getPushNotificationClicked.
     */
    public static final MobileBreadcrumb PUSH_NOTIFICATION_CLICKED = new MobileBreadcrumb("Push Notification", "Clicked");
    public static final MobileBreadcrumb PUSH_NOTIFICATION_ISSUE_DETAIL_INTERACTION_FAILURE = new MobileBreadcrumb("Push Notification", "Issue Detail Interaction Failure");
    public static final MobileBreadcrumb PUSH_NOTIFICATION_ISSUE_DETAIL_INTERACTION_SUCCESS = new MobileBreadcrumb("Push Notification", "Issue Detail Interaction Success");
    /**
     * "Query Builder", "Query History", "Query Results" and "Query" below are four different
     * category strings.
     */
    public static final MobileBreadcrumb QUERY_BUILDER_RUN_QUERY = ComposeHelpers.createNameValuePair("Query Builder", "Run query");
    public static final MobileBreadcrumb QUERY_HISTORY_LIST = new MobileBreadcrumb("Query History", "List");
    public static final MobileBreadcrumb QUERY_HISTORY_LIST_APPEAR = new MobileBreadcrumb("Query History", "List Appear");
    public static final MobileBreadcrumb QUERY_HISTORY_LIST_DISAPPEAR = new MobileBreadcrumb("Query History", "List Disappear");
    public static final MobileBreadcrumb QUERY_HISTORY_QUERY_TAPPED = new MobileBreadcrumb("Query History", "Query tapped");
    /**
     * Also returned by getQueryHistorySessionTime.
     */
    public static final MobileBreadcrumb QUERY_HISTORY_SESSION_TIME = new MobileBreadcrumb("Query History", "Session Time");
    public static final MobileBreadcrumb QUERY_RESULTS_CHART_VIEW = new MobileBreadcrumb("Query Results", "Chart View");
    public static final MobileBreadcrumb QUERY_RESULTS_DETAIL_APPEAR = new MobileBreadcrumb("Query Results", "Detail Appear");
    public static final MobileBreadcrumb QUERY_RESULTS_DETAIL_DISAPPEAR = new MobileBreadcrumb("Query Results", "Detail Disappear");
    /**
     * These use the "Chart" category even though they are declared among the query entries. Their
     * position in the file does not change the category.
     */
    public static final MobileBreadcrumb CHART_DETAIL_BUTTON_CLICKED = new MobileBreadcrumb("Chart", "Detail Button Clicked");
    public static final MobileBreadcrumb CHART_DETAIL_CLICKED = new MobileBreadcrumb("Chart", "Detail Clicked");

    static {
        new LinkedHashMap<>();
    }

    /**
     * The action spells "NRAI" in capitals, while the separate "Nrai" category above uses mixed
     * case.
     */
    public static final MobileBreadcrumb QUERY_NRAI_TAPPED = new MobileBreadcrumb("Query", "NRAI Tapped");
    public static final MobileBreadcrumb QUICK_ACTION_OPENED_CAPABILITY = new MobileBreadcrumb("Quick Action", "Opened Capability");
    public static final MobileBreadcrumb QUICK_ACTION_OPENED_FAVORITE = new MobileBreadcrumb("Quick Action", "Opened Favorite");
    /**
     * Uses the category "Service Levels", with a space and plural. The next entry uses
     * "ServiceLevel", one word and singular.
     */
    public static final MobileBreadcrumb SERVICE_LEVELS_DETAIL_VIEW = new MobileBreadcrumb("Service Levels", "Detail View");
    public static final MobileBreadcrumb SERVICE_LEVEL_TEAMS_CHIP_CLICK = ComposeHelpers.createNameValuePair("ServiceLevel", "Teams Chip Click");
    public static final MobileBreadcrumb SHARE_BUTTON_CLICKED = new MobileBreadcrumb("Share", "Button Clicked");
    /**
     * Uses the category "Synthetic", singular. SYNTHETICS_DETAIL_RESULTS_LIST and the entries
     * after it use "Synthetics", plural, so the two groups have different category strings.
     */
    public static final MobileBreadcrumb SYNTHETIC_DETAIL_BROWSER_LOG_VIEW = ComposeHelpers.createNameValuePair("Synthetic", "Detail Browser Log View");
    public static final MobileBreadcrumb SYNTHETIC_DETAIL_SCREENSHOT_VIEW = new MobileBreadcrumb("Synthetic", "Detail Screenshot View");
    public static final MobileBreadcrumb SYNTHETIC_DETAIL_SCRIPT_VIEW = new MobileBreadcrumb("Synthetic", "Detail Script View");
    public static final MobileBreadcrumb SYNTHETIC_DETAIL_TIMELINE_VIEW = new MobileBreadcrumb("Synthetic", "Detail Timeline View");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    public static final MobileBreadcrumb SYNTHETICS_DETAIL_RESULTS_LIST = new MobileBreadcrumb("Synthetics", "Detail Results List");
    public static final MobileBreadcrumb SYNTHETICS_DETAILS_VIEW = new MobileBreadcrumb("Synthetics", "Details View");
    public static final MobileBreadcrumb SYNTHETICS_LIST = new MobileBreadcrumb("Synthetics", "List");

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * The "Teams" detail entries come in a Search Clicked, Search View and See More Clicked set
     * for each of dashboards, links and members.
     */
    public static final MobileBreadcrumb TEAMS_CONTACT_TYPE_CLICKED = new MobileBreadcrumb("Teams", "Contact type Clicked");
    public static final MobileBreadcrumb TEAMS_DETAIL = new MobileBreadcrumb("Teams", "Detail");
    public static final MobileBreadcrumb TEAMS_DETAIL_DASHBOARDS_SEARCH_CLICKED = new MobileBreadcrumb("Teams", "Detail Dashboards Search Clicked");
    public static final MobileBreadcrumb TEAMS_DETAIL_DASHBOARDS_SEARCH_VIEW = new MobileBreadcrumb("Teams", "Detail Dashboards Search View");
    public static final MobileBreadcrumb TEAMS_DETAIL_DASHBOARDS_SEE_MORE_CLICKED = new MobileBreadcrumb("Teams", "Detail Dashboards See More Clicked");
    public static final MobileBreadcrumb TEAMS_DETAIL_LINKS_SEARCH_CLICKED = new MobileBreadcrumb("Teams", "Detail Links Search Clicked");
    public static final MobileBreadcrumb TEAMS_DETAIL_LINKS_SEARCH_VIEW = new MobileBreadcrumb("Teams", "Detail Links Search View");
    public static final MobileBreadcrumb TEAMS_DETAIL_LINKS_SEE_MORE_CLICKED = new MobileBreadcrumb("Teams", "Detail Links See More Clicked");
    public static final MobileBreadcrumb TEAMS_DETAIL_MEMBERS_SEARCH_CLICKED = new MobileBreadcrumb("Teams", "Detail Members Search Clicked");
    public static final MobileBreadcrumb TEAMS_DETAIL_MEMBERS_SEARCH_VIEW = new MobileBreadcrumb("Teams", "Detail Members Search View");
    public static final MobileBreadcrumb TEAMS_DETAIL_MEMBERS_SEE_MORE_CLICKED = new MobileBreadcrumb("Teams", "Detail Members See More Clicked");
    public static final MobileBreadcrumb TEAMS_DETAIL_ONLY_ALERTING_TOGGLED = new MobileBreadcrumb("Teams", "Detail Only Alerting Toggled");
    /**
     * The actions "DetailsTab Clicked" and "EntitiesTab Clicked" have no space before "Tab". The
     * strings go through exactly as written.
     */
    public static final MobileBreadcrumb TEAMS_DETAILS_TAB_CLICKED = new MobileBreadcrumb("Teams", "DetailsTab Clicked");
    public static final MobileBreadcrumb TEAMS_ENTITIES_TAB_CLICKED = new MobileBreadcrumb("Teams", "EntitiesTab Clicked");
    public static final MobileBreadcrumb TEAMS_ENTITY_SEARCH_FOCUSED = new MobileBreadcrumb("Teams", "Entity Search Focused");
    /**
     * The action uses the spelling "Favourite", while ENTITY_LIST_FAVORITE_CLICKED uses
     * "Favorite". They are different strings in different categories.
     */
    public static final MobileBreadcrumb TEAMS_FAVOURITE_CLICKED = new MobileBreadcrumb("Teams", "Favourite Clicked");
    public static final MobileBreadcrumb TEAMS_HEADER_CLICKED = new MobileBreadcrumb("Teams", "Header Clicked");
    public static final MobileBreadcrumb TEAMS_INFO_DETAIL = new MobileBreadcrumb("Teams", "Info Detail");
    public static final MobileBreadcrumb TEAMS_LIST = new MobileBreadcrumb("Teams", "List");
    public static final MobileBreadcrumb TEAMS_SEARCH_FOCUSED = new MobileBreadcrumb("Teams", "Search Focused");
    public static final MobileBreadcrumb TIMEPICKER_CHANGED = new MobileBreadcrumb("Timepicker", "Changed");
    /**
     * Picking a compare-chart filter and picking a custom time window are separate "Timepicker"
     * actions from the plain change above.
     */
    public static final MobileBreadcrumb TIMEPICKER_COMPARE_CHART_FILTER_APPLIED = new MobileBreadcrumb("Timepicker", "Compare Chart Filter Applied");
    public static final MobileBreadcrumb TIMEPICKER_CUSTOM_TIME_WINDOW_SELECTED = new MobileBreadcrumb("Timepicker", "Custom time window selected");

    static {
        new LinkedHashMap<>();
    }

    /**
     * The "Visualization" entries include a scrub gesture, widget views and a widget format that
     * was not recognized.
     */
    public static final MobileBreadcrumb VISUALIZATION_SCRUBBED = new MobileBreadcrumb("Visualization", "Scrubbed");
    public static final MobileBreadcrumb VISUALIZATION_UNRECOGNIZED_WIDGET_FORMAT = new MobileBreadcrumb("Visualization", "Unrecognized Widget Format");
    public static final MobileBreadcrumb VISUALIZATION_VIEW_WIDGET = new MobileBreadcrumb("Visualization", "View Widget");
    /**
     * The category "WorkLoad" has a capital L and differs from the "Workloads" category used by
     * the next three entries.
     */
    public static final MobileBreadcrumb WORKLOAD_TEAMS_CHIP_CLICK = new MobileBreadcrumb("WorkLoad", "Teams Chip Click");
    public static final MobileBreadcrumb WORKLOADS_DETAIL_VIEW = new MobileBreadcrumb("Workloads", "Detail View");
    /**
     * Built through the helper, while the other "Workloads" entries use the constructor.
     */
    public static final MobileBreadcrumb WORKLOADS_ONLY_ALERTING = ComposeHelpers.createNameValuePair("Workloads", "Only Alerting");
    public static final MobileBreadcrumb WORKLOADS_VIEW_ENTITY = new MobileBreadcrumb("Workloads", "View Entity");

    /**
     * Each getter returns its static field's reference unchanged and makes no new object. Because
     * the fields are final and set once during class initialization, every call returns the same
     * object.
     */
    public static MobileBreadcrumb getAlertsIncidentsSessionTime() {
        return ALERTS_INCIDENTS_SESSION_TIME;
    }

    public static MobileBreadcrumb getAlertsIssuesSessionTime() {
        return ALERTS_ISSUES_SESSION_TIME;
    }

    public static MobileBreadcrumb getApmSessionTime() {
        return APM_SESSION_TIME;
    }

    public static MobileBreadcrumb getDashboardSessionTime() {
        return DASHBOARD_SESSION_TIME;
    }

    public static MobileBreadcrumb getLoginAttemptAuthExchange() {
        return LOGIN_ATTEMPT_AUTH_EXCHANGE;
    }

    public static MobileBreadcrumb getLoginAttemptWebLogin() {
        return LOGIN_ATTEMPT_WEB_LOGIN;
    }

    public static MobileBreadcrumb getLoginLoginNextButtonPressed() {
        return LOGIN_LOGIN_NEXT_BUTTON_PRESSED;
    }

    public static MobileBreadcrumb getLoginRefreshTokenCallFail() {
        return LOGIN_REFRESH_TOKEN_CALL_FAIL;
    }

    public static MobileBreadcrumb getLoginRefreshTokenCallSuccess() {
        return LOGIN_REFRESH_TOKEN_CALL_SUCCESS;
    }

    public static MobileBreadcrumb getLoginSocialLoginButtonPressed() {
        return LOGIN_SOCIAL_LOGIN_BUTTON_PRESSED;
    }

    public static MobileBreadcrumb getLoginView() {
        return LOGIN_VIEW;
    }

    public static MobileBreadcrumb getLogsSessionTime() {
        return LOGS_SESSION_TIME;
    }

    public static MobileBreadcrumb getPushNotificationClicked() {
        return PUSH_NOTIFICATION_CLICKED;
    }

    public static MobileBreadcrumb getQueryHistorySessionTime() {
        return QUERY_HISTORY_SESSION_TIME;
    }

    // Recording is done by AnalyticsEvents2; callers name it on this class.
    public static void recordEventWithAttributes(MobileBreadcrumb breadcrumb, java.util.Map<String, ?> eventAttributes) {
        // Only passes the breadcrumb and attributes on to AnalyticsEvents2's static method. The
        // cast changes only the map's static type from Map<String, ?> to Map<String, Object>, so
        // the same map object is handed on, and the compiler does not check its entries at that
        // point.
        app.analytics.AnalyticsEvents2.recordEventWithAttributes(breadcrumb, (java.util.Map<String, Object>) eventAttributes);
    }

    /**
     * Forwards to markError on AnalyticsEvents2.INSTANCE, while recordEventWithAttributes calls a
     * static method on the same class. The two are reached in different ways, so renaming either
     * one on AnalyticsEvents2 affects only its matching forwarder here.
     */
    public static void markError(MobileBreadcrumb breadcrumb) {
        app.analytics.AnalyticsEvents2.INSTANCE.markError(breadcrumb);
    }
}
