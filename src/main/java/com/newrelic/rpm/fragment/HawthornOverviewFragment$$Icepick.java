/*
 * Saves and restores the overview fragment's acknowledge permission flag and incident id in a
 * Bundle when the fragment is recreated. No custom bundlers are registered, so the map stays empty
 * and both values go through the helper's plain boolean and string methods.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HawthornOverviewFragment$$Icepick<T extends com.newrelic.rpm.fragment.HawthornOverviewFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.fragment.HawthornOverviewFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // Without saved state the fields keep their defaults and the superclass restore is skipped.
    if (state == null) {
      return;
    }
    target.canAcknowlege = H.getBoolean(state, "canAcknowlege");
    target.mIncidentId = H.getString(state, "mIncidentId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "canAcknowlege", target.canAcknowlege);
    H.putString(state, "mIncidentId", target.mIncidentId);
  }
}
