/*
 * Saves and restores the incidents list fragment's search query and loaded items in Android state
 * bundles through Icepick. The static helper prefixes every bundle key with this class's name. The
 * items list goes through a custom bundler registered under "items". save writes the superclass
 * state before its own fields, while restore reads its own fields first and then delegates upward.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.util.HawthornIndexItemBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HawthornAllIncidentsListFragment$$Icepick<T extends HawthornAllIncidentsListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H;
  static {
  BUNDLERS.put("items", new HawthornIndexItemBundler());
  H = new Injector.Helper("com.newrelic.rpm.fragment.HawthornAllIncidentsListFragment$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    // With no bundle there is nothing to read, so both fields keep whatever values they already
    // hold.
    if (state == null) {
      return;
    }
    target.aInitialQuery = H.getCharSequence(state, "aInitialQuery");
    target.items = (ArrayList) H.getWithBundler(state, "items");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putCharSequence(state, "aInitialQuery", target.aInitialQuery);
    H.putWithBundler(state, "items", target.items);
  }
}
