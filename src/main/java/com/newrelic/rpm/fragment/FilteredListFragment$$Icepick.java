/*
 * Saves FilteredListFragment's five @State fields into a Bundle and reads them back, so they
 * survive when the fragment is recreated. Primitive and Serializable fields use the Helper's typed
 * getters and putters. filteredItems and query go through the bundlers registered in BUNDLERS
 * under those same key names.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.util.bundler.CoreListItemBundler;
import com.newrelic.rpm.util.bundler.IndexQueryBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FilteredListFragment$$Icepick<T extends FilteredListFragment> extends Injector.Object<T> {
  /**
   * Maps a field name to the bundler that converts it, so each key here must match the key used in
   * the getWithBundler and putWithBundler calls below.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  static {
    BUNDLERS.put("filteredItems", new CoreListItemBundler());
    BUNDLERS.put("query", new IndexQueryBundler());
  }
  private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.fragment.FilteredListFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means a fresh start, so every field keeps its current value and the superclass
    // restore is skipped as well.
    if (state == null) {
      return;
    }
    target.idsToDisplay = (java.util.HashSet<java.lang.Long>) H.getSerializable(state, "idsToDisplay");
    target.isFromRollup = H.getBoolean(state, "isFromRollup");
    target.mProdId = H.getInt(state, "mProdId");
    target.filteredItems = (java.util.List<com.newrelic.rpm.model.interfaces.CoreListItem>) H.getWithBundler(state, "filteredItems");
    target.query = (java.util.HashMap<java.lang.String, java.lang.String>) H.getWithBundler(state, "query");
    // Superclass fields are restored after this class's fields, while save writes the superclass
    // first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "idsToDisplay", target.idsToDisplay);
    H.putBoolean(state, "isFromRollup", target.isFromRollup);
    H.putInt(state, "mProdId", target.mProdId);
    H.putWithBundler(state, "filteredItems", target.filteredItems);
    H.putWithBundler(state, "query", target.query);
  }
}
