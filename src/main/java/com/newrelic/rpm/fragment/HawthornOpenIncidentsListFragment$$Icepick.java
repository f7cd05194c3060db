/*
 * Saves and restores the open-incidents list fragment's search query and loaded items in a Bundle,
 * so they survive recreation of the fragment. The items list is written and read through a custom
 * bundler registered under the same key that put and get use.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.util.HawthornIndexItemBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HawthornOpenIncidentsListFragment$$Icepick<T extends com.newrelic.rpm.fragment.HawthornOpenIncidentsListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.fragment.HawthornOpenIncidentsListFragment$$Icepick.", BUNDLERS);
  static {
    // This key must match the one passed to putWithBundler and getWithBundler below, so that
    // saving and restoring both use this bundler.
    BUNDLERS.put("items", new HawthornIndexItemBundler());
  }

  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the fields keep their current values and the
    // superclass restore is skipped too.
    if (state == null) {
      return;
    }
    target.initialQuery = H.getCharSequence(state, "initialQuery");
    target.items = (ArrayList) H.getWithBundler(state, "items");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putCharSequence(state, "initialQuery", target.initialQuery);
    H.putWithBundler(state, "items", target.items);
  }
}
