/*
 * Declares the contract for the app's stored user preferences. It consists mostly of paired
 * getters and setters for flags, remembered screen positions, login and push-registration values,
 * saved filters and time selections, plus a list of custom notification events. Callers watch for
 * changes by passing a SharedPreferences change listener to the register and unregister methods.
 * This interface fixes no call order, and it leaves the value returned for a never-set key to the
 * implementing class.
 */
package com.newrelic.rpm.preference;

import android.content.Intent;
import android.content.SharedPreferences;

import com.newrelic.agent.android.analytics.AnalyticAttribute;
import com.newrelic.rpm.model.NRNotification;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.model.rollup.SavedFilterModel;

import java.util.List;
import java.util.Set;

public interface GlobalPreferences {

	Intent getLinkIntent();

	void setLinkIntent(Intent intent);

	void setSwitchToSAMLAccountId(String accountId);

	String getSwitchToSamlAccountId();

	long getLastPluginId();

	void setLastPluginId(long pluginId);

	void setLastSelectedTimeButtonLabel(String label);

	String getLastSelectedTimeButtonLabel();

	String getVersionNumber();

	/**
	 * This learned flag is declared apart from the hasLearned pairs further down, so each pair can
	 * be read and set on its own.
	 */
	boolean userHasLearned();

	void setUserHasLearned(boolean b);

	/**
	 * Unregister to listen for changes in the preferences
	 *
	 * @param listener
	 */
	void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

	/**
	 * Register to listen for changes in the preferneces
	 *
	 * @param listener
	 */
	void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

	/**
	 * Store the current applications version number
	 *
	 * @param version
	 */
	void putVersionNumber(String version);

	void setGoogleCloudMessagingId(String token);

	String getGoogleCloudMessagingId();

	void setLastPluginGuiId(String pluginId);

	/**
	 * Events are returned as a list whose elements are attribute sets, one per set handed to this
	 * method. clearNewRelicCustomNotificationEvents empties that list before the next getAll call.
	 */
	void addNewRelicCustomNotificationEvent(Set<AnalyticAttribute> eventAttributes);

	List<Set<AnalyticAttribute>> getAllNewRelicCustomNotificationEvents();

	void clearNewRelicCustomNotificationEvents();

	String getLastPluginGuiId();

	String getEmail();

	void setEmail(String email);

	String getEmailAuthEmail();

	void setEmailAuthEmail(String email);

	long getUserToLogoutId();

	void setUserToLogoutId(long uid);

	/**
	 * Unlike the other getters, this one takes an argument: a notification goes in and a
	 * notification comes back, so callers should use the returned value.
	 */
	NRNotification getPendingNotifcationToDisplay(NRNotification notification);

	void clearPendingNotificationsCount();

	void clearPendingNotificationById(long id);

	int getPendingTestNotificationsCount();

	void setPendingTestNotificationsCount(int count);

	NRTime getLastNRTime();

	void setLastNRTime(NRTime nrTime);

	int getLastSelectedMenuItemPosition();

	int getLastSelectedMenuItemChildPosition();

	int getLastSelectedInfrastructureTab();

	/**
	 * These setters take the same int positions that the three getters above return.
	 */
	void setLastSelectedMenuItemPosition(int position);

	void setLastSelectedMenuItemChildPosition(int position);

	void setLastSelectedInfrastructureTab(int position);

	int getLastSelectedMenuId();

	void setLastSelectedMenuId(int position);

	boolean shouldUseNewCharts();

	void setUseNewCharts(boolean shouldUse);

	boolean shouldUseHawthorne();

	void setUseHawthorne(boolean b);

	boolean hasLearnedDetailView();

	void setHasLearnedDetailView(boolean learnedDetail);

	void setHasLearnedMenuListView(boolean learned);

	boolean hasLearnedMenuListView();

	boolean hasLearnedListView();

	void setHasLearnedListView(boolean learnedDetail);

	boolean hasLearnedAlertsDetailView();

	void setHasLearnedAlertsDetail(boolean learned);

	boolean hasLearnedAccountsView();

	void setHaslearnedAccountsView(boolean learned);

	boolean GCMisAvailable();

	void setGCMisAvailable(boolean available);

	void setLastTitle(String title);

	String getLastTitle();

	boolean isServersFiltered();

	void setIsServFiltered(boolean isFiltered);

	boolean isAppsFiltered();

	void setIsAppsFiltered(boolean isFiltered);

	void clearAppsFilter();

	void clearServerFilter();

	int getCurrentProductId();

	SavedFilterModel getCurrentAppFilter();

	SavedFilterModel getCurrentServerFilter();

	void setCurrentProductId(int id);

	void setServerFilter(SavedFilterModel filters);

	void setAppsFilter(SavedFilterModel appIds);

	/**
	 * This and the notification getters below (alert level, ringtone, show, vibrate, LED, clear on
	 * open) have no setter here. Nothing that uses only this interface can change them, and
	 * registerListener is how a caller learns that they changed.
	 */
	boolean getStagingServerKeyPref();

	void setCheckingConnection(boolean isChecking);

	boolean isChechkingConnection();

	String getLoginType();

	void setILoginType(String loginType);

	String getTimeToken();

	void setTimeToken(String timeToken);

	String getTimeScope();

	void setTimeScope(String timeScope);

	int getNotificationAlertLevel();

	String getPreferredNotificationRingtone();

	boolean getShouldShowNewNotification();

	void setIsFirstRun(boolean b);

	boolean isFirstRun();

	boolean shouldRegisterGCM();

	void setShouldRegisterGCM(boolean shouldRegisterGCM);

	void setShouldShowRingtonePrefs(boolean should);

	boolean shouldShowRingtonePrefs();

	/**
	 * The token is stored and returned as a LoginToken object rather than as text.
	 */
	LoginToken getTokenToUnregister();

	void setTokenToUnregister(LoginToken token);

	int getIncidentNumberOfDays();

	void setIncidentNumberOfDays(int numberOfDays);

	int getLastTimeButtonMenuId();

	void setLastTimeButtonMenuID(int timeButtonMenuId);

	String getStartupDate();

	void setStartupDate(String startupDate);

	boolean shouldHideNonReportingApp();

	void setHideNonReportingApp(boolean shouldHideNonReporting);

	boolean shouldHideNonReportingServer();

	void setHideNonReportingServer(boolean shouldHideNonReporting);

	boolean shouldShowFingerprintOptIn();

	void setshouldShowFingerprintOptIn(boolean shouldShowOptIn);

	boolean getShouldUseFingerPrintAuth();

	void setShouldUseFingerprintAuth(boolean shouldUseFingerprintAuth);

	boolean getShouldVibrateNotification();

	boolean getShouldShowNotificationLED();

	boolean shouldShowDeploymentMarkers();

	void setShouldShowDeploymentMarkers(boolean showMarkers);

    boolean shouldClearNotificationsOnAppOpen();
}
