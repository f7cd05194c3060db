/*
 * Saves and restores NRMainActivity's seven @State fields in an Android Bundle, each under its own
 * key, through the shared Injector.Helper. restore copies the values back into the activity and
 * save writes them out; each one also runs the superclass's injector, so state declared higher in
 * the hierarchy goes through the same Bundle.
 */
package com.newrelic.rpm;

import android.os.Bundle;

import com.newrelic.rpm.model.nav.PluginMenuItem;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NRMainActivity$$Icepick<T extends NRMainActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.NRMainActivity$$Icepick.", BUNDLERS);

  /**
   * A null Bundle means there is no saved state, so the fields keep the values they already hold.
   * Otherwise each field is read back under the key it was saved with.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mTitle = H.getString(state, "mTitle");
    target.currentTag = H.getString(state, "currentTag");
    target.incidentsListIsEmpty = H.getBoolean(state, "incidentsListIsEmpty");
    target.isRetrievingData = H.getBoolean(state, "isRetrievingData");
    target.mLastPlugin = (PluginMenuItem) H.getParcelable(state, "mLastPlugin");
    target.shouldInitSavedFilters = H.getBoolean(state, "shouldInitSavedFilters");
    target.mProdId = H.getInt(state, "mProdId");
    super.restore(target, state);
  }

  /**
   * Writes the same seven keys that restore reads. Renaming a field means changing both methods.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mTitle", target.mTitle);
    H.putString(state, "currentTag", target.currentTag);
    H.putBoolean(state, "incidentsListIsEmpty", target.incidentsListIsEmpty);
    H.putBoolean(state, "isRetrievingData", target.isRetrievingData);
    H.putParcelable(state, "mLastPlugin", target.mLastPlugin);
    H.putBoolean(state, "shouldInitSavedFilters", target.shouldInitSavedFilters);
    H.putInt(state, "mProdId", target.mProdId);
  }
}
