/*
 * Copies the fragment's persisted fields into a Bundle and back under one fixed key per field,
 * sending the events list through a custom bundler and every other field through typed helper
 * calls. save writes the superclass's state first and then these fields, while restore reads these
 * fields first and then the superclass's. Each key string in save must match its twin in restore,
 * or that field is not brought back from what was saved.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.util.bundler.MeatballzEventsListBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MeatballzEventsFragment$$Icepick<T extends MeatballzEventsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H;

  static {
    // Only the events list needs a custom bundler, and it is registered under the same "events"
    // key that save and restore use.
    BUNDLERS.put("events", new MeatballzEventsListBundler());
    H = new Injector.Helper("com.newrelic.rpm.fragment.MeatballzEventsFragment$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so the fields keep whatever onCreate assigned them.
    if (state == null) return;
    target.events = (ArrayList<HashMap<String, String>>) H.getWithBundler(state, "events");
    target.isLoading = H.getBoolean(state, "isLoading");
    target.totalItemCount = H.getInt(state, "totalItemCount");
    target.firstVisibleItem = H.getInt(state, "firstVisibleItem");
    target.isEndless = H.getBoolean(state, "isEndless");
    target.startTime = H.getLong(state, "startTime");
    target.endTime = H.getLong(state, "endTime");
    target.searchTerm = H.getString(state, "searchTerm");
    target.originalStartTime = H.getLong(state, "originalStartTime");
    target.currentType = H.getInt(state, "currentType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "events", target.events);
    H.putBoolean(state, "isLoading", target.isLoading);
    H.putInt(state, "totalItemCount", target.totalItemCount);
    H.putInt(state, "firstVisibleItem", target.firstVisibleItem);
    H.putBoolean(state, "isEndless", target.isEndless);
    H.putLong(state, "startTime", target.startTime);
    H.putLong(state, "endTime", target.endTime);
    H.putString(state, "searchTerm", target.searchTerm);
    H.putLong(state, "originalStartTime", target.originalStartTime);
    H.putInt(state, "currentType", target.currentType);
  }
}
