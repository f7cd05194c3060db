/*
 * Shows a short message on an activity's UI thread, as a crouton in the caller's style or, on one
 * device model, as a toast. The resource-id overload resolves the string and forwards to the text
 * overload, and the device name is fetched once and cached.
 */
package com.newrelic.rpm.view;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.newrelic.rpm.util.NRUtils;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class NRCrouton {

    /**
     * Cached device name; it stays null until the first message is shown.
     */
    private static String deviceName;

    public static void showText(final AppCompatActivity activity, final String message, final Style style) {

        try {
            activity.runOnUiThread(() -> {

                if (getDeviceName().contains("G900AZKAATT"))
                //On this device a toast is shown instead of a crouton.
                {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                    Crouton.makeText(activity, message, style).show();
                }

            });
        } catch (Exception ee) {
            //Showing a crouton is not essential, so a failure here must not crash the app.
            ee.printStackTrace();
        }
    }

    public static void showText(final AppCompatActivity activity, final int resId, final Style style) {

        // A null or finishing activity is skipped, because getString and the UI-thread post both
        // need a live activity.
        if (activity != null && !activity.isFinishing()) {
            showText(activity, activity.getString(resId), style);
        }
    }

    private static String getDeviceName() {

        if (deviceName == null) {
            deviceName = NRUtils.getDeviceName();
        }

        return deviceName;
    }

}
