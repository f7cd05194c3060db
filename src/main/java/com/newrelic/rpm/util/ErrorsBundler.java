package com.newrelic.rpm.util;

import android.os.Bundle;

import com.newrelic.rpm.model.core.ErrorModel;

import icepick.Bundler;

import java.util.ArrayList;

/*
 * Icepick bundler that stores the errors as a parcelable array list
 */
public class ErrorsBundler implements Bundler<ArrayList<ErrorModel>> {

    @Override
    public void put(String key, ArrayList<ErrorModel> value, Bundle bundle) {
        // The list is stored as parcelables, so ErrorModel must stay Parcelable.
        bundle.putParcelableArrayList(key, value);
    }

    @Override
    public ArrayList<ErrorModel> get(String key, Bundle bundle) {
        // Returns null when nothing was stored under key.
        return bundle.getParcelableArrayList(key);
    }
}
