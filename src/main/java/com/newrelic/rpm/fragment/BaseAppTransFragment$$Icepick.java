/*
 * Saves and restores BaseAppTransFragment's time, isFromIncident, endTime and lastSelectedTime
 * through a Bundle. The NRTime goes through the TimeBundler registered under "time", and the other
 * values are stored as a boolean and strings. The Helper prefixes each key with this class's name,
 * which keeps these entries apart in the shared Bundle.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.util.bundler.TimeBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseAppTransFragment$$Icepick<T extends BaseAppTransFragment> extends Injector.Object<T> {
  private static final Map<String,Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.fragment.BaseAppTransFragment$$Icepick.", BUNDLERS);
  static {
    BUNDLERS.put("time", new TimeBundler());

  }

  @Override public void restore(T target, Bundle state) {
    // A null state, as on first creation, leaves all fields at their current values.
    if (state == null) {
      return;
    }
    target.time = (NRTime) H.getWithBundler(state, "time");
    target.isFromIncident = H.getBoolean(state, "isFromIncident");
    target.endTime = H.getString(state, "endTime");
    target.lastSelectedTime = H.getString(state, "lastSelectedTime");
    // Superclass state is restored after this class's fields, and save calls super first, so the
    // two Bundle passes mirror each other.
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
