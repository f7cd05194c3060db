/*
 * Saves and restores the four stateful fields of HealthmapFilterListFragment in a Bundle. The
 * long, the boolean and the string go through the Helper's typed accessors. selectedFilter is a
 * HealthmapFilter, so it goes through the HealthmapFilterBundler registered under its key in the
 * static block. As in similar injectors, the superclass state wraps these fields, written first
 * and read last.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.model.healthmap.HealthmapFilter;
import com.newrelic.rpm.util.bundler.HealthmapFilterBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HealthmapFilterListFragment$$Icepick<T extends HealthmapFilterListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H;
  static {
    // This key has to match the one used by putWithBundler and getWithBundler, or the filter field
    // has no Bundler to serialize it.
    BUNDLERS.put("selectedFilter", new HealthmapFilterBundler());
    H = new Injector.Helper("com.newrelic.rpm.fragment.HealthmapFilterListFragment$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.accId = H.getLong(state, "accId");
    target.initialChange = H.getBoolean(state, "initialChange");
    target.type = H.getString(state, "type");
    // The cast relies on the Bundler returning a HealthmapFilter, or null, for this key.
    target.selectedFilter = (HealthmapFilter) H.getWithBundler(state, "selectedFilter");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putLong(state, "accId", target.accId);
    H.putBoolean(state, "initialChange", target.initialChange);
    H.putString(state, "type", target.type);
    H.putWithBundler(state, "selectedFilter", target.selectedFilter);
  }
}
