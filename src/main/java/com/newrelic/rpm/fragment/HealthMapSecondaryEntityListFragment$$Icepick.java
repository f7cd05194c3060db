/*
 * Saves and restores eight fields of a HealthMapSecondaryEntityListFragment in a Bundle through
 * Icepick's Helper, which is built with a class-qualified key prefix and an empty Bundler map.
 * save and restore use the same key name for each field. The superclass injector writes its state
 * before these fields on save, and reads its state after them on restore.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HealthMapSecondaryEntityListFragment$$Icepick<T extends HealthMapSecondaryEntityListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.fragment.HealthMapSecondaryEntityListFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so every field keeps its current value and the
    // superclass restore is skipped as well.
    if (state == null) return;
    target.mOffset = H.getInt(state, "mOffset");
    target.mTotalItems = H.getInt(state, "mTotalItems");
    target.isLoading = H.getBoolean(state, "isLoading");
    target.totalItemCount = H.getInt(state, "totalItemCount");
    target.firstVisibleItem = H.getInt(state, "firstVisibleItem");
    target.accId = H.getLong(state, "accId");
    target.entityType = H.getString(state, "entityType");
    target.isHostList = H.getBoolean(state, "isHostList");
    // Restoring the parent last mirrors save, where the parent is written first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mOffset", target.mOffset);
    H.putInt(state, "mTotalItems", target.mTotalItems);
    H.putBoolean(state, "isLoading", target.isLoading);
    H.putInt(state, "totalItemCount", target.totalItemCount);
    H.putInt(state, "firstVisibleItem", target.firstVisibleItem);
    H.putLong(state, "accId", target.accId);
    H.putString(state, "entityType", target.entityType);
    H.putBoolean(state, "isHostList", target.isHostList);
  }
}
