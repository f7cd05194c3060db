/*
 * Builds, once at class load, a table indexed by NetworkType ordinal that maps WIFI to 1 and
 * leaves every other type at 0.
 */
package app.network;

import com.newrelic.common.network.NetworkType;

public abstract class NetworkTypeSwitchMap {
    public static final int[] $SwitchMap$com$newrelic$common$network$NetworkType;

    static {
        int[] mapping = new int[NetworkType.values().length];
        // If WIFI is missing at run time, the NoSuchFieldError is swallowed and the table stays
        // all zeros.
        try {
            mapping[NetworkType.WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$newrelic$common$network$NetworkType = mapping;
    }
}
