/*
 * Shows the core items that match a set of selected ids; IndexDAO fetches them and the EventBus
 * delivers them. onCreate takes idsToDisplay from the arguments: a rollup label, a saved filter or
 * a plain id set. onViewCreated sets up the adapter and turns those ids into a "filter[ids]"
 * query, and the FilteredCoreItemsRetrievedEvent handler stores the results and redraws through
 * updateLayout. Filter changes, pull-to-refresh and saves all go back through the same
 * fetch-and-event loop, and events reach the fragment only between onStart and onStop. Icepick
 * keeps the ids, results, product id, rollup flag and query, so a recreated fragment redraws its
 * stored items instead of fetching again.
 */
package com.newrelic.rpm.fragment;

import android.content.ContentResolver;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.FilteredListAdapter;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.event.MenuItemSelectedEvent;
import com.newrelic.rpm.event.labels_rollups.FilterListEvent;
import com.newrelic.rpm.event.labels_rollups.FilterSaveCompleteEvent;
import com.newrelic.rpm.event.labels_rollups.FilteredCoreItemsRetrievedEvent;
import com.newrelic.rpm.event.labels_rollups.RemoveFilterListEvent;
import com.newrelic.rpm.event.labels_rollups.RemoveRollupModalFragmentEvent;
import com.newrelic.rpm.event.labels_rollups.SaveFilterEvent;
import com.newrelic.rpm.event.labels_rollups.ShowRollupListEvent;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.rollup.RollupLabel;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.AdapterUtils;
import com.newrelic.rpm.util.MenuFactory;
import com.newrelic.rpm.util.NRRollupsUtils;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.bundler.CoreListItemBundler;
import com.newrelic.rpm.util.bundler.IndexQueryBundler;
import com.newrelic.rpm.view.NRCrouton;
import com.newrelic.rpm.view.NRTextView;
import com.wang.avi.AVLoadingIndicatorView;

import de.keyboardsurfer.android.widget.crouton.Style;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This class powers our filtered lists, which are results from user-selected filters. It's powered by an HashSet of IDs
 * for the matching results, and uses the result objects to fill the listview.
 */
public class FilteredListFragment extends BaseFavoriteLabelRollupFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = FilteredListFragment.class.getName();

    @Inject GlobalPreferences mPrefs;
    @Inject EventBus bus;
    @Inject ContentResolver resolver;
    @Inject IndexDAO indexDAO;

    /**
     * Ids of the items the list should show; they are joined with commas into the query's
     * filter[ids] entry.
     */
    @State HashSet<Long> idsToDisplay;
    /**
     * Latest fetch result, kept in saved state so a recreated fragment can redraw without a new
     * request.
     */
    @State(CoreListItemBundler.class) List<CoreListItem> filteredItems;
    @State int mProdId;
    @State boolean isFromRollup;
    /**
     * Request parameters passed to IndexDAO; pull-to-refresh sends this same map again, so it must
     * match the current selection.
     */
    @State(IndexQueryBundler.class) HashMap<String,String> query;

    @BindView(android.R.id.list) AbsListView mListView;
    @BindView(R.id.filtered_list_progress_spinner) AVLoadingIndicatorView mSpinner;
    @BindView(R.id.ptr_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.filtered_list_empty_text) NRTextView mEmptyText;
    @BindView(R.id.filtered_list_product_strip) View mProductColorStrip;

    /**
     * Not in saved state: on a fresh start onCreate reads it from the arguments, but after
     * recreation it stays null until the save button or setSavedFilter sets it.
     */
    SavedFilterModel mSavedFilter;
    /**
     * Also lost on recreation, which is why updateLayout shows the plain text Rollup when this is
     * null and isFromRollup is set.
     */
    RollupLabel mRolledUpFilter;
    private FilteredListAdapter mAdapter;
    private Callback mListener;
    private Unbinder unbinder;


    //Save button creates new savedfiiltermodel object to be saved
    View.OnClickListener mSaveButtonOnClickListener = new View.OnClickListener() {
        // Builds a SavedFilterModel from the application's current filters and rollup category and
        // posts it as a SaveFilterEvent; the result comes back as a FilterSaveCompleteEvent.
        @Override
        public void onClick(View v) {

            // Prefix the filter name with the filter type id of the current product

            String apiAdjustedFilterId = "";
            long productTypeId = 0;
            // Product ids pair up into three groups, and each group saves under its larger id. For
            // example, product 1003 with the typed name Web gives the id 1014Web and type 1014.
            // Any other product leaves both values as they were initialised.
            switch(NewRelicApplication.getCurrentProduct().getId()){
                case 1003 :
                case 1014 :
                    apiAdjustedFilterId = "1014" + mFilterSaveName.getText().toString();
                    productTypeId = 1014;
                    break;
                case 1006 :
                case 1012 :
                    apiAdjustedFilterId = "1012" + mFilterSaveName.getText().toString();
                    productTypeId = 1012;
                    break;
                case 1009 :
                case 1013 :
                    apiAdjustedFilterId = "1013" + mFilterSaveName.getText().toString();
                    productTypeId = 1013;
                    break;
                default:
                    break;
            }

            // acct is used without a null check, so a current account must exist when the button
            // is tapped.
            NRAccount acct = ProviderHelper.getCurrentAccount(resolver);
            // The current filters are copied into a new list, so later changes to the
            // application's collection do not change the model being saved.
            SavedFilterModel sfm = new SavedFilterModel(
                    acct.getAccountId(), new ArrayList<>(NewRelicApplication.getInstance().getCurrentFilters()),
                    NewRelicApplication.getInstance().getCurrentRollupCategory(), apiAdjustedFilterId, (int)productTypeId
            );

            // Stored before the event is posted, so getSavedFilter returns this model from then
            // on.
            mSavedFilter  = sfm;
            bus.post(new SaveFilterEvent(apiAdjustedFilterId, sfm));
            NRUtils.hideKeyboard(getActivity());
        }
    };

    //
    // FragmentLifecycle methods
    //

    public static FilteredListFragment newInstance(Bundle args){
        // Callers must supply the arguments bundle, because onCreate reads it with no null check
        // on a fresh start.
        FilteredListFragment filteredListFragment = new FilteredListFragment();
        filteredListFragment.setArguments(args);
        return filteredListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before restoring state and before any use of bus, resolver or
        // indexDAO.
        NewRelicApplication.getInstance().inject(this);
        // A null bundle makes this a no-op, which leaves the fields to the branch below.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Only a fresh start reads the arguments; after recreation the restored @State fields are
        // used as they are.
        if(savedInstanceState == null){
            query = new HashMap<>();

            mProdId = NewRelicApplication.getCurrentProduct().getId();

            // set filter id's for network call or set App id's to display results coming back
            isSaved = getArguments().getBoolean("extras_is_saved_filter", false);
            mSavedFilter = getArguments().getParcelable("extras_saved_filter_model");
            isFromRollup = getArguments().getBoolean("extras_is_from_rollup", false);
            mRolledUpFilter = getArguments().getParcelable("extras_rolled_up_filter");

            // A rollup shows the ids for its single label; any other list takes its id set
            // straight from the arguments.
            if (isFromRollup){
                List<RollupLabel> labels = new ArrayList<>();
                labels.add(mRolledUpFilter);
                idsToDisplay = NRRollupsUtils.getAppIdsToDisplay(labels);
            } else {
                idsToDisplay = (HashSet<Long>) getArguments().getSerializable("ids_to_show");
            }

            // now get saved filter IDs for display
            if (isSaved){
                // A saved filter overrides both choices above, because its filters replace
                // idsToDisplay; in that case mSavedFilter must be present in the arguments.
                idsToDisplay = NRRollupsUtils.getAppIdsToDisplay(mSavedFilter.getFilters());
            }
        }

        // Runs on every create, including recreation, because mProdId is restored from state; any
        // product other than 1003 and 1009 gets the monitors name.
        if(mProdId == 1003) {
            NewRelic.setInteractionName("Filtered Applications List");
        }
        else if(mProdId == 1009) {
            NewRelic.setInteractionName("Filtered Servers List");
        }
        else
            NewRelic.setInteractionName("Filtered Monitors List");

        // The fragment is rebuilt rather than retained, so the saved @State fields are what carry
        // data across recreation.
        setRetainInstance(false);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_core_filtered_list, container, false);
        // Binds the annotated views to this layout; unbinder releases them in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because of this pairing with onStop, events posted while the fragment is stopped, fetch
        // results included, are not delivered here.
        bus.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the @State fields through FilteredListFragment$$Icepick after the superclass has
        // saved its own state.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sends an analytics screen view each time the view is created, recreation included.
        Tracker tracker = ((NewRelicApplication) getActivity().getApplication()).getTracker(TrackerName.RPM_TRACKER);
        tracker.setScreenName("filtered list screen");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        // The hosting activity must implement Callback, or this cast throws ClassCastException.
        mListener = (Callback) getActivity();

        // filteredItems is null on a fresh start and holds the restored results after recreation;
        // the adapter factory gets it either way.
        mAdapter = AdapterUtils.getAdapterForType(mProdId, getActivity(), filteredItems);

        // Products with no case here keep the empty text set in the layout.
        switch (mProdId){
            case 1003:
                mEmptyText.setText(getString(R.string.no_app_for_this_filter));
                break;
            case 1009:
                mEmptyText.setText(getString(R.string.no_servers_for_this_filter));
                break;
            case 1006:
                mEmptyText.setText(getString(R.string.no_monitors_for_this_filter));
                break;
        }

        // Sets the empty text from the initial data at once; updateLayout sets it again when
        // results arrive.
        if (mAdapter.getCount() > 0) {
            mEmptyText.setVisibility(View.GONE);
        } else {
            mEmptyText.setVisibility(View.VISIBLE);
        }

        mSpinner.hide();

        //assign save button click method to save button
        mSaveButton.setOnClickListener(mSaveButtonOnClickListener);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // tapping the filtered-by text takes the user back to the list they came from

        mFilteredByText.setNavigationOnClickListener(view1 -> {
            // A rollup list goes back to the rollup screen with the current filters and then posts
            // its own removal. Any other list goes back to the product list chosen from the
            // current product.
            if (isFromRollup) {
                // if user came from rollups, return to the rollups screen view
                bus.post(new ShowRollupListEvent(NewRelicApplication.getInstance().getCurrentFilters(),
                        NewRelicApplication.getInstance().getCurrentRollupCategory(), mSavedFilter));

                bus.post(new RemoveFilterListEvent());
            } else {
                // user came from somewhere else, default back to the product list for the core product type.
                bus.post(new MenuItemSelectedEvent(MenuFactory.getDrawerItemForCoreType(getActivity(),
                        NewRelicApplication.getCurrentProduct().getId())));
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(new int[]{NewRelicApplication.getCurrentProduct().getColor()});

        // Pull-to-refresh sends the stored query again, and the FilteredCoreItemsRetrievedEvent
        // handler stops the indicator.
        mSwipeRefreshLayout.setOnRefreshListener(() -> indexDAO.getFilteredCoreItemsForLabelsAndRollups(mProdId, query));

        // Hidden for rollup lists; the RemoveRollupModalFragmentEvent handler calls
        // enableFavoritingFilter and clears isFromRollup.
        if (isFromRollup) {
            mFavoriteButton.setVisibility(View.GONE);
        }

        // Fetches only on a fresh start that has ids; a recreated fragment, or one with no ids,
        // redraws whatever filteredItems holds. For example, ids {4,7} put "4,7" or "7,4" under
        // filter[ids], depending on the set's iteration order.
        if (idsToDisplay != null && idsToDisplay.size() > 0 && savedInstanceState == null) {

            if (query == null) {
                query = new HashMap<>();
            }

            if (idsToDisplay.size() > 0){
                query.put("filter[ids]", TextUtils.join(",", idsToDisplay));
            } else {
                mEmptyText.setVisibility(View.VISIBLE);
            }

            // The results arrive as a FilteredCoreItemsRetrievedEvent, and its handler redraws the
            // list.
            indexDAO.getFilteredCoreItemsForLabelsAndRollups(mProdId, query);

        } else {
            updateLayout(filteredItems);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound views must not be used until onCreateView binds them again.
        unbinder.unbind();
    }

    //
    // BaseFavoriteLabelRollupFragment methods
    //

    @Override
    GlobalPreferences getPrefs() {
        return mPrefs;
    }

    @Override
    SavedFilterModel getSavedFilter() {
        return mSavedFilter;
    }

    @Override
    void setSavedFilter(SavedFilterModel savedFilterModel){
        mSavedFilter = savedFilterModel;
    }

    @Override
    boolean isFilteredList() {
        // Tells the superclass that this fragment backs a filtered list.
        return true;
    }

    //
    // Instance methods
    //

    private synchronized void updateLayout(List<CoreListItem> items){
        List<RollupLabel> filters = new ArrayList<>(NewRelicApplication.getInstance().getCurrentFilters());

        // add the rolled up filter to the local copy of the filter list if it is not already there
        if (isFromRollup && mRolledUpFilter != null && !filters.contains(mRolledUpFilter)) {
            filters.add(mRolledUpFilter);
        }

        // items is either the restored list or a fresh fetch result; the adapter's data is
        // replaced with it before the text is updated.
        mAdapter.updateData(items);
        mAdapter.notifyDataSetChanged();

        // get the filter string value to display
        if (isFromRollup) {
            // With a label, the text is the filtered_by string, a space and the label's name; for
            // example, a label named Web gives that string followed by " Web".
            mFilteredByString = (mRolledUpFilter == null) ? "Rollup" : getString(R.string.filtered_by) + " " + mRolledUpFilter.getName();
        } else {
            // Outside rollups, the text describes every current filter of the application rather
            // than a single label.
            mFilteredByString = NRStringUtils.getFiltereByString(getActivity(), NewRelicApplication.getInstance().getCurrentFilters());
        }

        updateFilteredByString(mFilteredByString);

        mSpinner.hide();

        // The empty text follows the adapter count after the update, so it reflects the new data
        // and not the earlier state.
        if(mAdapter.getCount() <= 0){
            if(mEmptyText != null)
                mEmptyText.setVisibility(View.VISIBLE);
        }
        else{
            if(mEmptyText != null)
                mEmptyText.setVisibility(View.GONE);
        }

    }

    //
    // Event Bus subscribers
    //

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterChangedEvent(FilterListEvent event) {
        // The product to fetch comes from event.getProductKey rather than mProdId. An empty
        // selection clears the whole query, so the next fetch carries no filter[ids] entry.
        if (event.getSelectedIds() == null || event.getSelectedIds().size() <= 0) {
            // No ids selected: clear the query and reload the list
            idsToDisplay = event.getSelectedIds();
            query.clear();
            // Resets the view before new results arrive: it clears the rows and refreshes the
            // filtered-by text.
            getActivity().runOnUiThread(() -> {
                if (idsToDisplay != null && idsToDisplay.size() > 0) {
                    mSpinner.smoothToShow(); //show loading indicator if there are ids
                } else {
                    mEmptyText.setVisibility(View.VISIBLE);
                }
                mFilteredByString = NRStringUtils.getFiltereByString(getActivity(), NewRelicApplication.getInstance().getCurrentFilters());
                updateFilteredByString(mFilteredByString); //update the filter text
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
            });
            indexDAO.getFilteredCoreItemsForLabelsAndRollups(event.getProductKey(), query);
        } else {
            // Only a selection that adds or removes ids triggers a fetch. Going from {1,2,3} to
            // {1,2} refetches the two remaining ids. Going from {1,2} to {1,2,5} adds 5 and
            // refetches all three ids.
            HashSet<Long> addedIds = new HashSet<>();
            addedIds.addAll(event.getSelectedIds());
            if (idsToDisplay != null) {
                addedIds.removeAll(idsToDisplay);
            }
            // Trace: from {1,2,3} to {1,2}, addedIds ends empty and containsAll fails on 3, so
            // idsRemoved is true. Selecting the same set again sets neither, so nothing is
            // fetched.
            boolean idsRemoved = idsToDisplay != null && !event.getSelectedIds().containsAll(idsToDisplay);
            idsToDisplay = event.getSelectedIds();

            if (addedIds.size() > 0 || idsRemoved) {
                if (query == null) {
                    query = new HashMap<>();
                }

                if (idsToDisplay.size() > 0) {
                    // Replaces the previous filter[ids] value and leaves any other query entries
                    // in place.
                    query.put("filter[ids]", TextUtils.join(",", idsToDisplay));
                }
                getActivity().runOnUiThread(() -> {



                    if(idsToDisplay.size()>0)
                        mSpinner.smoothToShow(); //show loading indicator if there are ids
                    else
                        mEmptyText.setVisibility(View.VISIBLE);

                    mFilteredByString = NRStringUtils.getFiltereByString(getActivity(), NewRelicApplication.getInstance().getCurrentFilters());
                    updateFilteredByString(mFilteredByString); //update the filter text

                    mAdapter.clearData();
                    mAdapter.notifyDataSetChanged();
                });
                // Fetched with the updated query, which pull-to-refresh will also send again
                // later.
                indexDAO.getFilteredCoreItemsForLabelsAndRollups(event.getProductKey(), query);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveRollupModalFragmentEvent event){
        // Leaving the rollup modal turns this into a plain filtered list: favoriting is enabled
        // and back navigation stops going to the rollup screen.
        enableFavoritingFilter();
        isFromRollup = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilteredCoreItemsRetrievedEvent event) {
        // Stops the pull-to-refresh indicator after any fetch, whether a refresh or a selection
        // change started it.
        if (mSwipeRefreshLayout != null){
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Stored in saved state, so recreation redraws these items without fetching again.
        filteredItems = event.getItems();
        updateLayout(filteredItems);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterSaveCompleteEvent event) {

        // A save counts as success only if it succeeded, its filter has no category, and this list
        // did not come from a rollup. Only a failed save clears isSaved and shows the error text;
        // a successful save with a category is the rollup list's.
        if(event.isSuccess() && event.getFilter().getCategory() == null && !isFromRollup){
            filterSucessfullySaved(); //execute fragment action
        }
        else if(!event.isSuccess()){
            isSaved = false; //way for fragmetn to know whether it is saved or not after a failed save

            // Shows a fixed alert message; the event's details are not shown to the user.
            NRCrouton.showText((AppCompatActivity)getActivity(), "Something went wrong while saving filter", Style.ALERT);
        }
    }


    /**
     * Implemented by the hosting activity, which receives the product id and the adapter item of
     * the tapped row.
     */
    public interface Callback {
        void filteredItemSelected(int productKey, Object item);
    }

    //
    //                          Listener methods
    //
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter by position, so it matches the row as drawn, and
        // mProdId tells the activity which kind of item it is.
        mListener.filteredItemSelected(mProdId, parent.getAdapter().getItem(position));
    }
}
