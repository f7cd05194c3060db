package com.newrelic.rpm;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.fragment.AlertDialogFragment;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.NRAlertUtils;
import com.newrelic.rpm.util.NREventTracker;

/**
 * Written from its callers in the older activities: the base of NRMainActivity, NRCrashActivity,
 * NRIncidentDetailActivity, NRMeatballzActivity and NRDetailActivity (their injectors hand the
 * members of "members/com.newrelic.rpm.BaseNRActivity" on to it), with the helpers they call.
 */
public abstract class BaseNRActivity extends AppCompatActivity {

    /** The app's preferences, as each activity has them injected. */
    protected abstract GlobalPreferences getPrefs();

    /**
     * The dialog a failed request shows; its message carries the failure (the error's message, or
     * the HTTP status of the response).
     */
    public AlertDialogFragment getDialogFragment(HttpFailedEvent event) {
        String msg = "empty_ex";
        if (event.getError() != null && event.getError().getMessage() != null) {
            msg = event.getError().getMessage();
        } else if (event.getResponse() != null) {
            msg = event.getResponse().code() + " " + event.getResponse().message();
        }
        return NRAlertUtils.getHttpFailerDailog(msg);
    }

    public void recordEvent(String event) {
        NREventTracker.trackEvent(event);
    }

    /**
     * Starts the installed app with the given package name; false when it is not installed.
     */
    public boolean openApp(ContentResolver resolver, Activity activity, String packageName, boolean isStaging) {
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return false;
        }
        activity.startActivity(launchIntent);
        return true;
    }
}
