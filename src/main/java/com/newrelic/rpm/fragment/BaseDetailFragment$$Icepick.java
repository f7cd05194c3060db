/*
 * Saves and restores four BaseDetailFragment fields in a Bundle across state changes. save writes
 * the NRTime through the bundler registered for key "time" and writes the boolean and two strings
 * directly, and restore reads the same keys back.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.util.bundler.TimeBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseDetailFragment$$Icepick<T extends BaseDetailFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H;
  static {
      // Only "time" gets a bundler; the other three fields use the helper's typed put and get
      // calls.
      BUNDLERS.put("time", new TimeBundler());
      H = new Injector.Helper("com.newrelic.rpm.fragment.BaseDetailFragment$$Icepick.", BUNDLERS);
    }

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep their current values.
    if (state == null) {
      return;
    }
    target.time = (NRTime) H.getWithBundler(state, "time");
    target.isFromIncident = H.getBoolean(state, "isFromIncident");
    target.endTime = H.getString(state, "endTime");
    target.lastSelectedTime = H.getString(state, "lastSelectedTime");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "time", target.time);
    H.putBoolean(state, "isFromIncident", target.isFromIncident);
    H.putString(state, "endTime", target.endTime);
    H.putString(state, "lastSelectedTime", target.lastSelectedTime);
  }
}
