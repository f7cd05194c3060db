/*
 * Holds, from class load on, the same ordinal-to-case table as ValueSelectionModeIndexMap (SINGLE
 * 1, MULTI 2, SEARCH 3, EMPTY 4), for switching on an int taken from
 * NrqlFilter.ValueSelectionMode.
 */
package app.filter2;

import com.newrelic.core.nrql.domain.NrqlFilter;

public abstract class ValueSelectionModeMap {
    public static final int[] $SwitchMap$com$newrelic$core$nrql$domain$NrqlFilter$ValueSelectionMode;

    static {
        // Each missing constant's NoSuchFieldError is swallowed, so that slot, and the slot of any
        // constant not listed here, keeps the value 0.
        int[] modes = new int[NrqlFilter.ValueSelectionMode.values().length];
        try {
            modes[NrqlFilter.ValueSelectionMode.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[NrqlFilter.ValueSelectionMode.MULTI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[NrqlFilter.ValueSelectionMode.SEARCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modes[NrqlFilter.ValueSelectionMode.EMPTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$newrelic$core$nrql$domain$NrqlFilter$ValueSelectionMode = modes;
    }
}
