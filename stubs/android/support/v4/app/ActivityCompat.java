// Stand-in for android.support.v4.app.ActivityCompat (support library): hands on to the platform Activity calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {}

    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * This stub calls the API 23 platform method directly, while the library, below API 23,
     * reports results from checkSelfPermission without asking.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void finishAffinity(Activity activity) { activity.finishAffinity(); }
    public static void finishAfterTransition(Activity activity) { activity.finishAfterTransition(); }
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) { activity.startActivityForResult(intent, requestCode, options); }
    public static void recreate(Activity activity) { activity.recreate(); }
}
