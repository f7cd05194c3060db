/*
 * Saves and restores the fragment's two paging counters in a Bundle. save stores the parent's
 * state first and then mOffset and mTotalItems, while restore reads the counters back before the
 * parent restores its own state.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GenericListFragment$$Icepick<T extends GenericListFragment> extends com.newrelic.rpm.fragment.BaseListFragment$$Icepick<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.fragment.GenericListFragment$$Icepick.", BUNDLERS);
    @Override public void restore(T target, Bundle state) {
        // A null bundle means nothing was saved, so the fields keep their current values.
        if(state == null) return;
        target.mOffset = H.getInt(state, "mOffset");
        target.mTotalItems = H.getInt(state, "mTotalItems");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putInt(state, "mOffset", target.mOffset);
        H.putInt(state, "mTotalItems", target.mTotalItems);
    }
}
