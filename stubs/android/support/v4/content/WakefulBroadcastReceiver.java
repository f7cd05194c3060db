// Stand-in for android.support.v4.content.WakefulBroadcastReceiver (support library): starts a service for a broadcast;
// no wake lock is held (nothing sleeps here), the started services are counted until completeWakefulIntent.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
    private static final String EXTRA_WAKE_LOCK_ID = "android.support.content.wakelockid";
    private static int nextId = 1;
    private static final java.util.Set<Integer> active = new java.util.HashSet<>();

    public static synchronized ComponentName startWakefulService(Context context, Intent intent) {
        int id = nextId++;
        intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
        ComponentName comp = context.startService(intent);
        if (comp != null) active.add(id);
        return comp;
    }

    public static synchronized boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        return id != 0 && active.remove(id);
    }
}
