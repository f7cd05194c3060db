/*
 * Shows the healthmap view names in a compact spinner-style list. The adapter is built from a
 * string-array resource and keeps the full labels as its items. The full and short labels are read
 * from resources once in the constructor, and each getView compares the row's full label against
 * them to pick which short label to show.
 */
package com.newrelic.rpm.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.newrelic.rpm.R;

public class HealthmapNavAdapter<T> extends ArrayAdapter {

    String appAndHostFull;
    String hostAndAppFull;
    String filterAndHostFull;

    String appAndHost;
    String hostAndApp;
    String filterAndHost;

    /**
     * Loads the text array and hands layoutStyleId to the constructor, which passes it to
     * ArrayAdapter as the row layout resource. The items stay as the full labels.
     */
    public static HealthmapNavAdapter<CharSequence> createFromResource(Activity activity,
                                                                       int textArrayResId, int layoutStyleId) {
        CharSequence[] strings = activity.getResources().getTextArray(textArrayResId);
        return new HealthmapNavAdapter<>(activity, layoutStyleId, strings);
    }

    /**
     * The textSize argument is passed to ArrayAdapter as its layout resource id. The six strings
     * are fetched here so that getView only compares and sets text.
     */
    public HealthmapNavAdapter(Activity context, int textSize, Object[] objects) {
        super(context, textSize, objects);

        //Store full versions for comparison and short for views
        appAndHostFull = context.getString(R.string.applications_and_related_hosts);
        hostAndAppFull = context.getString(R.string.hosts_and_related_applications);
        filterAndHostFull = context.getString(R.string.filters_sets_and_related_hosts);

        appAndHost = context.getString(R.string.applications_and_related_hosts_short);
        hostAndApp = context.getString(R.string.hosts_and_related_applications_short);
        filterAndHost = context.getString(R.string.filters_sets_and_related_hosts_short);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // Set on every call because recycled rows also come back through this method.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        String title = (String) getItem(position);

        //switch to short versions if necessary
        if(appAndHostFull.equals(title)) {
            textView.setText(appAndHost);
        } else if(hostAndAppFull.equals(title)){
            textView.setText(hostAndApp);
        }else{
            textView.setText(filterAndHost);
        }

        return textView;
    }
}
