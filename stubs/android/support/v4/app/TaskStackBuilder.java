// Stand-in for android.support.v4.app.TaskStackBuilder (support library): a list of intents (with their declared parent
// activities) started together as a back stack.
package android.support.v4.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable<Intent> {
    private final ArrayList<Intent> intents = new ArrayList<>();
    private final Context context;

    private TaskStackBuilder(Context context) {
        this.context = context;
    }

    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    public TaskStackBuilder addNextIntent(Intent nextIntent) {
        intents.add(nextIntent);
        return this;
    }

    public TaskStackBuilder addNextIntentWithParentStack(Intent nextIntent) {
        ComponentName target = nextIntent.getComponent();
        if (target == null) target = nextIntent.resolveActivity(context.getPackageManager());
        if (target != null) addParentStack(target);
        addNextIntent(nextIntent);
        return this;
    }

    /**
     * Reads the parent only through NavUtils, whereas the support library first asks an activity
     * that implements SupportParentable for its parent intent.
     */
    public TaskStackBuilder addParentStack(Activity sourceActivity) {
        Intent parent = NavUtils.getParentActivityIntent(sourceActivity);
        if (parent != null) {
            ComponentName target = parent.getComponent();
            if (target == null) target = parent.resolveActivity(context.getPackageManager());
            addParentStack(target);
            addNextIntent(parent);
        }
        return this;
    }

    public TaskStackBuilder addParentStack(Class<?> sourceActivityClass) {
        return addParentStack(new ComponentName(context, sourceActivityClass));
    }

    public TaskStackBuilder addParentStack(ComponentName sourceActivityName) {
        int insertAt = intents.size();
        try {
            String parent = NavUtils.getParentActivityName(context, sourceActivityName);
            while (parent != null) {
                ComponentName component = new ComponentName(context, parent);
                intents.add(insertAt, new Intent().setComponent(component));
                parent = NavUtils.getParentActivityName(context, component);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public int getIntentCount() { return intents.size(); }
    public Intent editIntentAt(int index) { return intents.get(index); }

    @Override
    public Iterator<Intent> iterator() { return intents.iterator(); }

    public Intent[] getIntents() {
        Intent[] out = new Intent[intents.size()];
        if (out.length == 0) return out;
        out[0] = new Intent(intents.get(0)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        for (int i = 1; i < out.length; i++) out[i] = new Intent(intents.get(i));
        return out;
    }

    public void startActivities() { startActivities(null); }

    public void startActivities(Bundle options) {
        if (intents.isEmpty()) throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        context.startActivities(getIntents(), options);
    }

    public PendingIntent getPendingIntent(int requestCode, int flags) { return getPendingIntent(requestCode, flags, null); }

    public PendingIntent getPendingIntent(int requestCode, int flags, Bundle options) {
        if (intents.isEmpty()) throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        // Adds FLAG_IMMUTABLE when neither mutability flag is given, whereas the support library
        // passes the flags on unchanged.
        if ((flags & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) == 0) flags |= PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivities(context, requestCode, getIntents(), flags, options);
    }
}
