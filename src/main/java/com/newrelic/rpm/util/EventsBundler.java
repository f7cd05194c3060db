package com.newrelic.rpm.util;

import android.os.Bundle;

import com.newrelic.rpm.model.core.NREventModel;

import icepick.Bundler;

import java.util.ArrayList;

/*
 * Icepick bundler that stores the events as a parcelable array list
 */
public class EventsBundler implements Bundler<ArrayList<NREventModel>> {

    @Override
    public void put(String key, ArrayList<NREventModel> value, Bundle bundle) {
        // The list is stored as parcelables, so NREventModel must stay Parcelable.
        bundle.putParcelableArrayList(key, value);
    }

    @Override
    public ArrayList<NREventModel> get(String key, Bundle bundle) {
        // Returns null when nothing was stored under key.
        return bundle.getParcelableArrayList(key);
    }
}
