/*
 * Runs a filter screen over the host activity. It shows a searchable list of keys, a flow area of
 * chips for the saved filters, and a backdrop that dismisses the screen when touched. The host
 * activity acts as MeatballzFilterProvider: it supplies the keys for the current tab and owns the
 * set of saved filters. Typed text and key taps become topksearch queries sent through
 * MeatballzDAO; typed queries are delayed 600 ms first. Results arrive later as a
 * FilteredMeatballzTerms bus event, which is only delivered between onResume and onPause because
 * that is when the bus registration is held.
 */
package com.newrelic.rpm.fragment;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.NRMeatballzActivity;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.MeatballzSearchAdapter;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.MeatballzDAO;
import com.newrelic.rpm.event.RemoveModalFragmentEvent;
import com.newrelic.rpm.event.meatballz.FilteredMeatballzTerms;
import com.newrelic.rpm.event.meatballz.MeatballzGroupBySelectedEvent;
import com.newrelic.rpm.event.meatballz.UpdateMeatballzChartsEvent;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.meatballz.MeatballSearchTerm;
import com.newrelic.rpm.model.meatballz.MeatballzFilterProvider;
import com.newrelic.rpm.model.meatballz.MeatballzFilteredKeys;
import com.newrelic.rpm.model.meatballz.MeatballzKeys;
import com.newrelic.rpm.model.meatballz.MeatballzQuery;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.NRProductUtil;
import com.newrelic.rpm.util.NRRollupsUtils;
import com.newrelic.rpm.util.NRUtils;
import com.wang.avi.AVLoadingIndicatorView;

import icepick.Icepick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MeatballzFilterFragment extends BaseFilterBadgeFragment implements SearchView.OnQueryTextListener,
        TextView.OnEditorActionListener {
    private static final int IS_LABEL = 2;
    public static final String TAG = MeatballzFilterFragment.class.getName();
    @Inject
    GlobalPreferences mPrefs;
    @Inject
    MeatballzDAO mbDAO;
    @Inject
    EventBus bus;
    // layout views
    @BindView(R.id.rollup_area)
    RelativeLayout mRollupArea;

    @BindView(R.id.rollup_list)
    StickyListHeadersListView mListView;

    @BindView(R.id.rollup_selected)
    FlowLayout mSelectedRollupsArea;

    @BindView(R.id.rollup_parent)
    View mParent;

    @BindView(R.id.rollup_product_color_strip)
    View mProductColorStrip;

    @BindView(R.id.rollup_spinner)
    AVLoadingIndicatorView mSpinner;

    @BindView(R.id.rollup_empty_view)
    View mNoDataView;

    @BindView(R.id.menu_lower_shadow)
    View mRollupAreaLowerShadow;
    @BindView(R.id.meatballz_filter_actionbar)
    Toolbar toolbar;
    @BindView(R.id.mb_filter_search)
    SearchView searchView;

    /**
     * The host activity, assigned in onViewCreated; every key, tab and saved-filter lookup goes
     * through it.
     */
    MeatballzFilterProvider mListener;
    MeatballzSearchAdapter mAdapter;
    /**
     * Shared by the item click handler, onQueryTextChange and the timer task; the task reads it
     * when it fires, so the query assigned last is the one sent.
     */
    MeatballzQuery query;
    /**
     * Holds at most one pending delayed search; createQuery replaces it, and onQueryTextChange and
     * onDestroyView cancel it.
     */
    private Timer timer;
    private int mProductId;
    /**
     * When true, the next onQueryTextChange call neither searches nor resets the list, and that
     * call sets it back to false.
     */
    private boolean initialChange;
    private Unbinder unbinder;
    private CharSequence initialQuery = null;
    private boolean isSearching;

    public static MeatballzFilterFragment getInstance(Bundle bundle) {
        MeatballzFilterFragment instance = new MeatballzFilterFragment();
        // A null bundle leaves the arguments unset rather than setting empty ones.
        if (bundle != null)
            instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the Icepick-annotated fields from the saved state before any other setup reads
        // them.
        Icepick.restoreInstanceState(this, savedInstanceState);
        NewRelic.startInteraction(this.getClass().getSimpleName());

        // Injection fills mPrefs, mbDAO and bus, so it must run before any of them is used; the
        // product id is read once here.
        NewRelicApplication.getInstance().inject(this);
        mProductId = NewRelicApplication.getCurrentProduct().getId();
        // The instance is retained across configuration changes, so mAdapter and query survive and
        // onViewCreated reuses the existing adapter.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Takes the activity's filter menu group out while this screen is showing.
        menu.removeGroup(R.id.menu_group_filter_meatballz);
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meatballz_filter, container, false);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        Tracker tracker = ((NewRelicApplication) getActivity().getApplication()).
                getTracker(TrackerName.RPM_TRACKER);
        tracker.setScreenName("infrastructure filter screen");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_android_icon_x);
        // The close icon does not pop the fragment itself; it posts MeatballzGroupBySelectedEvent
        // on the bus.
        toolbar.setNavigationOnClickListener(v -> bus.post(new MeatballzGroupBySelectedEvent()));
        ((NRMeatballzActivity) getActivity()).setSupportActionBar(toolbar);
        // Throws ClassCastException unless the activity is an NRMeatballzActivity that also
        // implements MeatballzFilterProvider.
        mListener = (MeatballzFilterProvider) getActivity();
        configureSearchView();
        mProductColorStrip.setBackgroundColor(NRProductUtil.getNRProductColor(getActivity(),
                mProductId));
        // Set touch listener on parent view to dismiss fragment
        mParent.setOnTouchListener(new DismissFragmentListener());
        // setup ListView

        if (mAdapter == null) {
            // Built once per retained instance, seeded with the keys of the current tab.
            mAdapter = new MeatballzSearchAdapter(getActivity().getLayoutInflater(), getTermsMap(mListener.getKeys(mListener.getCurrentTab())));
        }

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view1, position, id) -> {
            MeatballSearchTerm searchTerm = mAdapter.getItem(position);
            // Items with a header are values to save as filters; others are keys to search values for
            if (searchTerm.getHeader() != null && searchTerm.getHeader().length() > 0) {
                mListener.addSavedFilter(searchTerm);
                addSavedMBFilters(mListener.getSavedFilters());
            } else {
                // A tap on a key queries values for it, e.g. label "host" on tab "T" gives "SELECT
                // topksearch('host') FROM T"; the results come back through onEventMainThread.
                query = new MeatballzQuery("SELECT topksearch('" + searchTerm.getLabel() + "') FROM " + mListener.getCurrentTab(), mListener.getCurrentTab());
                mbDAO.getFilterKeysWithQuery(query);
            }
        });
        // Returning true consumes every touch that reaches the chips area itself.
        mSelectedRollupsArea.setOnTouchListener((view12, motionEvent) -> true);

        // add active filters to selectedArea
        if (mListener.getSavedFilters().size() > 0) {
            addSavedMBFilters(mListener.getSavedFilters());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so bus events are only handled
        // while the fragment is resumed.
        bus.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending search so its task does not fire after the views are gone.
        if (timer != null) {
            timer.cancel();
        }
        // After this call the bound view fields are null, which is why setShadow,
        // onEventMainThread and the timer task check them.
        unbinder.unbind();
        NRUtils.hideKeyboard(getActivity());
    }

    /**
     * Rebuilds the chip area from scratch so chips always match the set; each chip gets
     * closeButtonClickListener, and the shadow is shown even when the set is empty.
     */
    private void addSavedMBFilters(Set<MeatballSearchTerm> savedFiltersList) {
        mSelectedRollupsArea.removeAllViewsInLayout();
        for (MeatballSearchTerm meatballSearchTerm : savedFiltersList) {
            NRRollupsUtils.addSelectedSearchTerm(closeButtonClickListener, meatballSearchTerm, getActivity(), mSelectedRollupsArea);
        }
        mRollupAreaLowerShadow.setVisibility(View.VISIBLE);
    }

    // listen for clicks on selected rollups' item close buttons, remove that rollup from the selected area
    private View.OnClickListener closeButtonClickListener = v -> {
        // Each chip's tag is its term; the term finds the chip view, removes it, drops the filter
        // from the provider, and setShadow hides the shadow once no chips remain.
        MeatballSearchTerm meatballSearchTerm = (MeatballSearchTerm) v.getTag();
        View view = mSelectedRollupsArea.findViewWithTag(meatballSearchTerm);
        mSelectedRollupsArea.removeView(view);
        mListener.removeSavedFilter(meatballSearchTerm);
        setShadow();
    };

    private Map<String, List<String>> getTermsMap(List<MeatballzKeys> meatballzKeys) {
        // Reads only the first MeatballzKeys element, so the list must not be empty.
        List<String> keysList = meatballzKeys.get(0).getAllKeys();
        Map<String, List<String>> termsMap = new HashMap<>();
        if (keysList != null) {
            // The spinner is hidden and the list shown only when keys are present; with null keys
            // the spinner keeps running.
            mSpinner.hide();
            mListView.setVisibility(View.VISIBLE);
        }

        // Puts all keys under a single entry with an empty header; the item click handler treats
        // an empty header as a key rather than a value.
        termsMap.put("", keysList);
        return termsMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilteredMeatballzTerms filteredMeatballzTerms) {
        // Uses the results of the first entry only, replacing the adapter's data wholesale.
        Map<String, List<String>> results = filteredMeatballzTerms.getBody().getResults().get(0).getResults();
        mAdapter.updateData(results);
        // The view may already be unbound when the event arrives.
        if (mSpinner != null)
            mSpinner.hide();
    }

    final void setShadow() {
        // The shadow is visible only while at least one chip is shown; it is hidden if the views
        // are unbound.
        if (mSelectedRollupsArea != null && mSelectedRollupsArea.getChildCount() > 0) {
            if (mRollupAreaLowerShadow != null)
                mRollupAreaLowerShadow.setVisibility(View.VISIBLE);
        } else {
            if (mRollupAreaLowerShadow != null)
                mRollupAreaLowerShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // A null event comes from an IME action without a key event; otherwise only key-up is
        // handled, so one press clears the text once.
        if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
            textView.setText("");
            if (mAdapter != null) {
                mAdapter.resetList();
            }
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
        // Always consumes the action, for every key phase.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Cleared text cancels the pending search and restores the full key list instead of
        // querying.
        if (TextUtils.isEmpty(s) && !initialChange) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            mAdapter.resetList();
        } else if (!initialChange) {
            query = new MeatballzQuery("SELECT topksearch('" + s + "') FROM " + mListener.getCurrentTab(), mListener.getCurrentTab());
            createQuery();
        }
        initialChange = false;
        return true;
    }

    /**
     * Delays the search: each call cancels the previous timer, so typing "a", "ab", "abc" within
     * 600 ms sends only the query for "abc".
     */
    private void createQuery(){
        if(timer!=null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread, so the DAO call happens off the UI thread
                // and only the view updates are posted to the main thread.
                mbDAO.getFilterKeysWithQuery(query);
                final android.app.Activity activity = getActivity();
                // A null activity means the fragment is detached, so the UI update is skipped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // mSpinner is null once the view is unbound, so the spinner and adapter are
                    // left alone.
                    if (mSpinner == null) {
                        return;
                    }
                    mSpinner.show();
                    mAdapter.clearData();
                });
            }
        }, 600);
    }

    private void configureSearchView() {
        searchView.setIconified(true);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
        // Looks up the platform search plate and submit area by resource name; a missing id gives
        // a null view and is skipped, and any exception leaves the default styling.
        try {
            final int plateId = searchView.getContext().getResources()
                    .getIdentifier("android:id/search_plate", null, null);
            int id = searchView.getContext().getResources().getIdentifier("android:id/submit_area", null, null);
            View searchPlate = searchView.findViewById(plateId);
            if (searchPlate != null) {
                searchPlate.setBackgroundResource(NRProductUtil.getSearchViewBgResId(NewRelicApplication.
                        getCurrentProduct().getId()));
            }
            View submitArea = searchView.findViewById(id);
            if (submitArea != null) {
                submitArea.setBackgroundResource(NRProductUtil.getSubmitAreaBgResId(NewRelicApplication.
                        getCurrentProduct().getId()));
            }
        } catch (Exception e) {

        }
    }


    /**
     * Treats touches on the backdrop as a dismissal. A move between the tap timeout and the
     * long-press timeout after the down event dismisses, e.g. 300 ms with timeouts of 100 and 500
     * ms. A horizontal jump larger than the touch slop between two move events also dismisses.
     * Either way it posts RemoveModalFragmentEvent and UpdateMeatballzChartsEvent, possibly
     * several times within one gesture.
     */
    class DismissFragmentListener implements View.OnTouchListener {
        static final int NONE = 0;
        static final int ONE_FINGER_DRAG = 1;
        long LONG_PRESS;
        long TAP;
        long touchTime;
        PointF firstFinger, oldFirstFinger;
        /**
         * Touch slop in pixels, scaled for the screen density.
         */
        int TOUCH_SLOP = Math.round(ViewConfiguration.get(getActivity()).getScaledTouchSlop());
        long x;
        int mode = NONE;

        DismissFragmentListener() {
            LONG_PRESS = ViewConfiguration.getLongPressTimeout();
            TAP = ViewConfiguration.getTapTimeout();
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    firstFinger = new PointF(event.getX(), event.getY());
                    mode = ONE_FINGER_DRAG;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    touchTime = event.getEventTime() - event.getDownTime();
                    if (touchTime >= TAP && touchTime <= LONG_PRESS) {
                        bus.post(new RemoveModalFragmentEvent());
                        bus.post(new UpdateMeatballzChartsEvent());
                    }
                    oldFirstFinger = firstFinger;
                    firstFinger = new PointF(event.getX(), event.getY());

                    // On a move with no prior down, the current point stands in for the old one,
                    // so the distance is zero.
                    if (oldFirstFinger == null)
                        oldFirstFinger = firstFinger;

                    if (Math.abs(oldFirstFinger.x - firstFinger.x) > TOUCH_SLOP) {
                        try {
                            // Shifts the stored point by the slop and flips a negative x to
                            // positive before dismissing.
                            if (firstFinger.x < 0)
                                firstFinger.set(-firstFinger.x + TOUCH_SLOP, firstFinger.y);
                            else
                                firstFinger.set(firstFinger.x + TOUCH_SLOP, firstFinger.y);
                            bus.post(new RemoveModalFragmentEvent());
                            bus.post(new UpdateMeatballzChartsEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                }
                case MotionEvent.ACTION_UP:
                    touchTime = event.getEventTime() - event.getDownTime();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                default:
                    break;
            }
            // Returning true for every action keeps the whole gesture coming to this listener.
            return true;
        }
    }
}
