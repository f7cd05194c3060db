/*
 * Saves and restores the fragment's agents, filterId, language and filterHostName fields in a
 * Bundle, and chains to the base detail fragment for inherited state. All four keys go through one
 * shared helper, so a key used in save must match the one used in restore.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.model.cds.RealAgent;
import com.newrelic.rpm.util.bundler.RealAgentBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MPAppDetailFragment$$Icepick<T extends MPAppDetailFragment> extends com.newrelic.rpm.fragment.BaseDetailFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H;
  static {
    // Only the agents list has a custom bundler; the other three fields go through the helper's
    // plain long and string methods.
    BUNDLERS.put("agents", new RealAgentBundler());
    H = new Injector.Helper("com.newrelic.rpm.fragment.MPAppDetailFragment$$Icepick.", BUNDLERS);
  }
  @SuppressWarnings({"unchecked", "deprecation"})
  @Override public void restore(T target, Bundle state) {
    // With no saved state the fields keep whatever values they already hold, and the base class is
    // not restored either.
    if (state == null) {
      return;
    }
    // A missing "agents" entry comes back as whatever the bundler yields for it, so agents can be
    // null after a restore; onStart then loads the agents again.
    target.agents = (ArrayList<RealAgent>) H.getWithBundler(state, "agents");
    target.filterId = H.getLong(state, "filterId");
    target.language = H.getString(state, "language");
    target.filterHostName = H.getString(state, "filterHostName");
    super.restore(target, state);
  }
  @SuppressWarnings({"unchecked", "deprecation"})
  @Override public void save(T target, Bundle state) {
    // The base fields are written first, and restore reads them last, after the subclass fields.
    super.save(target, state);
    H.putWithBundler(state, "agents", target.agents);
    H.putLong(state, "filterId", target.filterId);
    H.putString(state, "language", target.language);
    H.putString(state, "filterHostName", target.filterHostName);
  }
}
