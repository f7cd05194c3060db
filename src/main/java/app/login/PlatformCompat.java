/*
 * Static wrappers around Android platform calls: the SDK extension version for API level 30, the
 * process's recorded exit reasons, and the light status bar flag.
 */
package app.login;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class PlatformCompat {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and maxNum 0 request every recorded exit reason for the calling
        // package.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void clearLightStatusBar(WindowInsetsController windowInsetsController) {
        // 8 is APPEARANCE_LIGHT_STATUS_BARS; the mask limits the change to that flag, so value 0
        // clears it and 8 sets it.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setLightStatusBar(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
