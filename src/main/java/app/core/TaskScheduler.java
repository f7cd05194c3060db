/*
 * Declares two boolean operations: a check on a component with a string, and one taking a
 * OneoffTask.
 */
package app.core;

import android.content.ComponentName;

import com.google.android.gms.gcm.OneoffTask;

public interface TaskScheduler {
    boolean isEnabled(ComponentName componentName, String str);

    boolean schedule(OneoffTask oneoffTask);
}
