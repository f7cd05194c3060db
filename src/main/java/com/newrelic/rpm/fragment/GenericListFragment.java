/*
 * Shows a paged, pull-to-refresh list of items for the selected product type and reports item taps
 * to the host activity through Callback. Requests go out through IndexDAO and results come back as
 * EventBus events: a first-page event fills the adapter and sets the paging links, and a paginated
 * event appends items and reopens paging. Scrolling near the end sends the next-page request,
 * guarded by fetchingNextPage and a footer spinner. Choosing a drawer item switches the type,
 * resets the query and paging, replaces the adapter and recolors the chrome.
 */
package com.newrelic.rpm.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.event.PaginatedCoreItemsRetrieved;
import com.newrelic.rpm.event.account.DefaultAccountRetrievedEvent;
import com.newrelic.rpm.event.account.RefreshCoreDataWithNewAccountEvent;
import com.newrelic.rpm.event.core.CoreItemsRetrievedEvent;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.core.PluginModel;
import com.newrelic.rpm.model.nav.DrawerItem;
import com.newrelic.rpm.model.nav.PluginMenuItem;
import com.newrelic.rpm.model.papi.PapiPagination;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.AdapterUtils;
import com.newrelic.rpm.util.NRListStringUtils;
import com.newrelic.rpm.util.NRProductUtil;
import com.newrelic.rpm.util.NRUtils;

import icepick.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenericListFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

    /**
     * The host activity must implement this; it receives the tapped adapter item and the product
     * type in effect.
     */
    public interface Callback {
        void itemSelected(Object model, int moduleType);
    }


    private Callback mListener;

    @Inject
    IndexDAO indexDAO;

    @Inject
    ContentResolver resolver;

    private View mLoadingItemsSpinner;

    /**
     * Paging links from the latest response; while this is null, or its next URL is null, onScroll
     * sends no request.
     */
    PapiPagination pagination;
    /**
     * True from the moment a next-page request is sent until its PaginatedCoreItemsRetrieved
     * arrives, so repeated scroll callbacks send no duplicates.
     */
    boolean fetchingNextPage;

    /**
     * Scroll lookahead in items, set to 50 on a fresh create.
     */
    @State
    int mOffset;
    /**
     * The item count that the scroll position is measured against: the size of the last first-page
     * event, or the adapter's count after a page arrives.
     */
    @State
    int mTotalItems;

    String accId;


    /**
     * Name of the interaction started last; it is ended when a drawer item is chosen.
     */
    private String previousInteractionName;

    @Inject
    EventBus bus;

    public static final String TAG = GenericListFragment.class.getName();

    public static GenericListFragment newInstance(Bundle args) {
        GenericListFragment fragment = new GenericListFragment();
        // Without args, getArguments() stays null, and onCreate checks for that before reading the
        // plugin extra.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement Callback.
        mListener = (Callback) activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentType = NewRelicApplication.getCurrentProduct().getId();
        previousInteractionName = NRUtils.getInteractionName(currentType);
        NewRelic.startInteraction(previousInteractionName);
        mListener = (Callback) getActivity();
        // Must come before the account lookup through the injected resolver and before the DAO
        // calls below.
        NewRelicApplication.getInstance().inject(this);
        // The instance is retained, so the adapter and paging fields outlive the view, and
        // onViewCreated reuses a non-null mAdapter.
        setRetainInstance(true);
        mHandler = new Handler();
        // Inflated once; addSpinner and removeSpinner attach and detach this same footer.
        mLoadingItemsSpinner = getActivity().getLayoutInflater().inflate(R.layout.footer_endless_scrolling, mListView, false);
        accId = String.valueOf(ProviderHelper.getCurrentAccountId(resolver));

        // Only a fresh create sends the first request; a recreated fragment skips it.
        if (savedInstanceState == null) {
            mTotalItems = 0;
            mOffset = 50;
            fetchingNextPage = false;

            // A plugin extra in the arguments narrows the query to that plugin; otherwise the
            // whole type is fetched.
            if (getArguments() != null && getArguments().getParcelable("extras_plugin_key") != null) {
                Parcelable plugin = getArguments().getParcelable("extras_plugin_key");
                setPluginsQuery(plugin);
                indexDAO.getItemsFromPublicAPIWithQuery(currentType, currentQuery);
            } else {
                indexDAO.getItemsFromPublicAPI(currentType);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TrackerName trackerId = TrackerName.RPM_TRACKER;
        Tracker tracker = ((NewRelicApplication) getActivity().getApplication()).getTracker(trackerId);
        tracker.setScreenName(NRProductUtil.getNRProductName(getActivity(), currentType));
        tracker.send(new HitBuilders.AppViewBuilder().build());

        // A new adapter is made only when none exists, so a retained adapter keeps its items.
        if (mAdapter == null) {
            mAdapter = AdapterUtils.getAdapterForType(currentType, getActivity(), new ArrayList<>());
        }
        mListView.setAdapter(mAdapter);

        int currentColor = (NewRelicApplication.getCurrentProduct() != null ? NewRelicApplication.getCurrentProduct().getId() : -1);
        int color = NRProductUtil.getNRProductColor(getActivity(), currentColor);
        mSpinner.setIndicatorColor(color);
        // With items already present the spinner hides; otherwise the retrieving text and spinner
        // show and the empty image hides.
        if (mAdapter.getCount() > 0) {
            mSpinner.setVisibility(View.GONE);
        } else {
            mRetrievingDataText.setVisibility(View.VISIBLE);
            mEmptyImage.setVisibility(View.GONE);
            mSpinner.setVisibility(View.VISIBLE);
        }

        mListView.setOnItemClickListener(this);

        // Load the next page once the user scrolls near the end of the list
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With mOffset 50 and mTotalItems 100, a request fires once firstVisibleItem +
                // visibleItemCount passes 50, e.g. 41 + 10 + 50 = 101 > 100. A next URL and no
                // request in flight are also needed.
                if ((firstVisibleItem + visibleItemCount + mOffset) > mTotalItems && pagination != null && pagination.getNextUrl() != null && !fetchingNextPage) {
                    // Set before the request goes out, because onScroll fires often and would
                    // otherwise ask for the same page again.
                    fetchingNextPage = true;
                    addSpinner();
                    getNextPage(currentType, pagination.getNextUrl());
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeColors(NRProductUtil.getNRProductColor(getActivity(),
                NewRelicApplication.getCurrentProduct() != null ? NewRelicApplication.getCurrentProduct().getId() : -1));
        // A pull repeats the current type and query; the indicator is stopped in the first-page
        // event handler.
        mSwipeRefreshLayout.setOnRefreshListener(() -> indexDAO.getItemsFromPublicAPIWithQuery(currentType, currentQuery));

        // A result already held on the bus is shown at once, so a new view displays data that
        // arrived before it existed.
        final CoreItemsRetrievedEvent sticky = bus.getStickyEvent(CoreItemsRetrievedEvent.class);
        if (sticky != null) {
            bus.isRegistered(CoreItemsRetrievedEvent.class);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            updateList(sticky.getItems());
        }
    }

    @Override
    public void resetList() {
        mSpinner.setVisibility(View.VISIBLE);
        mRetrievingDataText.setVisibility(View.VISIBLE);
        getData(currentType, currentQuery);
    }

    private void setPluginsQuery(Parcelable plugin) {
        // The map is created lazily, and entries other than these two keys are kept.
        if (currentQuery == null) {
            currentQuery = new HashMap<>();
        }

        // Any Parcelable that is not a PluginModel is cast to PluginMenuItem, so only these two
        // types can be passed.
        if (plugin instanceof PluginModel) {
            currentQuery.put("query_plugin_id", String.valueOf(((PluginModel) plugin).getCompId()));
            currentQuery.put("query_plugin_guid", ((PluginModel) plugin).getPlugin_guid());
        } else {
            currentQuery.put("query_plugin_id", String.valueOf(((PluginMenuItem) plugin).getId()));
            currentQuery.put("query_plugin_guid", ((PluginMenuItem) plugin).getGuid());
        }
    }

    /**
     * Also updates currentType, so later refreshes and scroll requests use this type.
     */
    private void getData(int type, Map<String, String> query) {
        currentType = type;
        indexDAO.getItemsFromPublicAPIWithQuery(currentType, query);
    }

    final void getNextPage(int type, String url) {
        indexDAO.getNextPageItemsFromPublicAPI(type, url);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object o = (adapterView.getAdapter()).getItem(i);
        mListener.itemSelected(o, currentType);
    }

    @Override
    public void setPullToRefreshEnabled(boolean enabled) {
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CoreItemsRetrievedEvent event) {
        bus.isRegistered(CoreItemsRetrievedEvent.class);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Events for a type other than the adapter's only stop the refresh indicator and hide the
        // retrieving text, so results for a previously chosen type don't mix in.
        if (event.getType() == mAdapter.getProdType()) {
            mAdapter.addItems(event.getItems());
            removeSpinner();
            pagination = event.getLink();
            // A null item list counts as zero.
            mTotalItems = (event.getItems() != null) ? event.getItems().size() : 0;
            updateList(event.getItems());
        }
        if (mRetrievingDataText != null) {
            mRetrievingDataText.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRefreshDataWithNewAccount(RefreshCoreDataWithNewAccountEvent event) {
        resetListForNewAccount();
        getData(currentType, currentQuery);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEventMainThread(PaginatedCoreItemsRetrieved event) {
        if (event.getType() == mAdapter.getProdType()) {
            mAdapter.addItems(event.getItems());
            removeSpinner();
            // Clearing the flag lets the next scroll near the end request the following page.
            fetchingNextPage = false;
            pagination = event.getPagination();
            // The full adapter count is used, so the onScroll lookahead measures against every
            // loaded item, not just the last page.
            mTotalItems = mAdapter.getCount();
        }
    }

    public synchronized void onMenuItemSelected(DrawerItem drawerItem) {

        // The previous interaction is ended for every selection, including types this method
        // otherwise ignores.
        NewRelic.endInteraction(previousInteractionName);
        if (NRProductUtil.isGenericType(drawerItem.type)) {
            // New item was selected in the left menu
            if (mSpinner != null) {
                mSpinner.setVisibility(View.VISIBLE);
            }

            currentType = drawerItem.type;
            previousInteractionName = NRUtils.getInteractionName(drawerItem.type);
            NewRelic.startInteraction(previousInteractionName);
            // The query and paging are reset before the optional plugin filter, so filters and
            // links from the old type don't carry over.
            currentQuery = new HashMap<>();
            pagination = null;
            fetchingNextPage = false;
            removeSpinner();
            // For type 10010 the drawer item's tag must be a PluginModel or PluginMenuItem,
            // because setPluginsQuery casts it.
            if (10010 == drawerItem.type) {
                setPluginsQuery((Parcelable) drawerItem.tag);
            }
            getData(drawerItem.type, currentQuery);
            // A fresh, empty adapter for the new type; the type checks in the event handlers then
            // accept only this type's results.
            mAdapter = AdapterUtils.getAdapterForType(drawerItem.type, getActivity(), new ArrayList<>());
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mListView.setVisibility(View.GONE);
            if (mRetrievingDataText != null) {
                mRetrievingDataText.setText(NRListStringUtils.getRetrievingMsg(drawerItem.type));
                mRetrievingDataText.setVisibility(View.VISIBLE);
            }
            if (mEmptyImage != null) {
                mEmptyImage.setVisibility(View.GONE);
            }
            mFAB.setBackgroundTintList(ColorStateList.valueOf(NRProductUtil.getNRProductColor(getActivity(), drawerItem.type)));
            int currentColor = (NewRelicApplication.getCurrentProduct() != null ? NewRelicApplication.getCurrentProduct().getId() : -1);
            int color = NRProductUtil.getNRProductColor(getActivity(), currentColor);
            mSpinner.setIndicatorColor(color);
            // From API 21 the color goes to the status bar, which needs the translucent flag
            // cleared and bar-background drawing enabled; older versions show the color strip view
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            } else {
                mProductColorStrip.setBackgroundColor(color);
                mProductColorStrip.setVisibility(View.VISIBLE);
            }
            updateFilterText();
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DefaultAccountRetrievedEvent event) {
        indexDAO.setCurrentAccount(event.getAccount());
    }

    @Override
    public IndexDAO getService() {
        return indexDAO;
    }

    final void addSpinner() {
        // The footer is added only when the list has none, so repeated calls don't stack spinners.
        if (mListView != null && !(mListView.getFooterViewsCount() > 0))
            mListView.addFooterView(mLoadingItemsSpinner);
    }

    private void removeSpinner() {
        // Called on every matching result, whether or not a footer was added.
        if (mListView != null)
            mListView.removeFooterView(mLoadingItemsSpinner);
    }

    @Override
    protected boolean isEmptyList() {
        return (mAdapter.isEmpty());
    }
}
