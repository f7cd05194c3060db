/*
 * Reports connectivity through the injected context's ConnectivityManager, by checking the active
 * network's state.
 */
package com.newrelic.rpm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

public class NetworkUtils {

    private final Context mContext;

    @Inject
    public NetworkUtils(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isNotOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // No active network counts as offline. A network that is still connecting counts as
        // online.
        boolean connected = networkInfo == null ? false : networkInfo.isConnectedOrConnecting();

        return !connected;
    }


}
