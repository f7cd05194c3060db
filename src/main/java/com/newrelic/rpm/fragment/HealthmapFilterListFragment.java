/*
 * Shows a searchable list of health map filters for one account and component type, and reports
 * the chosen filter over the EventBus. onCreate either restores Icepick state or reads the type,
 * filter and account from the arguments, and onViewCreated then asks PortalDAO for the filters.
 * Filter lists arrive as HealthmapFiltersRetrievedEvent posts, and these fill the adapter. Picking
 * a row or closing the selected badge changes selectedFilter and posts a toggle event.
 * onDestroyView always posts the current selection in a HealthmapSelectedFilterEvent.
 */
package com.newrelic.rpm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.HealthmapFilterAdapter;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.PortalDAO;
import com.newrelic.rpm.event.healthmap.HealthmapFiltersRetrievedEvent;
import com.newrelic.rpm.event.healthmap.HealthmapSelectedFilterEvent;
import com.newrelic.rpm.event.healthmap.HealthmapToggleFilterEvent;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.healthmap.HealthmapFilter;
import com.newrelic.rpm.model.healthmap.HealthmapFilterHolder;
import com.newrelic.rpm.model.healthmap.HealthmapFilterRequest;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.NREventTracker;
import com.newrelic.rpm.util.NRRollupsUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.bundler.HealthmapFilterBundler;
import com.wang.avi.AVLoadingIndicatorView;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HealthmapFilterListFragment extends BaseFilterBadgeFragment implements SearchView.OnQueryTextListener, TextView.OnEditorActionListener {

    public static final String TAG = HealthmapFilterListFragment.class.getName();

    @Inject PortalDAO portalDAO;
    @Inject EventBus bus;

    @BindView(R.id.parent) View parent;
    @BindView(R.id.listView) StickyListHeadersListView listView;
    @BindView(R.id.no_data_view) View noDataView;
    @BindView(R.id.search_view) SearchView searchView;
    @BindView(R.id.filter_holder) FlowLayout filterHolder;
    @BindView(R.id.spinner) AVLoadingIndicatorView spinner;
    @BindView(R.id.filter_area_lower_shadow) View filterAreaLowerShadow;

    HealthmapFilterAdapter adapter;

    /**
     * On a fresh create this is the content provider's current account; otherwise it comes from
     * saved state.
     */
    @State long accId;
    @State String type; // the type of component driving this view
    /**
     * Null when nothing is picked. A row click or the badge close listener changes it, and
     * onDestroyView publishes it.
     */
    @State(HealthmapFilterBundler.class) HealthmapFilter selectedFilter;
    /**
     * While true, the next onQueryTextChange neither filters nor resets the list, and that same
     * call sets the flag back to false.
     */
    @State boolean initialChange;

    Unbinder unbinder;

    public static HealthmapFilterListFragment getInstance(Bundle args) {
        HealthmapFilterListFragment filterListFragment = new HealthmapFilterListFragment();
        if (args != null) {
            filterListFragment.setArguments(args);
        }
        return filterListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring before the savedInstanceState check means the state fields are already filled
        // whenever the branch below skips the argument reads.
        Icepick.restoreInstanceState(this, savedInstanceState);
        NewRelic.startInteraction(this.getClass().getSimpleName());
        NewRelicApplication.getInstance().inject(this);

        // Only a fresh create reads arguments and the current account. After recreation these
        // values come from the Icepick bundle restored above.
        if (savedInstanceState == null) {
            type = this.getArguments().getString("primary_type_key");
            initialChange = false;
            // getParcelable returns null when the key is absent, which leaves no filter selected.
            selectedFilter = this.getArguments().getParcelable("healthmap_filter_key");
            accId = ProviderHelper.getCurrentAccountId(getActivity().getContentResolver());
        }

        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_healthmap_filters, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        // track GA hit
        NewRelicApplication application = (NewRelicApplication) getActivity().getApplication();
        Tracker t = application.getTracker(TrackerName.RPM_TRACKER);
        t.setScreenName("APM Filters");
        t.send(new HitBuilders.AppViewBuilder().build());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Filters reach this fragment only as HealthmapFiltersRetrievedEvent posts.
        // onFiltersRetrieved handles them, and only while the fragment is registered, between
        // onResume and onPause.
        portalDAO.getFilters(accId, new HealthmapFilterRequest(type));

        spinner.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.apm_teal));
        NREventTracker.trackEvent("Health Map Filter Displayed");
        configureSearchView();
        // A filter picked earlier is shown as a removable badge above the list.
        if(selectedFilter!=null){
            addSelectedFilter(selectedFilter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus delivers to this fragment only while it is registered, so events posted while
        // it is paused are not received here.
        bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Icepick.saveInstanceState(this, savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posting before unbinding hands the current selection, which may be null, to
        // HealthmapSelectedFilterEvent listeners. This happens on every view teardown, not only
        // after a pick.
        bus.post(new HealthmapSelectedFilterEvent(selectedFilter));
        unbinder.unbind();
        NRUtils.hideKeyboard(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFiltersRetrieved(HealthmapFiltersRetrievedEvent event) {
        updateLayout(event.getFilterHolders());
    }

    /**
     * The adapter is created on the first delivery and handed new data on later ones. It and the
     * row click listener are reattached each time.
     */
    private void updateLayout(final List<HealthmapFilterHolder> list) {
        spinner.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new HealthmapFilterAdapter(list, getActivity());

        } else {
            adapter.updateData(list);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The item is taken from the list's adapter at the clicked position and cast, so
            // clickable rows must return HealthmapFilter items.
            selectedFilter = (HealthmapFilter) parent.getAdapter().getItem(position);
            bus.post(new HealthmapToggleFilterEvent());
        });
    }

    @Override
    public boolean onEditorAction(final TextView view, int actionId, KeyEvent event) {
        // A null event comes from an IME action such as Done. A hardware key reports both down and
        // up, and only the release clears the text, resets the list and hides the keyboard. True
        // is returned in every case, so the action is always consumed.
        if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
            view.setText("");
            getActivity().runOnUiThread(() -> {
                if (adapter != null){
                    adapter.resetList();
                }
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            });
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        // runOnUiThread runs the block at once when already on the UI thread, where SearchView
        // calls this method, so the block reads initialChange before the line below clears it.
        // Example: with the flag false, typing "ab" filters by "ab" and deleting back to "" resets
        // the list; with the flag true, that one call does neither.
        getActivity().runOnUiThread(() -> {
            if(TextUtils.isEmpty(newText)&&!initialChange){
                if (adapter != null){
                    adapter.resetList();
                }
            }else if(!initialChange){
                if (adapter != null){
                    adapter.getFilter().filter(newText);
                }
            }
        });
        initialChange = false;
        return true;
    }

    /**
     * Handed to NRRollupsUtils each time the selected-filter badge is drawn.
     */
    private View.OnClickListener closeButtonClickListener = new HealthmapFilterListFragment$1(this);

    private void configureSearchView() {
        // Setting iconified and then turning off iconified-by-default leaves the search field
        // expanded and ready for input.
        searchView.setIconified(true);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
    }

    private void setShadow(){
        if(filterHolder != null && filterHolder.getChildCount()>0){
            if(filterAreaLowerShadow != null)
                filterAreaLowerShadow.setVisibility(View.VISIBLE);
        }else{
            if(filterAreaLowerShadow != null)
                filterAreaLowerShadow.setVisibility(View.GONE);
        }
    }

    private void addSelectedFilter(HealthmapFilter filter) {
        selectedFilter = filter;
        // Earlier badges are removed before the new one is added, because only one filter is held
        // in selectedFilter.
        filterHolder.removeAllViewsInLayout();
        NRRollupsUtils.addSelectedHealthmapFilter(closeButtonClickListener,filter,getActivity(),filterHolder);
        filterAreaLowerShadow.setVisibility(View.VISIBLE);
    }
}
