/*
 * Lets Icepick save and restore a list of HawthornIndexItem objects in an Android Bundle, stored
 * under the given key as a parcelable array list.
 */
package com.newrelic.rpm.util;

import android.os.Bundle;

import com.newrelic.rpm.model.hawthorn.HawthornIndexItem;

import icepick.Bundler;

import java.util.ArrayList;

public class HawthornIndexItemBundler implements Bundler<ArrayList<HawthornIndexItem>> {
	
	@Override
	public void put(String key, ArrayList<HawthornIndexItem> value, Bundle bundle) {
		bundle.putParcelableArrayList(key, value);
	}
	
	@Override
	public ArrayList<HawthornIndexItem> get(String key, Bundle bundle) {
		// Returns null when nothing is stored under the key.
		return bundle.getParcelableArrayList(key);
	}
}
