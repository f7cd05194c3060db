/*
 * Builds a table once, at class load, from each ErrorState ordinal to a case number from 1 to 6,
 * for use by switch statements over ErrorState.
 */
package domain.errors;

import com.newrelic.domain.entity.ui.model.zennono.ErrorState;

/**
 * Maps each {@link ErrorState} ordinal to a switch case index.
 */
public abstract class ErrorStateSwitchMap {
    public static final int[] $SwitchMap$com$newrelic$domain$entity$ui$model$zennono$ErrorState;

    static {
        // Sized by the enum as loaded at run time, so any ordinal not set below stays 0, which no
        // case number matches.
        int[] map = new int[ErrorState.values().length];
        try {
            // Each entry sits in its own try, so a constant missing from the enum at run time
            // leaves only its slot at 0 instead of failing class initialization.
            map[ErrorState.UNRESOLVED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ErrorState.RESOLVED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ErrorState.IGNORED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ErrorState.ACKNOWLEDGED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ErrorState.CLOSED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ErrorState.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$newrelic$domain$entity$ui$model$zennono$ErrorState = map;
    }
}
