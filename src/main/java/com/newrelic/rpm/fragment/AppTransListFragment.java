/*
 * Shows one application's transactions in a RecyclerView, with a dropdown for choosing the sort
 * order. onCreate reads the app id, an optional preloaded AppTransModel, the name and the sort key
 * from the arguments. When no model was passed, onViewCreated asks ApplicationDAO for the list,
 * and the answer arrives as a TransListRetrievedEvent on the main thread. That handler sets up the
 * sort dropdown and refreshes the adapter. A new sort choice or an NRTimeSelectedEvent starts
 * another request with the current sort key and the base class's lastSelectedTime, and the loading
 * indicator stays visible until the event returns.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.AppTransRecyclerAdapter;
import com.newrelic.rpm.adapter.SortByAdapter;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.ApplicationDAO;
import com.newrelic.rpm.event.cds.NRTimeSelectedEvent;
import com.newrelic.rpm.event.core.TransListRetrievedEvent;
import com.newrelic.rpm.event.core.TransMetricSelectedEvent;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.core.AppTransModel;
import com.newrelic.rpm.model.core.SortByModel;
import com.newrelic.rpm.model.core.TransTransaction;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.view.RecyclerItemClickListener;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppTransListFragment extends BaseAppTransFragment {
    public static final String TAG = AppTransListFragment.class.getName();

    @Inject
    ApplicationDAO mAppDAO;
    @BindView(R.id.app_trans_list)
    RecyclerView mRecycler;
    @BindView(R.id.list_empty_text)
    View mEmptyImage;
    @BindView(R.id.list_progress_spinner)
    AVLoadingIndicatorView mSpinner;
    @BindView(R.id.apptrans_sortby)
    Spinner mSortbySpinner;

    private AppTransRecyclerAdapter mAdapter;
    String mCurrentSortBy;
    private SortByAdapter mSortAdapter;
    private AppTransModel mTransModel;
    long mAppId;
    String mAppName;
    boolean sendTap;

    /**
     * The caller needs to pass a bundle, because onCreate reads each of its keys through
     * getArguments().
     */
    public static AppTransListFragment newInstance(Bundle extras) {
        AppTransListFragment appTransFragment = new AppTransListFragment();
        if (null != extras) {
            appTransFragment.setArguments(extras);
        }
        return appTransFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NewRelic.startInteraction(getClass().getSimpleName());

        // Injection has to come before any request, since it sets mAppDAO here and also sets the
        // base-class fields such as the bus.
        NewRelicApplication.getInstance().inject(this);

        // grab the app id
        mAppId = getArguments().getLong("extras_app_id");

        // grab any passed data
        mTransModel = getArguments().getParcelable("translist_key");

        // grab the app name and sort order
        mAppName = getArguments().getString("app_name_key");
        mCurrentSortBy = getArguments().getString("sortby_key");

        // default to sorting by throughput
        if (mCurrentSortBy == null) {
            // When no sort key was passed, throughput is used, and later requests reuse this key
            // until the dropdown changes it.
            mCurrentSortBy = "throughput";
        }

        // A retained instance keeps mAdapter and mTransModel across configuration changes, and
        // onCreate does not run again in that case, while the view methods do.
        setRetainInstance(true);
        setHasOptionsMenu(false);
        sendTap = false;

        // mTransModel is null here when no list was passed, and the adapter is filled later
        // through updateList.
        mAdapter = new AppTransRecyclerAdapter(getActivity(), mTransModel, getActivity().getLayoutInflater());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apptrans_recylerview, container, false);

        // Binding has to happen before onViewCreated, because that method touches mSpinner,
        // mRecycler and mSortbySpinner.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tracker tracker = ((NewRelicApplication) getActivity().getApplication()).getTracker(
                TrackerName.RPM_TRACKER);
        tracker.setScreenName("application transactions list screen");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        mSpinner.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.apm_teal));

        // Guards the case where the view is rebuilt but mAdapter is missing, so the RecyclerView
        // always gets an adapter.
        if (mAdapter == null) {
            mAdapter = new AppTransRecyclerAdapter(getActivity(), mTransModel, getActivity().getLayoutInflater());
        }

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        // Maps the tapped position to its transaction and posts it with the current name, model,
        // lastSelectedTime and app id, so a listener elsewhere can open that metric.
        mRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (clickedView, position) -> {
            TransTransaction transaction = mAdapter.getItem(position);
            EventBus.getDefault().post(new TransMetricSelectedEvent(transaction, mAppName, mTransModel, lastSelectedTime, mAppId));
        }));

        // hide spinner until we receive a sort by/trans list
        if (mTransModel != null) { //we already have trans list
            // This path leaves mSortAdapter null and always selects index 0, so a later
            // TransListRetrievedEvent will still build a new sort adapter and select by
            // getSortByIndex.
            mSortbySpinner.setAdapter(new SortByAdapter(getActivity(), mTransModel, getActivity().getLayoutInflater()));
            mSortbySpinner.setSelection(0, true);
            mSortbySpinner.setOnItemSelectedListener(mSortByListener);
            mSortbySpinner.setVisibility(View.VISIBLE);
            hideSpinner();
        } else {
            // With no data, the sort dropdown stays hidden and the loading indicator keeps showing
            // until the event handler hides it.
            mSortbySpinner.setVisibility(View.GONE); //hide sortbyspinner and show loading indicator.
            // With no list passed, the list is requested with the current sort key, and the result
            // comes back through onEventMainThread.
            mAppDAO.getTransactionListForAppId(mAppId, mAppName, NRDateUtils.getCurrentTimeAsEndTime(), lastSelectedTime, mCurrentSortBy);
        }

        sendTap = true;
    }

    /**
     * Replaces the adapter's data and redraws the whole list. It is called from onEventMainThread
     * after each retrieved list.
     */
    public void updateList(AppTransModel transModel) {
        sendTap = true;
        mAdapter.updateData(transModel);
        mAdapter.notifyDataSetChanged();
        hideSpinner();
    }

    /**
     * Null check because the view fields stay unset until ButterKnife binds them in onCreateView.
     */
    private void hideSpinner() {
        if (mSpinner != null) {
            mSpinner.setVisibility(View.GONE);
        }
    }

    final void showSpinner() {
        if (mSpinner != null) {
            mSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overwrites the id, name and sort key with the event's values, so later sort or time requests
     * use what came back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TransListRetrievedEvent event) {
        mTransModel = event.getAppTransModel();
        mAppName = event.getAppName();
        mAppId = event.getAppId();
        mCurrentSortBy = event.getSortBy();

        if (mTransModel != null) {
            // setup the spinner since this view is up
            if (mSortAdapter == null) {
                //get the index of current sort by to apply default selection.
                mSortAdapter = new SortByAdapter(getActivity(), mTransModel, getActivity().getLayoutInflater());
                mSortbySpinner.setAdapter(mSortAdapter);
                // Selects the position of the current key, for example the entry whose key is
                // throughput when no key was passed.
                mSortbySpinner.setSelection(NRUtils.getSortByIndex(mTransModel, mCurrentSortBy), true);
                mSortbySpinner.setOnItemSelectedListener(mSortByListener);
                mSortbySpinner.setVisibility(View.VISIBLE);
            }

            // end progress if one is spinning
            hideSpinner();

            // check if any items in list,
            if (mTransModel.getTransactions().size() <= 0) {
                mEmptyImage.setVisibility(View.VISIBLE);
            } else {
                mEmptyImage.setVisibility(View.GONE);
            }
        }

        // update UI
        updateList(event.getAppTransModel());
    }

    /**
     * Each selection reads the SortByModel at that position from the dropdown's own adapter. It
     * stores the key so later time changes reuse it and shows the indicator while the new list
     * loads.
     */
    private AdapterView.OnItemSelectedListener mSortByListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            sendTap = false;
            showSpinner();
            SortByModel sortByModel = (SortByModel) parent.getAdapter().getItem(position);
            mCurrentSortBy = sortByModel.getKey();
            mAppDAO.getTransactionListForAppId(mAppId, mAppName, NRDateUtils.getCurrentTimeAsEndTime(), lastSelectedTime, sortByModel.getKey());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Has no thread mode, so it runs on the thread that posted the event. setNewTime is called
     * before the request, so any change it makes to lastSelectedTime is sent along.
     */
    @Subscribe
    public void onNewTimeSelected(NRTimeSelectedEvent event) {
        time = event.getTime();
        showSpinner();
        setNewTime(time);
        mAppDAO.getTransactionListForAppId(mAppId, mAppName, NRDateUtils.getCurrentTimeAsEndTime(), lastSelectedTime, mCurrentSortBy);
    }
}
