// Stand-in for android.support.v4.app.NavUtils (support library): the parent activity declared in the manifest
// (android:parentActivityName or the PARENT_ACTIVITY meta-data).
package android.support.v4.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public final class NavUtils {
    public static final String PARENT_ACTIVITY = "android.support.PARENT_ACTIVITY";

    private NavUtils() {}

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        ActivityInfo info = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
        if (info.parentActivityName != null) return info.parentActivityName;
        if (info.metaData == null) return null;
        String parent = info.metaData.getString(PARENT_ACTIVITY);
        if (parent != null && parent.startsWith(".")) parent = context.getPackageName() + parent;
        return parent;
    }

    public static String getParentActivityName(Activity activity) {
        try {
            return getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Intent getParentActivityIntent(Activity activity) {
        String parent = getParentActivityName(activity);
        if (parent == null) return null;
        // This always builds a plain component intent. The library first asks
        // Activity.getParentActivityIntent where the platform has it, and uses
        // Intent.makeMainActivity when the parent has no parent of its own.
        return new Intent().setComponent(new ComponentName(activity, parent));
    }

    public static Intent getParentActivityIntent(Context context, Class<?> sourceActivityClass) throws PackageManager.NameNotFoundException {
        String parent = getParentActivityName(context, new ComponentName(context, sourceActivityClass));
        if (parent == null) return null;
        return new Intent().setComponent(new ComponentName(context, parent));
    }

    public static boolean shouldUpRecreateTask(Activity sourceActivity, Intent targetIntent) {
        return sourceActivity.shouldUpRecreateTask(targetIntent);
    }

    public static void navigateUpFromSameTask(Activity sourceActivity) {
        Intent up = getParentActivityIntent(sourceActivity);
        if (up == null) throw new IllegalArgumentException("Activity " + sourceActivity.getClass().getSimpleName() + " does not have a parent activity name specified.");
        navigateUpTo(sourceActivity, up);
    }

    public static void navigateUpTo(Activity sourceActivity, Intent upIntent) {
        // Always clears to the top, starts the intent and finishes the activity; the library hands
        // this to Activity.navigateUpTo where the platform has it.
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        sourceActivity.startActivity(upIntent);
        sourceActivity.finish();
    }
}
