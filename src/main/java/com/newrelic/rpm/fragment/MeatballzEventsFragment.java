/*
 * Shows events for a time window that runs backward from startTime to endTime, one MIN_60 span
 * long, and pushes the window one span further back each time the user scrolls near the bottom.
 * Requests go through mbDAO, and results arrive as sticky EventBus events whose rows are appended
 * to events and to the adapter on the UI thread. Search text (debounced by a Timer), the time
 * picker, UpdateMeatballzChartsEvent and search reset each rewrite the window or search term and
 * fetch again. The activity must implement MeatballzFilterProvider, the bus subscription lasts
 * only from onResume to onPause, and @State fields survive recreation.
 */
package com.newrelic.rpm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.MeatballzEventsAdapter;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.MeatballzDAO;
import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.event.ShowProgressEvent;
import com.newrelic.rpm.event.meatballz.MeatballzEventsRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzScrolledEventsRetrievedEvent;
import com.newrelic.rpm.event.meatballz.ToggleHostsFragmentEvent;
import com.newrelic.rpm.event.meatballz.UpdateMeatballzChartsEvent;
import com.newrelic.rpm.model.meatballz.MeatballzEventsList;
import com.newrelic.rpm.model.meatballz.MeatballzFilterProvider;
import com.newrelic.rpm.model.meatballz.MeatballzQuery;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NREventTracker;
import com.newrelic.rpm.util.NRKeys;
import com.newrelic.rpm.util.NRProductUtil;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.bundler.MeatballzEventsListBundler;
import com.newrelic.rpm.util.meatballz.MeatballzQueryMaker;
import com.newrelic.rpm.view.InsetDividerDecoration;
import com.newrelic.rpm.view.MBEventAnimator;
import com.newrelic.rpm.view.MBEventsViewHolder;
import com.newrelic.rpm.view.picker.DatePickerFragmentDialog;
import com.newrelic.rpm.view.picker.DateTimeBuilder;
import com.newrelic.rpm.view.picker.callback.DatePickerCallback;
import com.newrelic.rpm.view.picker.callback.TimePickerCallback;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the events tab of the Meatballz infrastructure view
 */
public class MeatballzEventsFragment extends BaseFragment implements SearchView.OnQueryTextListener, TextView.OnEditorActionListener, DatePickerCallback, TimePickerCallback {

    /**
     * Passed to NewRelic.setInteractionName in onCreate to label this screen.
     */
    private static final String tabName = "InfrastructureEvent";
    private static final String STATE_QUERY = "q";

    public static final String TAG = MeatballzEventsFragment.class.getSimpleName();

    @Inject
    MeatballzDAO mbDAO;

    @Inject
    EventBus bus;

    @Inject
    Gson gson;

    @BindView(R.id.txt_empty)
    TextView emptyText;

    @BindView(R.id.fab)
    FloatingActionButton mFAB;

    @BindView(R.id.txt_mb_host)
    TextView hostButton;

    @BindView(R.id.recyclerview)
    RecyclerView eventsList;

    @BindView(R.id.txt_retrieving)
    TextView mRetrievingDataText;

    @BindString(R.string.hosts)
    String hostsString;

    @BindView(R.id.structure_color_indicator_mb)
    View productColorStrip;

    @BindView(R.id.txt_mb_host_filter_count)
    AppCompatTextView filterCount;

    /**
     * startTime is the later bound and endTime the earlier one, and every assignment in this class
     * keeps them exactly MIN_60 apart.
     */
    @State
    long startTime, endTime;

    @State
    String searchTerm;

    /**
     * The later bound from first creation; resetList returns to it, so a reset does not jump to
     * the current time.
     */
    @State
    long originalStartTime;

    private MeatballzFilterProvider listener;
    MeatballzEventsAdapter adapter;

    /**
     * Holds the rows from every page received, and the adapter built in updateLayout is given this
     * same list.
     */
    @State(MeatballzEventsListBundler.class)
    ArrayList<HashMap<String, String>> events;

    /**
     * isLoading blocks more scroll-triggered fetches until a result clears it; isEndless records
     * that a scroll fetch has happened.
     */
    @State
    boolean isLoading, isEndless;
    @State
    int totalItemCount, firstVisibleItem;
    @State
    int currentType;

    MenuItem timeButton;

    private CharSequence initialQuery = null;
    private SearchView sv = null;
    MenuItem search;

    boolean isReset;
    /**
     * Holds the pending debounced search so a newer keystroke or an emptied query can cancel it.
     */
    private Timer timer;

    // Track our search
    boolean isSearching;
    /**
     * Set when the search view expands, so the first onQueryTextChange after expansion is ignored.
     */
    boolean initialChange;
    boolean isSavedState;


    /**
     * The bundle may carry mb_events_start, which onCreate reads as the initial later bound.
     */
    public static MeatballzEventsFragment newInstance(Bundle bundle) {
        MeatballzEventsFragment fragment = new MeatballzEventsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // Reset the list back to start
    protected void resetList() {
        // Drops the search term and returns the window to originalStartTime; with
        // originalStartTime = T the window becomes T back to T - MIN_60.
        searchTerm = null;
        // restore the starting start time
        startTime = originalStartTime;
        endTime = originalStartTime - NRKeys.MIN_60;
        // Host and filters are passed as null here, unlike getQuery, so the reset request ignores
        // the activity's saved host and filters.
        mbDAO.getEvents(MeatballzQueryMaker.getEventsQuery(startTime, endTime, null, null, null, null));
        // The adapter is cleared on the UI thread, and only if updateLayout has already created
        // it.
        getActivity().runOnUiThread(()->{ if (adapter != null) adapter.resetData(); });
    }

    protected boolean isEmptyList() {
        // A null list and a zero-size list both count as empty.
        return events == null || events.size() <= 0;
    }

    @OnClick(R.id.txt_mb_host)
    public void onHostsClicked(View view) {
        bus.post(new ToggleHostsFragmentEvent(view));
        view.setSelected(!view.isSelected());
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Injection must come before any use of mbDAO, bus or gson, which onViewCreated and
        // onResume rely on.
        NewRelicApplication.getInstance().inject(this);

        NewRelic.setInteractionName(tabName);

        // only initialise on a fresh start, not when restoring state
        if (state == null) {
            // On recreation this block is skipped and these fields come from the bundle in
            // onCreateView instead.
            isReset = false;
            events = new ArrayList<HashMap<String, String>>();
            isEndless = false;
            isLoading = false;

            if (getArguments() != null) {
                startTime = getArguments().getLong("mb_events_start");
            }

            // A missing or non-positive argument falls back to now; with no argument getLong
            // returns 0, so startTime becomes the current time.
            startTime = startTime > 0 ? startTime : System.currentTimeMillis();
            originalStartTime = startTime;
            endTime = startTime - NRKeys.MIN_60;
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs after onCreate, so a saved bundle overwrites the fresh-start defaults, while a null
        // bundle leaves them untouched.
        Icepick.restoreInstanceState(this, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_meatballz_events, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because both data subscribers are sticky, a result posted while paused is still
        // delivered on the next register.
        bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_mb_events, menu);
        configureSearchView(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The filter and sort groups are always hidden on this tab.
        menu.setGroupVisible(R.id.menu_group_filter_meatballz, false);
        menu.setGroupVisible(R.id.menu_group_sort, false);

        timeButton = menu.findItem(R.id.menu_action_mb_event_time);
        if (timeButton != null) {
            // The title shows the window's later bound; onTimeSet also updates it directly.
            timeButton.setTitle(NRDateUtils.getMBEventsTimeAndDateFormatter().format(startTime));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_action_mb_event_time:
                showTimePicker();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hosting activity must implement MeatballzFilterProvider or this cast throws
        // ClassCastException; getQuery, updateFilterCount and updateButtons read from it.
        listener = (MeatballzFilterProvider) getActivity();

        if (null != listener.getSavedHost()) {
            hostButton.setText(listener.getSavedHost().getLabel());
        } else {
            hostButton.setText(hostsString);
        }
        eventsList.addItemDecoration(
                new InsetDividerDecoration(
                        MBEventsViewHolder.class, NRUtils.convertDpToPx(getActivity(), 2.0F),
                        0, ContextCompat.getColor(getActivity(), R.color.baseline_grey))
        );
        MBEventAnimator animator = new MBEventAnimator();
        animator.setAnimateMoves(false);
        eventsList.setItemAnimator(animator);

        // Load the previous hour of events when nearing the end of the list
        eventsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stops a second page request while one is in flight; onScrollDataRetrieved clears
                // the flag.
                if (isLoading) return;
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Fetches once the first visible row is within 25 of the end; with 100 rows, first
                // visible 76 gives 101 > 100 and loads, while 75 gives exactly 100 and does not.
                if (firstVisibleItem + 25 > totalItemCount) {
                    isLoading = true;
                    isEndless = true;
                    // Shifts the window one span back, from T..T - MIN_60 to T - MIN_60..T -
                    // 2·MIN_60, so pages do not overlap.
                    startTime = endTime;
                    endTime -= NRKeys.MIN_60;
                    mbDAO.scrollEvents(getQuery());
                    showSpinner();
                }
            }
        });

        // Only a fresh creation with no rows triggers the first fetch; a restored fragment keeps
        // the rows its bundle carried.
        if (savedInstanceState == null && events.size() <= 0) {
            isLoading = true;
            mbDAO.getEvents(getQuery());
        }

        // A result may have been posted before this fragment registers in onResume; taking it here
        // and removing it keeps onChartDataRetrieved from appending the same rows again on
        // register.
        MeatballzEventsRetrievedEvent event = bus.getStickyEvent(MeatballzEventsRetrievedEvent.class);
        if (event != null) {
            isLoading = false;
            bus.removeStickyEvent(event);
            hideSpinner();
            List<MeatballzEventsList> body = event.getBody().getResults();
            // Only the first result entry's events are appended.
            events.addAll(body.get(0).getEvents());
            updateLayout();
        }

        // Passes -1 as the product id when no product is current.
        int themeColorId = NRProductUtil.getNRProductColor(getActivity(), NewRelicApplication.getCurrentProduct() != null ? NewRelicApplication.getCurrentProduct().getId() : -1);
        // From Lollipop on, the status bar takes the product color; older versions show a colored
        // strip view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(themeColorId);
        } else {
            productColorStrip.setBackgroundColor(themeColorId);
            productColorStrip.setVisibility(View.VISIBLE);
        }
        mFAB.setBackgroundTintList(ColorStateList.valueOf(themeColorId));
        // Reveals and expands the search item that configureSearchView hides, so the options menu
        // must exist before a tap.
        mFAB.setOnClickListener(clickedView -> {
            search.setVisible(true);
            MenuItemCompat.expandActionView(search);
        });

        updateFilterCount();
        updateButtons();
    }

    final void showSpinner() {
        bus.post(new ShowProgressEvent());
    }

    private void hideSpinner() {
        // Posted sticky so a subscriber that registers later still receives it.
        bus.postSticky(new HideProgressEvent());
    }

    /**
     * Runs on a background thread, so only the adapter call moves to the UI thread; clearing
     * isLoading lets the scroll listener request the next page.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onScrollDataRetrieved(MeatballzScrolledEventsRetrievedEvent event) {
        List<MeatballzEventsList> body = event.getBody().getResults();
        isLoading = false;
        // Removing the sticky copy keeps it from being delivered again on the next register.
        bus.removeStickyEvent(event);
        hideSpinner();
        events.addAll(body.get(0).getEvents());
        // Adds just the new page rather than rebuilding the list, so the adapter must already
        // exist from an earlier updateLayout.
        getActivity().runOnUiThread(() -> adapter.addData(body.get(0).getEvents()));
    }

    /**
     * Also runs on a background thread; unlike the scroll handler it goes through updateLayout,
     * which creates the adapter on first use.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onChartDataRetrieved(MeatballzEventsRetrievedEvent event) {
        List<MeatballzEventsList> body = event.getBody().getResults();
        isLoading = false;
        bus.removeStickyEvent(event);
        hideSpinner();
        events.addAll(body.get(0).getEvents());
        updateLayout();
    }

    /**
     * Runs on the main thread: clears the shown rows, fetches again with the host and filters
     * getQuery now reads, and refreshes the host label and filter badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListEvent(UpdateMeatballzChartsEvent event) {
        showSpinner();
        adapter.resetData();

        mbDAO.getEvents(getQuery());
        if (null != listener.getSavedHost()) {
            hostButton.setText(listener.getSavedHost().getLabel());
        } else {
            hostButton.setText(hostsString);
        }
        updateFilterCount();
        updateButtons();
    }

    private void updateLayout() {
        // All view work is posted to the UI thread because the ASYNC subscriber calls this.
        getActivity().runOnUiThread(()->{
            if (adapter == null) {
                // Built once around the shared events list and reused on later calls.
                adapter = new MeatballzEventsAdapter(getActivity(), eventsList, events);
            }

            mRetrievingDataText.setVisibility(View.GONE);

            // A fresh LinearLayoutManager is set on each call; the scroll listener casts the
            // manager to LinearLayoutManager, so it must stay that type.
            eventsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            eventsList.setAdapter(adapter);

            // The empty text shows whenever the adapter reports no rows.
            if (adapter.getItemCount() <= 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        });
    }

    private void showTimePicker() {
        // The picker allows dates from one month before now up to now, with startTime preselected.
        Calendar maxCal = Calendar.getInstance(Locale.getDefault());
        Calendar minCal = Calendar.getInstance(Locale.getDefault());
        minCal.add(Calendar.MONTH, -1);
        DatePickerFragmentDialog.newInstance(DateTimeBuilder.get()
                .withTime(true)
                .with24Hours(true)
                .withSelectedDate(startTime)
                .withMinDate(minCal.getTimeInMillis())
                .withMaxDate(maxCal.getTimeInMillis())
                .withCurrentHour(12)
                .withCurrentMinute(30)
                .withTheme(R.style.PickersTheme)
        ).show(getChildFragmentManager(), "DatePickerFragmentDialog");
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A null event comes from an editor action with no key press; otherwise only key-up acts,
        // so one key's down and up do not reset twice.
        if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
            view.setText("");
            // Clears the box, returns the list to the original window with no search, then hides
            // the keyboard.
            isReset = true;
            resetList();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Returns true in every case, consuming the action.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submits are not handled; queries run from onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The first change after expansion is ignored; empty text cancels any pending search and
        // resets; any other text becomes the search term and is debounced.
        if (TextUtils.isEmpty(s) && !initialChange) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            isReset = true;
            resetList();
        } else if (!initialChange) {
            searchTerm = s;
            createQuery();
        }
        // Cleared after every call, so only the change right after expansion is skipped.
        initialChange = false;
        return true;
    }

    // Debounce search input: run the query 800ms after the last change
    private void createQuery() {
        // Cancelling the previous timer means only the last change fires; typing "a" at 0 ms and
        // "ab" at 500 ms runs one query for "ab" at 1300 ms.
        if (this.timer != null) this.timer.cancel();
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                Activity activity = getActivity();
                // The task runs on the timer's own thread; a null activity means the fragment is
                // detached, so nothing is fetched.
                if (activity == null) return;
                isLoading = true;
                // getQuery reads searchTerm when the timer fires, not when it was scheduled.
                mbDAO.getEvents(getQuery());
                showSpinner();
                activity.runOnUiThread(()-> {
                    recordEvent("Infrastructure Events Detail search list");
                    mRetrievingDataText.setVisibility(View.VISIBLE);
                    // Clears rows shown under the previous term, on the UI thread, and needs an
                    // adapter from an earlier updateLayout.
                    adapter.resetData();
                });
            }
        }, 800);
        this.timer = t;
    }

    private void configureSearchView(Menu menu) {

        search = menu.findItem(R.id.menu_action_search);
        // Stays hidden until the FAB shows it.
        search.setVisible(false);

        MenuItemCompat.setOnActionExpandListener(search, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Marks the coming text change as the expansion's own, hides the other menu groups
                // and flags searching.
                initialChange = true;
                menu.setGroupVisible(R.id.menu_group_privacy, false);
                menu.setGroupVisible(R.id.menu_group_sort, false);
                menu.setGroupVisible(R.id.menu_group_filter, false);
                isSearching = true;
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Hides search again, restores the privacy group plus either the filter or sort
                // group depending on the current product id, and resets the list to its original
                // window with no search.
                search.setVisible(false);
                menu.setGroupVisible(R.id.menu_group_privacy, true);
                if (NewRelicApplication.getCurrentProduct().getId() == 1003 ||
                        NewRelicApplication.getCurrentProduct().getId() == 1009) {
                    menu.setGroupVisible(R.id.menu_group_filter, true);
                } else {
                    menu.setGroupVisible(R.id.menu_group_sort, true);
                }
                isSearching = false;
                isReset = false;
                resetList();
                return true;
            }
        });

        sv = (SearchView) MenuItemCompat.getActionView(search);
        sv.setIconifiedByDefault(true);
        sv.setOnQueryTextListener(this);
        sv.setIconified(false);

        try {
            // The platform's search plate and submit area are looked up by resource name and given
            // product backgrounds; any failure keeps the default look.
            int plateId = sv.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            int submitId = sv.getContext().getResources().getIdentifier("android:id/submit_area", null, null);
            View plateClose = sv.findViewById(plateId);
            if (plateClose != null) {
                plateClose.setBackgroundResource(NRProductUtil.getSearchViewBgResId(NewRelicApplication.getCurrentProduct().getId()));
            }
            View close = sv.findViewById(submitId);
            if (close != null) {
                close.setBackgroundResource(NRProductUtil.getSubmitAreaBgResId(NewRelicApplication.getCurrentProduct().getId()));
            }
        } catch (Exception e) {
            // styling the search view is optional
        }

        // A non-empty initial query opens the view pre-filled; otherwise an expanded view is
        // collapsed so it starts closed.
        if (initialQuery != null && initialQuery.length() > 0) {
            sv.setSubmitButtonEnabled(false);
            //set initial state
            MenuItemCompat.expandActionView(search);
            sv.setQuery(initialQuery, false);
            isSearching = true;
        } else {
            if (!sv.isIconified()) MenuItemCompat.collapseActionView(search);
        }
    }

    @Override
    public void onDateSet(long previousValue) {
        //nothing
    }

    @Override
    public void onTimeSet(long previousValue, long newValue) {
        recordEvent("Infrastructure Events Start Time Changed");
        // The picked time becomes the later bound; picking 14:00 gives a window from 14:00 back
        // one MIN_60 span.
        startTime = newValue;
        endTime = startTime - NRKeys.MIN_60;
        // timeButton is set in onPrepareOptionsMenu, so the menu must have been prepared before
        // the picker returns.
        timeButton.setTitle(NRDateUtils.getMBEventsTimeAndDateFormatter().format(startTime));
        showSpinner();
        // Clears rows from the old window before fetching the new one.
        if (adapter != null) adapter.resetData();
        mbDAO.getEvents(getQuery());
    }

    final MeatballzQuery getQuery() {
        // Combines the current window, search term and the activity's saved host and filters, with
        // null as the third argument; listener is set in onViewCreated, so this must not run
        // before it.
        return MeatballzQueryMaker.getEventsQuery(startTime, endTime, null, searchTerm, listener.getSavedHost(), listener.getSavedFilters());
    }

    private void updateFilterCount() {
        // The badge shows how many filters are saved and is hidden when they are null or empty.
        if (listener.getSavedFilters() != null && listener.getSavedFilters().size() > 0) {
            filterCount.setVisibility(View.VISIBLE);
            filterCount.setText(String.valueOf(listener.getSavedFilters().size()));
        } else {
            filterCount.setVisibility(View.GONE);
        }
    }

    private void updateButtons() {
        // Hides the keyboard on every call, then sets the host label.
        NRUtils.hideKeyboard(getActivity());
        if (null != listener.getSavedHost()) {
            hostButton.setText(listener.getSavedHost().getLabel());
        } else {
            hostButton.setText(hostsString);
        }
    }

    public void recordEvent(String event) {
        NREventTracker.trackEvent(event);
    }
}
