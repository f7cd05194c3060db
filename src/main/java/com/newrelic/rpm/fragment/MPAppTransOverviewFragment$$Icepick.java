/*
 * Saves and restores the fragment's selected metric guid in a Bundle, in addition to the state
 * handled by the BaseAppTransFragment saver it extends. The helper prefixes each key with this
 * class's name, which keeps its entries apart from others in the same Bundle.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MPAppTransOverviewFragment$$Icepick<T extends MPAppTransOverviewFragment> extends BaseAppTransFragment$$Icepick<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.fragment.MPAppTransOverviewFragment$$Icepick.", BUNDLERS);


    @Override
    public void restore(T target, Bundle state) {
        // With a null Bundle nothing is restored, not even the superclass fields, because the
        // super call below is skipped as well.
        if (state == null) {
            return;
        }
        target.mCurrentSelectedMetricGuid = H.getString(state, "mCurrentSelectedMetricGuid");
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putString(state, "mCurrentSelectedMetricGuid", target.mCurrentSelectedMetricGuid);
    }
}
