/*
 * Saves and restores the overview fragment's message string and filters list in a Bundle with
 * Icepick, the filters going through the SavedMeatballFilterBundler registered under the same key
 * in BUNDLERS.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.util.bundler.SavedMeatballFilterBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MeatballzOverviewFragment$$Icepick<T extends com.newrelic.rpm.fragment.MeatballzOverviewFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  static {
     BUNDLERS.put("filters", new SavedMeatballFilterBundler());
  }

  private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.fragment.MeatballzOverviewFragment$$Icepick.", BUNDLERS);

  /**
   * A null state leaves the target's fields untouched; otherwise the fragment's own fields are
   * restored before the superclass's, while save writes the superclass's first.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.message = H.getString(state, "message");
    target.filters = (ArrayList) H.getWithBundler(state, "filters");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "message", target.message);
    H.putWithBundler(state, "filters", target.filters);
  }
}
