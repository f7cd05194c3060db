// Stand-in for android.support.v4.content.ContextCompat (support library): hands on to the platform Context calls.
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.io.File;

public class ContextCompat {
    protected ContextCompat() {}

    public static int getColor(Context context, int id) { return context.getColor(id); }
    public static Drawable getDrawable(Context context, int id) { return context.getDrawable(id); }
    public static ColorStateList getColorStateList(Context context, int id) { return context.getColorStateList(id); }
    public static int checkSelfPermission(Context context, String permission) { return context.checkSelfPermission(permission); }
    public static boolean startActivities(Context context, Intent[] intents) { return startActivities(context, intents, null); }

    public static boolean startActivities(Context context, Intent[] intents, Bundle options) {
        context.startActivities(intents, options);
        return true;
    }

    public static void startActivity(Context context, Intent intent, Bundle options) { context.startActivity(intent, options); }
    public static File[] getExternalFilesDirs(Context context, String type) { return context.getExternalFilesDirs(type); }
    public static File getNoBackupFilesDir(Context context) { return context.getNoBackupFilesDir(); }
    public static void startForegroundService(Context context, Intent intent) { context.startForegroundService(intent); }
}
