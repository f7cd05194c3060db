/*
 * Writes two list-fragment fields into a Bundle through Icepick and reads them back. save() lets
 * the superclass write its fields first, then stores currentType as an int and currentQuery
 * through IndexQueryBundler. restore() reads both under the same keys and then delegates upward.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.util.bundler.IndexQueryBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseListFragment$$Icepick<T extends BaseListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER;

  static {
    BUNDLERS.put("currentQuery", new IndexQueryBundler());
    // Keys are prefixed with this class name so they do not clash with other entries in the same
    // Bundle.
    HELPER = new Injector.Helper("com.newrelic.rpm.fragment.BaseListFragment$$Icepick.", BUNDLERS);
  }

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle leaves the fields and the superclass's fields unchanged.
    if (state == null) return;
    target.currentType = HELPER.getInt(state, "currentType");
    target.currentQuery = (java.util.Map) HELPER.getWithBundler(state, "currentQuery");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putInt(state, "currentType", target.currentType);
    HELPER.putWithBundler(state, "currentQuery", target.currentQuery);
  }
}
