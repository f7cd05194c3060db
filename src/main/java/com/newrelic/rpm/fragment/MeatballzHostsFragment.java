/*
 * Shows a modal filter where the user picks one infrastructure host from a searchable list. The
 * pick appears as a removable chip in a flow layout, and Apply posts either MeatballzHostSelected
 * or NoHostSelectedEvent on the event bus. The host list and the saved selection come from the
 * activity, cast to MeatballzFilterProvider in onViewCreated, so that activity must implement it.
 * hostName survives recreation through Icepick, and because the instance is retained the adapter
 * is reused when the view is rebuilt. The toolbar close button and move gestures on the backdrop
 * post RemoveModalFragmentEvent followed by UpdateMeatballzChartsEvent.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.MeatballzHostAdapter;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.MeatballzDAO;
import com.newrelic.rpm.event.RemoveModalFragmentEvent;
import com.newrelic.rpm.event.meatballz.MeatballzHostSelected;
import com.newrelic.rpm.event.meatballz.NoHostSelectedEvent;
import com.newrelic.rpm.event.meatballz.UpdateMeatballzChartsEvent;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.meatballz.MeatballSearchTerm;
import com.newrelic.rpm.model.meatballz.MeatballzFilterProvider;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.NRProductUtil;
import com.newrelic.rpm.util.NRRollupsUtils;
import com.newrelic.rpm.util.NRUtils;

import icepick.Icepick;
import icepick.State;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;

public class MeatballzHostsFragment extends BaseFilterBadgeFragment implements SearchView.OnQueryTextListener, TextView.OnEditorActionListener {
    public static final String TAG = MeatballzHostsFragment.class.getName();
    private static final int IS_LABEL = 2;
    @BindView(R.id.rollup_parent)
    View parent;
    @BindView(R.id.rollup_product_color_strip)
    View productColorStrip;
    @BindView(R.id.menu_lower_shadow)
    View rollupAreaLowerShadow;
    @BindView(R.id.rollup_area)
    RelativeLayout rollupArea;
    @BindView(R.id.rollup_selected)
    FlowLayout selectedRollupsArea;
    @BindView(R.id.rollup_empty_view)
    View noDataView;
    @BindView(R.id.rollup_list)
    ListView listView;
    @BindView(R.id.mb_filter_search)
    SearchView searchView;
    @BindView(R.id.meatballz_filter_actionbar)
    Toolbar toolbar;
    /**
     * Assigned from the activity in onViewCreated, so the chip close handler and onApplyClicked
     * rely on the view having been created first.
     */
    MeatballzFilterProvider listener;
    @Inject
    GlobalPreferences prefs;
    @Inject
    MeatballzDAO mbDAO;
    @Inject
    EventBus bus;
    private int productId;
    /**
     * Built once and kept while the instance is retained, so a rebuilt view shows the same list
     * object.
     */
    private MeatballzHostAdapter adapter;
    /**
     * Display name of the picked host; null or empty means no selection.
     */
    @State
    String hostName;
    private boolean initialChange;
    /**
     * The chip's close view carries its MeatballSearchTerm as a tag, and the chip itself is found
     * by that same tag object and removed. The selection is then cleared both here and in the
     * provider, and the shadow is hidden once no chips remain.
     */
    private View.OnClickListener closeButtonClickListener = (View view) -> {

            MeatballSearchTerm mbSearchTerm = (MeatballSearchTerm) view.getTag();

            View searchTermRemoved = selectedRollupsArea.findViewWithTag(mbSearchTerm);
            selectedRollupsArea.removeView(searchTermRemoved);

            hostName = null;
            listener.setSavedHost(null);
            setShadow();
    };
    private Unbinder unbinder;

    /**
     * Arguments are attached only when a bundle is given; a null bundle leaves the fragment
     * without arguments.
     */
    public static MeatballzHostsFragment getInstance(Bundle b) {
        MeatballzHostsFragment filterFragment = new MeatballzHostsFragment();

        if (b != null) {
            filterFragment.setArguments(b);
        }

        return filterFragment;
    }

    @OnClick
    public void onApplyClicked(View view) {
           // For example, after the chip is closed hostName is null, so Apply posts
           // NoHostSelectedEvent. A name is saved to the provider before the event is posted, so
           // handlers already see the new selection.
           if(hostName != null && hostName.length() > 0) {

               MeatballSearchTerm term = new MeatballSearchTerm(hostName,"entityName");
               listener.setSavedHost(term);
               this.bus.post(new MeatballzHostSelected(term));
           }
           else {
               this.bus.post(new NoHostSelectedEvent());
           }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores hostName before any view exists, so a list pick made before recreation is kept.
        Icepick.restoreInstanceState(this, savedInstanceState);
        NewRelic.startInteraction(this.getClass().getSimpleName());
        // Injection must come before any use of bus, prefs or mbDAO.
        NewRelicApplication.getInstance().inject(this);
        productId = NewRelicApplication.getCurrentProduct().getId();
        // Retaining the instance keeps adapter and hostName alive across configuration changes.
        this.setRetainInstance(true);
        this.setHasOptionsMenu(false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Strips the activity's meatballz filter menu group while this fragment is shown.
        menu.removeGroup(R.id.menu_group_filter_meatballz);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_meatballz_host_filter, container, false);
        // The unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, v);
        Tracker t = ((NewRelicApplication) getActivity().getApplication()).getTracker(TrackerName.RPM_TRACKER);
        t.setScreenName("infrastructure hosts filter screen");
        t.send(new HitBuilders.AppViewBuilder().build());
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_android_icon_x);
        toolbar.setNavigationOnClickListener((View v) -> {
            bus.post(new RemoveModalFragmentEvent());
            bus.post(new UpdateMeatballzChartsEvent());
        });

        // Throws ClassCastException if the activity does not implement MeatballzFilterProvider.
        listener = (MeatballzFilterProvider) getActivity();
        configureSearchView();
        productColorStrip.setBackgroundColor(NRProductUtil.getNRProductColor(getActivity(), productId));
        parent.setOnTouchListener(new DismissListener());
        // Reuses the retained adapter when one already exists, so the host list is not rebuilt.
        if (null == adapter) {
            adapter = new MeatballzHostAdapter(getActivity().getLayoutInflater(), listener.getHosts());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((AdapterView<?> parent, View view1, int position, long id) -> {
            // A row tap only records the name and shows its chip; nothing is posted until Apply.
            hostName = adapter.getItem(position).getDisplayName();
            addSavedMBFilters(new MeatballSearchTerm(hostName, "entityName"));

        });
        //consume touch events on the selected rollups area
        selectedRollupsArea.setOnTouchListener((View view1, MotionEvent motionEvent) -> true);
        // Reopening the filter shows the chip for the host the provider already holds.
        if(listener.getSavedHost()!=null) {
            addSavedMBFilters(listener.getSavedHost());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        NRUtils.hideKeyboard(getActivity());
    }

    private void addSavedMBFilters(MeatballSearchTerm meatballSearchTerm) {
        // Only one chip is shown at a time, because existing chips are cleared before the new one
        // is added.
        selectedRollupsArea.removeAllViewsInLayout();
        NRRollupsUtils.addSelectedSearchTerm(closeButtonClickListener, meatballSearchTerm, getActivity(), selectedRollupsArea);
        rollupAreaLowerShadow.setVisibility(View.VISIBLE);
    }

    /**
     * Installed on the backdrop, it consumes every touch it receives, since handled is always
     * true, and dismisses the filter on qualifying move events.
     */
    class DismissListener implements View.OnTouchListener {

        // We can be in one of these states
        static final int NONE = 0;
        static final int ONE_FINGER_DRAG = 1;
        int mode = NONE;
        PointF firstFinger, oldFirstFinger;
        /**
         * Touch slop in pixels, read when the listener is built in onViewCreated, which is when
         * getActivity is available.
         */
        int TOUCH_SLOP = Math.round(ViewConfiguration.get(getActivity()).getScaledTouchSlop());
        long touchTime;         // in milliseconds
        long x;
        long LONG_PRESS = ViewConfiguration.getLongPressTimeout();
        long TAP = ViewConfiguration.getTapTimeout();

        @Override
        public boolean onTouch(View v, MotionEvent ev) {

            boolean handled = true;

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    firstFinger = new PointF(ev.getX(), ev.getY());
                    mode =  ONE_FINGER_DRAG;
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting the finger only records the duration, so a plain tap on the backdrop
                    // does not dismiss.
                    touchTime = ev.getEventTime() - ev.getDownTime();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchTime = ev.getEventTime() - ev.getDownTime();
                    // Elapsed time since the down event must lie between the tap and long-press
                    // timeouts. If those were 100 ms and 500 ms, a move at 250 ms would dismiss
                    // but one at 50 ms would not.
                    if (touchTime >= TAP && touchTime <= LONG_PRESS) {
                        bus.post(new RemoveModalFragmentEvent());
                        bus.post(new UpdateMeatballzChartsEvent());
                    }

                    oldFirstFinger = firstFinger;
                    firstFinger = new PointF(ev.getX(), ev.getY());
                    // firstFinger is normally set on ACTION_DOWN; this guard covers a move that
                    // arrives without one, in which case the distance is zero.
                    if ( oldFirstFinger == null )
                        oldFirstFinger = firstFinger;

                    // Compares the horizontal movement between the stored point and this event.
                    // With a slop of 16 px, going from x=100 to x=120 (a 20 px step) dismisses the
                    // filter.
                    if ( Math.abs(oldFirstFinger.x - firstFinger.x) > TOUCH_SLOP ) {
                        try {
                            if (firstFinger.x < 0)
                                firstFinger.set(-(firstFinger.x) + TOUCH_SLOP, firstFinger.y);
                            else
                                firstFinger.set((firstFinger.x) + TOUCH_SLOP, firstFinger.y);
                            bus.post(new RemoveModalFragmentEvent());
                            bus.post(new UpdateMeatballzChartsEvent());
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            return handled;
        }
    }

    /**
     * Set shadow instantly after rollups changes:
     */
    final void setShadow() {
        // The null checks cover the close handler running after unbind has cleared the views. The
        // shadow is visible only while at least one chip remains.
        if (null != selectedRollupsArea && selectedRollupsArea.getChildCount() > 0) {
            if (null != rollupAreaLowerShadow) {
                rollupAreaLowerShadow.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != rollupAreaLowerShadow) {
                rollupAreaLowerShadow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A null event comes from an IME action; otherwise only key-up counts, so one key press
        // does not clear the field twice.
        if ((event == null) || (event.getAction() == KeyEvent.ACTION_UP)) {
            view.setText("");
            MeatballzHostsFragment.this.getActivity().runOnUiThread(() -> {
                if (null != adapter) {
                    adapter.resetList();
                }

                InputMethodManager imm = (InputMethodManager) MeatballzHostsFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            });
        }
        // Always consumes the editor action, even when the event is ignored.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text restores the full list rather than filtering it with an empty string.
        MeatballzHostsFragment.this.getActivity().runOnUiThread(() -> {

            if (TextUtils.isEmpty(newText) && !initialChange) {
                if (null != adapter) {
                    adapter.resetList();
                }
            } else if (!initialChange && null != adapter) {
                adapter.getFilter().filter(newText);
            }
        });
        // This callback arrives on the UI thread, so runOnUiThread runs the block immediately and
        // it reads initialChange before this reset. A true value therefore suppresses exactly one
        // change.
        initialChange = false;
        return true;
    }

    private void configureSearchView() {
        searchView.setIconified(true);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);

        try {
            // Looks up framework-internal ids by name, and each view is tinted for the current
            // product only when found. Any exception is swallowed, which leaves the default search
            // styling.
            int plateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            int submitAreaId = searchView.getContext().getResources().getIdentifier("android:id/submit_area", null, null);
            View searchPlateView = searchView.findViewById(plateId);
            if (searchPlateView != null) {
                int searchPlateBg = NRProductUtil.getSearchViewBgResId(NewRelicApplication.getCurrentProduct().getId());
                searchPlateView.setBackgroundResource(searchPlateBg);
            }
            View submitAreaView = searchView.findViewById(submitAreaId);
            if (submitAreaView != null) {
                int submitAreaBg = NRProductUtil.getSubmitAreaBgResId(NewRelicApplication.getCurrentProduct().getId());
                submitAreaView.setBackgroundResource(submitAreaBg);
            }
        } catch (Exception e) {
        }
    }
}
