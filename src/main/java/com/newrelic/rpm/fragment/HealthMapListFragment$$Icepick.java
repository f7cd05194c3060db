/*
 * Writes selected HealthMapListFragment fields into a Bundle and reads them back, so paging
 * position, nav choice and filter survive recreation. Primitive and String fields go through
 * Injector.Helper, which joins each field-name key to the class-name prefix passed to it.
 * selectedFilter is written and read through the HealthmapFilterBundler registered in BUNDLERS.
 * save writes the superclass state before this class's fields, and restore reads it after them.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.model.healthmap.HealthmapFilter;
import com.newrelic.rpm.util.bundler.HealthmapFilterBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HealthMapListFragment$$Icepick<T extends HealthMapListFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap();
    private static final Injector.Helper helper = new Injector.Helper("com.newrelic.rpm.fragment.HealthMapListFragment$$Icepick.", BUNDLERS);

    static {
        // This key must match the one used in save and restore, or putWithBundler and
        // getWithBundler cannot find the bundler for selectedFilter.
        BUNDLERS.put("selectedFilter", new HealthmapFilterBundler());
    }

    @Override
    public void restore(T target, Bundle state) {
        // A null Bundle, as on first creation, leaves every field as it is, including those
        // restored by the superclass.
        if (state != null) {
            target.mOffset = helper.getInt(state, "mOffset");
            target.mTotalItems = helper.getInt(state, "mTotalItems");
            target.isLoading = helper.getBoolean(state, "isLoading");
            target.firstVisibleItem = helper.getInt(state, "firstVisibleItem");
            target.accId = helper.getLong(state, "accId");
            target.entityType = helper.getString(state, "entityType");
            target.selectedFilter = (HealthmapFilter) helper.getWithBundler(state, "selectedFilter");
            super.restore(target, state);
        }
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        helper.putInt(state, "mOffset", target.mOffset);
        helper.putInt(state, "mTotalItems", target.mTotalItems);
        helper.putBoolean(state, "isLoading", target.isLoading);
        helper.putInt(state, "firstVisibleItem", target.firstVisibleItem);
        helper.putLong(state, "accId", target.accId);
        helper.putString(state, "entityType", target.entityType);
        helper.putWithBundler(state, "selectedFilter", target.selectedFilter);
    }
}
