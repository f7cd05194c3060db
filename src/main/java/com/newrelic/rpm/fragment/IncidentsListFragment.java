package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.newrelic.rpm.model.core.IncidentModel;

/**
 * Written from its callers in the older activities: they only create this screen through
 * newInstance and name it by its TAG. Nothing in the tree describes the screen's content (only
 * generated pieces naming some fields), so only those members are here.
 */
public class IncidentsListFragment extends Fragment {

    /** Told the incident the user chose (NRMainActivity). */
    public interface Callback {
        void incidentItemSelected(IncidentModel model);
    }

    public static final String TAG = IncidentsListFragment.class.getSimpleName();

    public static IncidentsListFragment newInstance() {
        return new IncidentsListFragment();
    }
}
