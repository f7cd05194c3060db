/*
 * Maps an integer tab type to the list adapter subclass that renders that tab's items. Each
 * adapter is built from the same three inputs: the activity, the data list and the activity's
 * layout inflater. The result is returned as the common CoreListAdapter type, so callers need not
 * know which subclass they got.
 */
package com.newrelic.rpm.util;

import android.app.Activity;

import com.newrelic.rpm.adapter.ApplicationsAdapter;
import com.newrelic.rpm.adapter.BrowsersAdapter;
import com.newrelic.rpm.adapter.CoreListAdapter;
import com.newrelic.rpm.adapter.MobilesAdapter;
import com.newrelic.rpm.adapter.PluginAdapter;
import com.newrelic.rpm.adapter.ServersAdapter;
import com.newrelic.rpm.adapter.SyntheticsAdapter;
import com.newrelic.rpm.adapter.TransactionsAdapter;
import com.newrelic.rpm.model.interfaces.CoreListItem;

import java.util.List;

public class AdapterUtils {
    /**
     * Returns the appropriate subclass of adapter for the given tab type
     *
     * @param forTabType tab type identifier
     * @param fromActivity {@link android.app.Activity}
     * @param dataList {@link java.util.List} of {@link com.newrelic.rpm.model.interfaces.CoreListItem}
     * @return the adapter, an {@link ApplicationsAdapter} for unknown tab types
     */
    public static CoreListAdapter getAdapterForType(int forTabType, Activity fromActivity, List<CoreListItem> dataList) {
        CoreListAdapter ret = null;
        // Only the codes listed below get a dedicated adapter. Codes between them, such as 1008,
        // fall through to the default branch.
        switch (forTabType) {
            case 1003:
                // The activity is passed both as the adapter's context and as the source of its
                // layout inflater.
                ret = new ApplicationsAdapter(fromActivity, dataList, fromActivity.getLayoutInflater());
                break;
            case 1004:
                ret = new TransactionsAdapter(fromActivity, dataList, fromActivity.getLayoutInflater());
                break;
            case 1005:
                ret = new BrowsersAdapter(fromActivity, dataList, fromActivity.getLayoutInflater());
                break;
            case 1006:
                ret = new SyntheticsAdapter(fromActivity, dataList, fromActivity.getLayoutInflater());
                break;
            case 1007:
                ret = new MobilesAdapter(fromActivity, dataList, fromActivity.getLayoutInflater());
                break;
            case 1009:
                ret = new ServersAdapter(fromActivity, dataList, fromActivity.getLayoutInflater());
                break;
            // This code is 10010, five digits, so a value of 1010 would reach the default branch
            // and get an ApplicationsAdapter.
            case 10010:
                ret = new PluginAdapter(fromActivity, dataList, fromActivity.getLayoutInflater());
                break;
            default:
                // This matches case 1003, so an unknown or zero tab type still yields a working
                // adapter and the method never returns null.
                ret = new ApplicationsAdapter(fromActivity, dataList, fromActivity.getLayoutInflater());
        }

        return ret;
    }
}
