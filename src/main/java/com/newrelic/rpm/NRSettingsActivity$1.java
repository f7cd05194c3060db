/*
 * Handles a button press in a dialog owned by NRSettingsActivity. When which is -2 it resets the
 * preference. When which is -1 it records a tracking event for the current shouldUseHawthorne
 * state and then calls login. Any other value does nothing.
 */
package com.newrelic.rpm;

import android.content.DialogInterface;

import com.newrelic.rpm.util.NREventTracker;

import java.util.HashMap;
import java.util.Map;

class NRSettingsActivity$1 implements DialogInterface.OnClickListener {
    final NRSettingsActivity activity;

    NRSettingsActivity$1(NRSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Map<String, Object> data = new HashMap<>();
        switch (which) {
            case -2:
                this.activity.resetPreference();
                break;
            case -1:
                String string;
                // The state is read at click time, so true gives the event "Hawthorn Mobile
                // Setting Change:enabled".
                if (this.activity.mPrefs.shouldUseHawthorne()) {
                    string = "enabled";
                } else {
                    string = "disabled";
                }
                data.put("event", "Hawthorn Mobile Setting Change:" + string);
                NREventTracker.trackEvent(data);
                // login runs only after the event has been recorded.
                this.activity.login();
                break;
        }
    }
}
