/*
 * Static Android view helpers: alpha setting, two cached card layout parameter objects, display
 * density, integer width scaling, a dialog guard based on activity state and foreground status,
 * and a width setter for views inside a RelativeLayout. Only the cached layout fields hold shared
 * state.
 */
package com.newrelic.rpm.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

public class NRViewUtils {

    /**
     * Applies one alpha to each view given. No views means nothing happens, and a null element
     * throws a NullPointerException.
     */
    public static void setAlpha(float alpha, View... views) {
        for (View v : views) {
            v.setAlpha(alpha);
        }
    }

    /**
     * Built on first request and then reused, so every caller gets the same object, and a change
     * made through one caller affects all views holding it.
     */
    private static LinearLayout.LayoutParams topCardParams;
    private static LinearLayout.LayoutParams bottomCardParams;



    /**
     * The context matters only on the first call, where it turns the 10 dp top margin into pixels.
     * Later calls return the cached object whatever context is passed.
     */
    public static LinearLayout.LayoutParams getTopCardParam(Context context) {
        if (topCardParams == null) {
            topCardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);

            topCardParams.weight = 1f;
            topCardParams.gravity = Gravity.CENTER;
            topCardParams.setMargins(0, NRUtils.dpToPx(context, 10), 0, 0);
        }

        return topCardParams;
    }

    public static LinearLayout.LayoutParams getBottomCardParam(Context context) {
        if (bottomCardParams == null) {
            bottomCardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);

            bottomCardParams.weight = 1f;
            bottomCardParams.gravity = Gravity.CENTER;
            bottomCardParams.setMargins(0, 0, 0, NRUtils.dpToPx(context, 10));
        }

        return bottomCardParams;
    }


    /**
     * Logical density factor, for example 1.0 on a 160 dpi baseline screen.
     */
    public static float getDisplayDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Scales width90 by viewWidth / screenWidth. For example, 540 * 900 / 1080 gives 450. A
     * viewWidth of 0 returns 0, a screenWidth of 0 or less returns width90 unchanged, and any
     * other result is at least 1.
     */
    public static synchronized int getSizeIntAsPercent(int viewWidth, int screenWidth, int width90) {
        if (viewWidth == 0) {
            return viewWidth;
        }
        if (screenWidth <= 0) {
            return width90;
        }
        // The product is divided as integers before rounding, so the quotient is truncated. For
        // example, 7 * 10 / 3 gives 23.
        int newWidth90 = Math.round((viewWidth * width90) / screenWidth);
        if (newWidth90 <= 0) {
            newWidth90 = 1;
        }
        return newWidth90;
    }

    public static boolean canShowDialog(Activity activity) {
        // Allows a dialog only when the activity exists, isn't finishing, has a window and its
        // package's process runs in the foreground.
        if (activity != null && !activity.isFinishing() && activity.getWindow() != null) {
            if (isAppOnForeground(activity, activity.getPackageName()))
                return true;
        }
        return false;
    }

    /**
     * Method checks if the app is in the foreground or not
     */
    public static boolean isAppOnForeground(Context context, String appPackageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as not being in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Matches only a process whose name equals the package name exactly and whose
            // importance is foreground.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(appPackageName)) {
                return true;
            }
        }
        return false;
    }

    private static RelativeLayout.LayoutParams transListItemParams;

    public static void setTransListItemBackgroundWidth(View view, int cardWidth, double percentValue1, double percentValue2) {
        // The view's params must be RelativeLayout params, otherwise this cast throws a
        // ClassCastException.
        transListItemParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        transListItemParams.width = getWidth(cardWidth, percentValue1, percentValue2);
        view.setLayoutParams(transListItemParams);
    }

    private static int getWidth(int cardWidth, double percentValue1, double percentValue2) {
        // Computes cardWidth * percentValue2 / percentValue1 and rounds. For example, 600 with 100
        // and 25 gives 150.
        return (int) Math.round((percentValue2 * cardWidth) / percentValue1);
    }

}
