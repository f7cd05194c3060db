/*
 * Defines the shared catalog of analytics breadcrumbs as static constants. Each is a
 * MobileBreadcrumb built from a category and an event name, so every caller records the same
 * instance for the same event. It also exposes the breadcrumb recorder singleton as logger, which
 * AppState republishes as logTracer. All fields are set in the order they appear when the class is
 * first initialized, so reading any constant, or AppState.logTracer, loads the whole set.
 */
package app.analytics;

import app.mobile.breadcrumb.MobileBreadcrumb;

import app.compose.helpers.ComposeHelpers;

import java.util.LinkedHashMap;

/**
 * Abstract and with only static members, so it serves as a namespace rather than as an object.
 */
public abstract class AnalyticsEvents {
   /**
    * The same object as AppState.analyticsConfig, since both read AnalyticsEvents2.INSTANCE.
    */
   public static final AnalyticsEvents2 logger = AnalyticsEvents2.INSTANCE;
   /**
    * The first argument is the category and the second is the event name: here the category is
    * Hilt and the event is DynamicHost Undefined.
    */
   public static final MobileBreadcrumb hiltDynamicHostUndefined = new MobileBreadcrumb("Hilt", "DynamicHost Undefined");
   public static final MobileBreadcrumb linkAddUserDialog = new MobileBreadcrumb("Login", "Link Add User Dialog");
   public static final MobileBreadcrumb loginUserFail = new MobileBreadcrumb("Login", "Login User Fail");
   public static final MobileBreadcrumb loginUserSuccess = new MobileBreadcrumb("Login", "Login User Success");
   public static final MobileBreadcrumb requestLogin = new MobileBreadcrumb("Login", "Request Login");
   public static final MobileBreadcrumb retrieveUserFail = new MobileBreadcrumb("Login", "Retrieve User Fail");
   public static final MobileBreadcrumb authTokenParsed = new MobileBreadcrumb("Login", "Auth Token Parsed");
   public static final MobileBreadcrumb samlTokenEmailMismatch = new MobileBreadcrumb("Login", "Saml Token Email Mismatch");
   /**
    * This and the next two breadcrumbs cover the ways a link gets opened: forcing a login, adding
    * a user or switching user.
    */
   public static final MobileBreadcrumb forceLoginToOpenLink = new MobileBreadcrumb("Login", "Force user to login to open link");
   public static final MobileBreadcrumb addUserToOpenLink = new MobileBreadcrumb("Login", "Add user to open link");
   public static final MobileBreadcrumb switchUserToOpenLink = new MobileBreadcrumb("Login", "Switch user to open link");
   public static final MobileBreadcrumb parseSamlAuthCallback = new MobileBreadcrumb("Login", "parseSamlIntent authCallbackValue");
   public static final MobileBreadcrumb parseSamlMobileCallbackFinish = new MobileBreadcrumb("Login", "parseSamlIntent mobileAuthCallback finish");
   public static final MobileBreadcrumb authTabNotSupported = new MobileBreadcrumb("Login", "Auth Tab Not Supported");
   public static final MobileBreadcrumb authTabOpened = new MobileBreadcrumb("Login", "Auth Tab Opened");
   public static final MobileBreadcrumb viewLogsUiButtonTapped = new MobileBreadcrumb("Logs", "View in Logs UI button tapped");
   /**
    * The one constant not made by the constructor; it comes from
    * ComposeHelpers.createNameValuePair with the same category-then-name argument order.
    */
   public static final MobileBreadcrumb fetchRemoteConfigUnsuccessful = ComposeHelpers.createNameValuePair("Remote Config", "fetch unsuccessful");

   static {
      new LinkedHashMap<>();
      new LinkedHashMap<>();
   }

   /**
    * AccountProvider breadcrumbs for a refresh that found the token, user or account null.
    */
   public static final MobileBreadcrumb refreshTokenNull = new MobileBreadcrumb("AccountProvider", "Refresh Token Null");
   public static final MobileBreadcrumb refreshUserNull = new MobileBreadcrumb("AccountProvider", "Refresh User Null");
   public static final MobileBreadcrumb refreshAccountNull = new MobileBreadcrumb("AccountProvider", "Refresh Account Null");
   public static final MobileBreadcrumb detailKubernetesSummaryView = new MobileBreadcrumb("Apm", "Detail Kubernetes Summary View");
   public static final MobileBreadcrumb detailKubernetesContainerDetailView = new MobileBreadcrumb("Apm", "Detail Kubernetes Container Detail View");
   public static final MobileBreadcrumb detailKubernetesClusterDetailView = new MobileBreadcrumb("Apm", "Detail Kubernetes Cluster Detail View");

   static {
      new LinkedHashMap<>();
   }

   /**
    * Chart function changes fall under Visualization, while the chart detail events below use
    * Query Builder.
    */
   public static final MobileBreadcrumb chartFunctionChanged = new MobileBreadcrumb("Visualization", "Chart function changed");
   public static final MobileBreadcrumb chartDetailButtonClicked = new MobileBreadcrumb("Query Builder", "Chart detail button clicked");
   public static final MobileBreadcrumb chartDetailClicked = new MobileBreadcrumb("Query Builder", "Chart detail clicked");
   public static final MobileBreadcrumb chartDetailView = new MobileBreadcrumb("Query Builder", "Chart detail view");
   public static final MobileBreadcrumb profilesView = new MobileBreadcrumb("Errors Inbox", "Profiles View");
   public static final MobileBreadcrumb stackTraceView = new MobileBreadcrumb("Errors Inbox", "StackTrace View");
   /**
    * The category and the event name are both App Installed.
    */
   public static final MobileBreadcrumb appInstalled = new MobileBreadcrumb("App Installed", "App Installed");
   /**
    * Breadcrumbs are grouped by category, not by position: these Login entries sit after the
    * others yet share the Login category.
    */
   public static final MobileBreadcrumb authTokenApiSuccess = new MobileBreadcrumb("Login", "Auth Token API Success");
   public static final MobileBreadcrumb noAuthorizedAccount = new MobileBreadcrumb("Login", "No Authorized Account");
   public static final MobileBreadcrumb monitorJobQuery = new MobileBreadcrumb("Synthetics", "MonitorJobQuery");
   public static final MobileBreadcrumb passkeyAvailability = new MobileBreadcrumb("Login", "PasskeyAvailability");
}
