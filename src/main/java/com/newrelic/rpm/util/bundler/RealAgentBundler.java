/*
 * Lets Icepick keep an ArrayList of RealAgent in a Bundle as a parcelable array list under one
 * key.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.cds.RealAgent;

import icepick.Bundler;

import java.util.ArrayList;

public class RealAgentBundler implements Bundler<ArrayList<RealAgent>> {

    @Override
    public void put(String key, ArrayList<RealAgent> value, Bundle bundle) {
        bundle.putParcelableArrayList(key, value);
    }

    @Override
    public ArrayList<RealAgent> get(String key, Bundle bundle) {
        // Returns null if the key is absent.
        return bundle.getParcelableArrayList(key);
    }
}
