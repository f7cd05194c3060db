/*
 * Saves and restores the screen state fields of NRMeatballzActivity to and from a Bundle for the
 * Icepick library. Each field is stored under its own name. The two time fields and the filter set
 * go through custom bundlers, which are registered once in a static map. A helper built with a
 * class-specific key prefix and that map does the actual reads and writes. save writes the
 * superclass state first, while restore reads it last, so the two methods mirror each other.
 */
package com.newrelic.rpm;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.util.bundler.SearchTermBundler;
import com.newrelic.rpm.util.bundler.TimeBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NRMeatballzActivity$$Icepick<T extends NRMeatballzActivity> extends Injector.Object<T> {
    /**
     * Maps a field key to the bundler that turns its value to and from Bundle form. Only keys
     * listed here can go through getWithBundler or putWithBundler.
     */
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.NRMeatballzActivity$$Icepick.", BUNDLERS);
    static {
        // Both time fields use TimeBundler, so any change to how NRTime is stored applies to both
        // keys at once.
        BUNDLERS.put("time", new TimeBundler());
        BUNDLERS.put("incidentTime", new TimeBundler());
        BUNDLERS.put("selectedFilters", new SearchTermBundler());
    }

    @Override public void restore(T target, Bundle state) {
        // A missing Bundle, such as on a first launch, leaves every field at the value the
        // activity already holds.
        if (state == null) return;
        target.time = H.<NRTime>getWithBundler(state, "time");
        target.incidentTime = H.<NRTime>getWithBundler(state, "incidentTime");
        target.savedHost = H.getParcelable(state, "savedHost");
        // The key must match the one used in save and the one registered with SearchTermBundler,
        // or the filter set comes back without its bundler.
        target.selectedFilters = H.<Set<com.newrelic.rpm.model.meatballz.MeatballSearchTerm>>getWithBundler(state, "selectedFilters");
        target.groupByFilters = (java.util.HashMap<java.lang.String,java.lang.String>) H.getSerializable(state, "groupByFilters");
        target.hostFilter = (java.util.HashMap<java.lang.String,java.lang.String>) H.getSerializable(state, "hostFilter");
        target.savedFilter = H.getParcelable(state, "savedFilter");
        target.lastSelectedTab = H.getInt(state, "lastSelectedTab");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        // The superclass state is written before this class's fields, the reverse of the order in
        // restore.
        super.save(target, state);
        H.putWithBundler(state, "time", target.time);
        H.putWithBundler(state, "incidentTime", target.incidentTime);
        H.putParcelable(state, "savedHost", target.savedHost);
        H.putWithBundler(state, "selectedFilters", target.selectedFilters);
        H.putSerializable(state, "groupByFilters", target.groupByFilters);
        H.putSerializable(state, "hostFilter", target.hostFilter);
        H.putParcelable(state, "savedFilter", target.savedFilter);
        H.putInt(state, "lastSelectedTab", target.lastSelectedTab);
    }
}
