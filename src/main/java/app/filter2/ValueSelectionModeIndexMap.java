/*
 * Builds, once at class load, a table from each NrqlFilter.ValueSelectionMode ordinal to a fixed
 * case number (SINGLE 1, MULTI 2, SEARCH 3, EMPTY 4), so callers can switch on an int instead of
 * on the enum.
 */
package app.filter2;

import com.newrelic.core.nrql.domain.NrqlFilter;

public abstract class ValueSelectionModeIndexMap {
    public static final int[] $SwitchMap$com$newrelic$core$nrql$domain$NrqlFilter$ValueSelectionMode;

    static {
        // The table is sized by the enum's constant count at runtime. A listed constant missing at
        // runtime raises NoSuchFieldError, which is swallowed, so its slot stays 0, as does the
        // slot of any constant not listed.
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
