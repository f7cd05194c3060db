/*
 * Builds, once at class load, a table indexed by Lifecycle.Event ordinal. It maps ON_RESUME to 1
 * and ON_PAUSE to 2, and every other event stays 0.
 */
package app.lifecycle.analytics;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Catching NoSuchFieldError leaves a slot at 0 if the constant is absent at run time,
        // instead of failing class initialisation.
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
