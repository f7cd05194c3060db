/*
 * Builds preconfigured AlertDialogFragment instances for the app's error, warning, confirmation
 * and permission prompts from fixed string resources, with -1 in the positions a dialog leaves
 * unused. Two newInstance shapes are called, one taking seven arguments and one taking six, and
 * each factory returns a new fragment per call. The last String argument is one of three things:
 * EMPTY_TAG, a tag or url passed in by the caller, or message text built from a resource string
 * plus caller data.
 */
package com.newrelic.rpm.util;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.newrelic.rpm.R;
import com.newrelic.rpm.fragment.AlertDialogFragment;

public class NRAlertUtils {


    /**
     * Shared final argument for every factory here that neither receives a tag, url or email nor
     * builds message text.
     */
    private static final String EMPTY_TAG = "empty_ex";

    /**
     * Fills all four leading resource positions before the two -1 values, so it needs no caller
     * input.
     */
    public static AlertDialogFragment getRefreshFailedDialog() {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.refreshing_failed,
                R.string.unable_to_refresh_token, R.string.login, -1, -1, EMPTY_TAG);
    }

    /**
     * Uses the same first two resources as the email and SSO problem dialogs, but puts -1 in the
     * third position and forwards the caller's tag.
     */
    public static AlertDialogFragment getHttpFailerDailog(String tag) {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.something_went_wrong, -1, R.string.exit, -1, R.string.ok, tag);
    }

    /**
     * Seven-argument shape with R.string.ok as the only resource after the first two.
     */
    public static AlertDialogFragment getNoEventsDialog(String tag) {
        return AlertDialogFragment.newInstance(R.string.smiley, R.string.good_news, -1, R.string.ok, -1, -1, tag);
    }

    /**
     * Fills every resource position except the fifth. getSSOProblemDialog has the same layout,
     * with the SSO key message and R.string.try_again in place of the email ones.
     */
    public static AlertDialogFragment getEmailAuthCorruptDialog() {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.something_went_wrong, R.string.corrupted_email_auth_key, R.string.exit, -1, R.string.resend_verifcation_email, EMPTY_TAG);
    }

    public static AlertDialogFragment getSSOProblemDialog() {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.something_went_wrong, R.string.corrupted_sso_key, R.string.exit, -1, R.string.try_again, EMPTY_TAG);
    }

    public static AlertDialogFragment getNoAccountsDialog() {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.no_accounts_found, R.string.there_are_no_accounts_for_this_user, R.string.exit, -1, -1, EMPTY_TAG);
    }

    public static AlertDialogFragment getBadGoogleDialog() {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.something_went_wrong, R.string.google_not_responding, R.string.exit, -1, -1, EMPTY_TAG);
    }

    /**
     * Six-argument form: two resources, then R.string.cancel, -1 and the action resource.
     * getUnResolveDialog and the monitor, insights, logout and system settings dialogs follow the
     * same pattern.
     */
    public static AlertDialogFragment getResolveCrashDialog() {
        return AlertDialogFragment.newInstance(R.string.resolve_crash, R.string.resolve_crash_msg, R.string.cancel, -1, R.string.resolve, EMPTY_TAG);
    }

    public static AlertDialogFragment getUnResolveDialog() {
        return AlertDialogFragment.newInstance(R.string.open_crash, R.string.open_crash_msg, R.string.cancel, -1, R.string.re_open, EMPTY_TAG);
    }

    /**
     * The final argument is text, not a tag: the localized prefix with incedice appended directly,
     * so any space between them must come from the resource string.
     */
    public static AlertDialogFragment getFailedToFindIncidentMsg(Context c, String incedice) {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.could_not_find_incident, -1, R.string.ok, -1, -1, c.getString(R.string.unable_to_locate_detail_for_incident) + incedice);
    }

    /**
     * Picks the second resource by isHawthorn; the first resource and the R.string.ok position are
     * the same in both branches.
     */
    public static AlertDialogFragment getHawthornPrefChangedDialog(boolean isHawthorn, Context context) {
        return isHawthorn ?
                AlertDialogFragment.newInstance(R.string.alert_preference_changed, R.string.need_to_login_again_to_use_platform, R.string.ok, -1, -1, EMPTY_TAG) :
                AlertDialogFragment.newInstance(R.string.alert_preference_changed, R.string.need_to_login_again_to_use_legacy, R.string.ok, -1, -1, EMPTY_TAG);
    }

    /**
     * This warning and the three after it share their first two resources and R.string.ok, and
     * differ only in the third resource.
     */
    public static AlertDialogFragment getLegacyAlertDialog() {
        return AlertDialogFragment.newInstance(R.string.nr_warning, R.string.legacy_warning, R.string.legacy_alert_while_new_alerts_enabled, R.string.ok, -1, -1, EMPTY_TAG);
    }

    public static AlertDialogFragment getV3AlertDialog() {
        return AlertDialogFragment.newInstance(R.string.nr_warning, R.string.legacy_warning, R.string.new_alert_while_legacy_alerts_enabled, R.string.ok, -1, -1, EMPTY_TAG);
    }

    public static AlertDialogFragment getTryingToViewV3AlertOnLegacyAccount() {
        return AlertDialogFragment.newInstance(R.string.nr_warning, R.string.legacy_warning, R.string.new_alert_while_on_legacy_account, R.string.ok, -1, -1, EMPTY_TAG);
    }

    public static AlertDialogFragment getTryingToViewLegacyAlertOnHawthornEnabledAccount() {
        return AlertDialogFragment.newInstance(R.string.nr_warning, R.string.legacy_warning, R.string.legacy_alert_while_on_hawthorne_account, R.string.ok, -1, -1, EMPTY_TAG);
    }

    /**
     * Six-argument form with R.string.dimiss followed by two -1 values; the read and fingerprint
     * permission requests use the same shape.
     */
    public static AlertDialogFragment getAccountsPermissionRequestAlert() {
        return AlertDialogFragment.newInstance(R.string.permission_please, R.string.permission_request, R.string.dimiss, -1, -1, EMPTY_TAG);
    }

    public static AlertDialogFragment getReadPermissionRequestAlert() {
        return AlertDialogFragment.newInstance(R.string.permission_please, R.string.read_permission_request, R.string.dimiss, -1, -1, EMPTY_TAG);
    }

    public static AlertDialogFragment getEnableMonitorDialog() {
        return AlertDialogFragment.newInstance(R.string.enable_monitor, R.string.enable_monitor_message, R.string.cancel, -1, R.string.enable, EMPTY_TAG);
    }

    public static AlertDialogFragment getDisableMonitorDialog() {
        return AlertDialogFragment.newInstance(R.string.disable_monitor, R.string.disable_monitor_message, R.string.cancel, -1, R.string.disable, EMPTY_TAG);
    }

    public static AlertDialogFragment getMuteMonitorDialog() {
        return AlertDialogFragment.newInstance(R.string.mute_monitor, R.string.mute_monitor_message, R.string.cancel, -1, R.string.mute, EMPTY_TAG);
    }

    public static AlertDialogFragment getUnmuteMonitorDialog() {
        return AlertDialogFragment.newInstance(R.string.unmute_monitor, R.string.unmute_monitor_message, R.string.cancel, -1, R.string.unmute, EMPTY_TAG);
    }

    /**
     * This factory and the three after it put -1 in the third position and in the last two
     * resource positions, with R.string.dismiss between, and forward the caller's string.
     */
    public static AlertDialogFragment getHttpCrashDetailFailedDialog(String tag) {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.unable_to_locate_crash, -1, R.string.dismiss, -1, -1, tag);
    }

    /**
     * The url goes in the position the neighbouring factories use for a tag.
     */
    public static AlertDialogFragment getCannotGoToLinkAlert(String url) {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.could_not_open_link, -1, R.string.dismiss, -1, -1, url);
    }

    public static AlertDialogFragment getCouldNotResolveCrashDialog(String tag) {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.could_not_resolve_crash, -1, R.string.dismiss, -1, -1, tag);
    }

    public static AlertDialogFragment getCouldNotReOpenCrashDialog(String tag) {
        return AlertDialogFragment.newInstance(R.string.womp_womp, R.string.could_not_reopen_crash, -1, R.string.dismiss, -1, -1, tag);
    }

    public static AlertDialogFragment getInstallInsightsAppToViewDialog() {
        return AlertDialogFragment.newInstance(R.string.view_nrql, R.string.get_insights_message, R.string.cancel, -1, R.string.get_insights, EMPTY_TAG);
    }

    public static AlertDialogFragment getLogoutConfirmationDialog() {
        return AlertDialogFragment.newInstance(R.string.confirm, R.string.logout_confirm_msg, R.string.cancel, -1, R.string.logout, EMPTY_TAG);
    }

    public static AlertDialogFragment getSystemPermissionsDialog() {
        return AlertDialogFragment.newInstance(R.string.settings, R.string.system_settings_message, R.string.cancel, -1, R.string.go_to_system_settings, EMPTY_TAG);
    }

    public static AlertDialogFragment getFingerPrintPermissionRequestAlert() {
        return AlertDialogFragment.newInstance(R.string.permission_please, R.string.fingerprint_permission_request, R.string.dimiss, -1, -1, EMPTY_TAG);
    }

    /**
     * Passes -1 as the second resource and supplies the text as the last argument instead: two
     * localized strings with email between them, joined with no added spaces.
     */
    public static AlertDialogFragment getNoEncryptedPasswordDialog(FragmentActivity activity, String email) {
        return AlertDialogFragment.newInstance(R.string.fingerprint_auth, -1, R.string.cancel, -1, R.string.login, activity.getString(R.string.no_saved_password_for_email) + email + activity.getString(R.string.please_resign_password));
    }
}
