/*
 * Carries the fragment's hostName across a saved-state Bundle through Icepick's helper, which
 * stores it under a key prefixed with the class name given to the Helper. restore returns early on
 * a null bundle, as on first creation, and leaves hostName untouched; otherwise it reads its own
 * field before chaining to the superclass injector, while save chains first.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MeatballzHostsFragment$$Icepick<T extends MeatballzHostsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.fragment.MeatballzHostsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.hostName = H.getString(state, "hostName");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "hostName", target.hostName);
  }
}
