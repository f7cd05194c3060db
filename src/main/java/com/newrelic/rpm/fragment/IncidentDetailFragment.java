/*
 * Shows one incident. onCreate injects the services, finds the current account and works out the
 * incident id, and onCreateView wires the acknowledge button. onViewCreated then asks the service
 * for that incident under the account's id, and loadEvents asks for the events named in
 * mEventParams. updateLayout writes the message and builds the events adapter, so it needs
 * mIncident and mEvents to be set before it runs. Every request is enqueued, so results come back
 * later and the fragment's view may be gone by then.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.IncidentEventsAdapter;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.core.IncidentEvent;
import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.CoreService;

import java.util.List;

import javax.inject.Inject;

/**
 * A legacy incident's detail, opened by NRIncidentDetailActivity with extras_incident_key (a list
 * tap) or extras_incident_id_key (a link or a notification). Written from its callers and its
 * pieces: $2 takes the incident, $3 its events, $1 (the Acknowledge button) and $1$1… the
 * acknowledgement. Only the members those name are here.
 */
public class IncidentDetailFragment extends Fragment {

    public static final String TAG = IncidentDetailFragment.class.getSimpleName();

    /**
     * Null until onCreate calls inject, so nothing may use these before then.
     */
    @Inject CoreService mService;
    @Inject GlobalPreferences mPrefs;
    @Inject NRUser currentUser;

    NRAccount currentAccount;
    IncidentModel mIncident;
    long incidentId;
    String[] mEventParams;
    List<IncidentEvent> mEvents;

    Button mAcknowledgeButton;
    String mAcknowledgedString;
    String mSuccessAcknowledgeString;
    String mAcknowledgeFailedString;
    private TextView mMessage;
    private ListView mEventsList;

    public static IncidentDetailFragment newInstance(Bundle args) {
        IncidentDetailFragment fragment = new IncidentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelicApplication.getInstance().inject(this);
        // onViewCreated and loadEvents both dereference this account to get its id, so a current
        // account must exist when the screen opens.
        currentAccount = ProviderHelper.getCurrentAccount(getActivity().getContentResolver());
        mIncident = getArguments().getParcelable("extras_incident_key");
        // A parcelled incident wins; without one, the id extra is used, and -1 if that extra is
        // missing too. With only extras_incident_id_key = 42, mIncident stays null and incidentId
        // is 42.
        incidentId = mIncident != null ? mIncident.getId() : getArguments().getLong("extras_incident_id_key", -1);
        // The strings are read while the fragment is attached and kept in fields, so later code
        // can use them without asking a context.
        mAcknowledgedString = getString(R.string.incident_acknowledged);
        mSuccessAcknowledgeString = getString(R.string.incident_acknowledge_success);
        mAcknowledgeFailedString = getString(R.string.incident_acknowledge_failed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_incident_detail, container, false);
        mMessage = view.findViewById(R.id.incident_detail_message);
        mEventsList = view.findViewById(R.id.incident_detail_events);
        mAcknowledgeButton = view.findViewById(R.id.incident_detail_acknowledge_button);
        // The listener gets the fragment itself so it can reach the button, the account and the
        // strings above.
        mAcknowledgeButton.setOnClickListener(new IncidentDetailFragment$1(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // enqueue returns at once. Both ids go to the service as decimal strings, so incidentId 42
        // with account 7 is sent as "7" and "42".
        mService.getIncidentById(String.valueOf(currentAccount.getAccountId()), String.valueOf(incidentId)).enqueue(new IncidentDetailFragment$2(this));
    }

    void loadEvents() {
        // mEventParams must hold the event ids before this runs; the request uses the same account
        // id as the incident request.
        mService.getEventsForEventIds(String.valueOf(currentAccount.getAccountId()), mEventParams).enqueue(new IncidentDetailFragment$3(this));
    }

    void updateLayout() {
        // A response can arrive before onCreateView or after the view is destroyed; in that case
        // the fields are not touched.
        if (getView() == null) return;
        mMessage.setText(mIncident.getMessage());
        // mIncident must be non-null here. The adapter gets the agent's name, or null when the
        // incident has no agent.
        mEventsList.setAdapter(new IncidentEventsAdapter(getActivity(), mEvents, getLayoutInflater(), mIncident.getAgent() != null ? mIncident.getAgent().getName() : null));
    }
}
