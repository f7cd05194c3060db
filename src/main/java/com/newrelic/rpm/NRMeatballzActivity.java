/*
 * Shows infrastructure chart screens, one per tab chosen in a toolbar spinner. It keeps the query
 * state those screens share: the time window, the search filters, a group-by value per tab, and
 * the selected host. Fragments read and change that state through the MeatballzFilterProvider and
 * MeatballzTabDataProvider methods at the end. onCreate builds the state from a saved filter in
 * the intent extras, or from defaults, and then selects a tab; the spinner listener calls
 * showFragment. Changes to the time menu, the filters, the group-by or the host post
 * UpdateMeatballzChartsEvent. Overlay fragments open and close in response to bus events. Some
 * subscribers run on background threads, so keys is guarded by the activity's lock and spinner
 * visibility changes are posted to the UI thread.
 */
package com.newrelic.rpm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.MeatballzDAO;
import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.RemoveModalFragmentEvent;
import com.newrelic.rpm.event.ShowProgressEvent;
import com.newrelic.rpm.event.core.HideRefreshEvent;
import com.newrelic.rpm.event.meatballz.MBHostsRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzEventSquareSelectedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzGroupBySelectedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzHostSelected;
import com.newrelic.rpm.event.meatballz.MeatballzKeysRetrievedEvent;
import com.newrelic.rpm.event.meatballz.NoHostSelectedEvent;
import com.newrelic.rpm.event.meatballz.ToggleFilterFragmentEvent;
import com.newrelic.rpm.event.meatballz.ToggleGroupByFragmentEvent;
import com.newrelic.rpm.event.meatballz.ToggleHostsFragmentEvent;
import com.newrelic.rpm.event.meatballz.UpdateMeatballzChartsEvent;
import com.newrelic.rpm.fragment.AlertDialogFragment;
import com.newrelic.rpm.fragment.MeatballzComputeFragment;
import com.newrelic.rpm.fragment.MeatballzEventsFragment;
import com.newrelic.rpm.fragment.MeatballzFilterFragment;
import com.newrelic.rpm.fragment.MeatballzGroupByFragment;
import com.newrelic.rpm.fragment.MeatballzHostsFragment;
import com.newrelic.rpm.fragment.MeatballzNetworkFragment;
import com.newrelic.rpm.fragment.MeatballzProcessesFragment;
import com.newrelic.rpm.fragment.MeatballzStorageFragment;
import com.newrelic.rpm.model.meatballz.MBFilter;
import com.newrelic.rpm.model.meatballz.MBGroupBy;
import com.newrelic.rpm.model.meatballz.MeatballSearchTerm;
import com.newrelic.rpm.model.meatballz.MeatballzContext;
import com.newrelic.rpm.model.meatballz.MeatballzFilterProvider;
import com.newrelic.rpm.model.meatballz.MeatballzKeys;
import com.newrelic.rpm.model.meatballz.MeatballzTabDataProvider;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRKeys;
import com.newrelic.rpm.util.NRViewUtils;
import com.newrelic.rpm.util.bundler.SearchTermBundler;
import com.newrelic.rpm.util.bundler.TimeBundler;
import com.newrelic.rpm.util.meatballz.MeatballzUtils;
import com.wang.avi.AVLoadingIndicatorView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import icepick.State;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NRMeatballzActivity extends BaseNRActivity implements AlertDialogFragment.CallBack, MeatballzFilterProvider, MeatballzTabDataProvider {

    /**
     * Dialog tags checked in the button callbacks. Bad-request and no-incident dialogs make the
     * negative button leave the screen. The install tag makes the positive button open a store
     * listing.
     */
    private static final String BAD_REQUEST_DIALOG_TAG = "hawthorn_bad_http_request_dialog_tag";
    private static final String NO_INCIDENT_DIALOG_TAG = "no_incident_dialog_tag";
    private static final String INSIGHTS_INSTALL_TAG = "install_insights_tag";


    @Inject
    GlobalPreferences mPrefs;
    @Inject
    MeatballzDAO mbDAO;
    @Inject
    EventBus bus;
    @State(TimeBundler.class)
    NRTime time;
    @State(TimeBundler.class)
    NRTime incidentTime;
    @State
    MeatballSearchTerm savedHost;
    @State(SearchTermBundler.class)
    Set<MeatballSearchTerm> selectedFilters;
    @State
    HashMap<String, String> groupByFilters;
    @State
    HashMap<String, String> hostFilter;
    @State
    SavedMeatballFilter savedFilter;
    @State
    int lastSelectedTab;
    /**
     * Indexed 0 to 8 by sendNotification, from five minutes up to seven days, so the injected list
     * needs at least nine entries in that order.
     */
    @Inject
    List<NRTime> times;

    @BindView(R.id.activity_meatballz_nav_spinner)
    AppCompatSpinner navSpinner;

    @BindView(R.id.meatballz_spinner)
    AVLoadingIndicatorView spinner;
    @BindView(R.id.mb_coordinator)
    CoordinatorLayout coordinatorLayout;

    /**
     * Decides whether the events tab opens at incidentTime and whether leaving through a dialog
     * first opens NRMainActivity.
     */
    private boolean isFromNotification;
    private boolean isLink;
    MenuItem mTimeButton;
    /**
     * Filter keys per tab name. This map is written from an async subscriber, so every access goes
     * through synchronized (this).
     */
    HashMap<String, List<MeatballzKeys>> keys;
    /**
     * Stays null until MBHostsRetrievedEvent is handled. getHosts returns it as it is.
     */
    ArrayList<MeatballzContext> hosts;

    Toolbar mToolbar;
    private AlertDialogFragment mAlertFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout inflates with it.
        setTheme(R.style.Servers_Theme);
        setContentView(R.layout.activity_meatballz_too);

        ButterKnife.bind(this);
        // Injection has to come before the spinner listener or the saved-filter branch touches
        // mPrefs, and before onStart uses bus.
        NewRelicApplication.getInstance().inject(this);

        isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        isLink = getIntent().getBooleanExtra("is_from_link", false);

        mToolbar = (Toolbar) findViewById(R.id.activity_meatballz_detail_toolbar);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.meatballz_tab_names, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        navSpinner.setAdapter(adapter);
        navSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the tag holds the last handled position so re-selecting the same tab does nothing
                int oldIndex = ((parent.getTag() != null) ? ((Integer) parent.getTag()) : -1);
                // Besides avoiding a reload, this guard lets code set the tag before calling
                // setSelection, so that a programmatic selection does not open a fragment here.
                if (oldIndex != position) {
                    navSpinner.setTag(position);
                    mPrefs.setLastSelectedInfrastructureTab(position);
                    // Any label that is not listed here leaves the current fragment in place.
                    switch ((String) parent.getAdapter().getItem(position)) {
                        case "Events":
                            showFragment("InfrastructureEvent", null);
                            break;
                        case "Storage":
                            showFragment("StorageSample", null);
                            break;
                        case "Compute":
                            showFragment("SystemSample", null);
                            break;
                        case "Processes":
                            showFragment("ProcessSample", null);
                            break;
                        case "Network":
                            showFragment("NetworkSample", null);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner.setIndicatorColor(ContextCompat.getColor(this, R.color.server_navy));

        // The block runs only on a fresh start. After recreation the @State fields keep the values
        // they already hold.
        if (savedInstanceState == null) {
            // This overrides the intent extra read above. On a fresh start the flag becomes true
            // only for an incident filter, while after recreation it keeps the intent value.
            isFromNotification = false;
            Bundle args = getIntent().getExtras();
            if (args != null && args.getParcelable("extras_saved_meatball_filter_key") != null) {
                savedFilter = args.getParcelable("extras_saved_meatball_filter_key");
                if (savedFilter.isIncident()) {
                    recordEvent("Infrastructure Product from incident");
                    isFromNotification = true;
                    // An incident opens a sixty-minute window anchored at the saved filter's start
                    // time.
                    incidentTime = new NRTime(getString(R.string.sixty_min), getString(R.string.sixty_m), NRKeys.MIN_60, savedFilter.getStartTime());

                    time = incidentTime;
                } else {
                    time = times.get(2);
                }
                // An explicit time in the extras wins. Without one, the window is sixty minutes at
                // the filter's start. Either way, time and incidentTime end up as the same object.
                if (args.getParcelable("extras_nr_time_key") == null) {
                    incidentTime = new NRTime(getString(R.string.sixty_min), getString(R.string.sixty_m), NRKeys.MIN_60, savedFilter.getStartTime());
                    time = incidentTime;
                } else {
                    incidentTime = (NRTime) args.getParcelable("extras_nr_time_key");
                    time = incidentTime;
                }
                // keys and selectedFilters are not restored on a fresh start, so they are created
                // here before the filter parsing adds to them.
                if (keys == null) {
                    keys = new HashMap<>();
                }
                if (selectedFilters == null) {
                    selectedFilters = new HashSet<>();
                }
                int currentTab = args.getInt("meatballz_navigation_tab_name", 0);
                MBGroupBy groupBy = args.getParcelable("meatballz_group_by_key");
                if (groupBy != null) {
                    groupByFilters = MeatballzUtils.getGroupBy(groupBy);
                } else {
                    groupByFilters = new HashMap<>();
                }
                mPrefs.setLastSelectedInfrastructureTab(currentTab);

                MBFilter filter = null;
                if (savedFilter.getData() != null) {
                    filter = savedFilter.getData().getFilters();
                }
                // Each entry of the "and" list maps an operator to key/value pairs, and each pair
                // becomes one search term.
                if (filter != null) {
                    if (filter.getAnd() != null) {
                        for (Map<String, Map<String, String>> likeFilterMap : filter.getAnd()) {
                            for (String filterKey : likeFilterMap.keySet()) {
                                // A "like" pair gets wildcards around its value. For example, key
                                // "metadata:region" with value "east" becomes the term ("%east%",
                                // "region"). Other operators keep the value unchanged. Every
                                // "metadata:" occurrence is removed from the key.
                                if (filterKey.equals("like")) {
                                    Map<String, String> likeValuesMap = likeFilterMap.get(filterKey);
                                    for (String k : likeValuesMap.keySet()) {
                                        MeatballSearchTerm newFilter = new MeatballSearchTerm("%" + likeValuesMap.get(k) + "%", k.replace("metadata:", ""));
                                        selectedFilters.add(newFilter);
                                    }
                                } else {
                                    Map<String, String> valuesMap = likeFilterMap.get(filterKey);
                                    for (String k : valuesMap.keySet()) {
                                        MeatballSearchTerm newFilter = new MeatballSearchTerm(valuesMap.get(k), k.replace("metadata:", ""));
                                        selectedFilters.add(newFilter);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Without a saved filter the window is sixty minutes, anchored at the current
                // time.
                time = new NRTime(getString(R.string.sixty_min), getString(R.string.sixty_m), NRKeys.MIN_60, System.currentTimeMillis());
            }
        }
        // The -1 tag makes the listener treat the restored position as new, so it always calls
        // showFragment. showFragment then does nothing if that tab is already displayed.
        navSpinner.setTag(-1);
        navSpinner.setSelection(mPrefs.getLastSelectedInfrastructureTab(), false);

        // keys and hosts are filled only by the retrieved-event subscribers below, so fragments
        // may read them before any data arrives.
        mbDAO.getFilterKeys();
        mbDAO.getAllHosts();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice, and onPostCreate also registers.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        // A hide request posted while this activity was unregistered is applied here. Removing the
        // sticky event keeps it from being delivered again.
        HideProgressEvent event = bus.getStickyEvent(HideProgressEvent.class);

        if (event != null) {
            bus.removeStickyEvent(event);
            hideSpinner();
        }
    }

    @Override
    protected GlobalPreferences getPrefs() {
        return mPrefs;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Between onStop and the next onStart, non-sticky events are missed. Sticky ones are
        // delivered when the activity registers again.
        bus.unregister(this);
        Crouton.cancelAllCroutons();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // Reflection on the support MenuBuilder turns on icons in the overflow menu. If it
            // fails, the failure is logged and the menu opens without icons.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                // makes the overflow menu show its item icons
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    NRConfig.logMsg("onMenuOpened" + Arrays.toString(e.getStackTrace()));
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_meatballz, menu);
        mTimeButton = menu.findItem(R.id.menu_action_time);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        if (mTimeButton == null) {
            mTimeButton = menu.findItem(R.id.menu_action_time);
        }
        // While an incident window is active, its label is the title. The checked icon below still
        // follows time's label.
        if (incidentTime != null) {
            mTimeButton.setTitle(incidentTime.getLabel());
        } else {
            mTimeButton.setTitle(time.getLabel());
        }
        // Every duration icon is cleared, and then only the item that matches time's label gets
        // the icon back.
        clearMenu(menu);
        int id = NRDateUtils.getCurrentDurationMenuIdFromTimeLabel(this, time.getLabel());
        MenuItem item = menu.findItem(id);
        setIcon(item);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean response = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // When the filter overlay is open, Up closes it and refreshes the charts instead
                // of leaving the screen.
                Fragment filterFrag = getSupportFragmentManager().findFragmentById(R.id.filter_fragment_holder);
                if (filterFrag == null) {
                    Intent upIntent = NavUtils.getParentActivityIntent(this);
                    setResult(Activity.RESULT_OK, upIntent);
                    // When the screen was opened from a link, the parent task stack is rebuilt so
                    // that Up returns into the app.
                    if (isLink) {
                        TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                    }
                    NRFinish();
                } else {
                    removeFilterFragment(filterFrag);
                }
                break;
            // Each duration case sets the icon and title at once, and then sendNotification
            // switches the window. The menu is later redrawn from time by onPrepareOptionsMenu.
            case R.id.menu_action_thirty_mins:
                setIcon(item);
                setText(getString(R.string.thirty_m));
                sendNotification(item.getItemId());
                break;

            case R.id.menu_action_sixty_mins:
                setIcon(item);
                setText(getString(R.string.sixty_m));
                sendNotification(item.getItemId());
                break;

            case R.id.menu_action_three_hrs:
                setIcon(item);
                setText(getString(R.string.three_h));
                sendNotification(item.getItemId());
                break;

            case R.id.menu_action_six_hrs:
                setIcon(item);
                setText(getString(R.string.six_h));
                sendNotification(item.getItemId());
                break;

            case R.id.menu_action_twelve_hrs:
                setIcon(item);
                setText(getString(R.string.twelve_h));
                sendNotification(item.getItemId());
                break;

            case R.id.menu_action_twentyfour_hrs:
                setIcon(item);
                setText(getString(R.string.twenty_four_h));
                sendNotification(item.getItemId());
                break;

            case R.id.menu_action_three_days:
                setIcon(item);
                setText(getString(R.string.three_d));
                sendNotification(item.getItemId());
                break;

            case R.id.menu_action_seven_days:
                setIcon(item);
                setText(getString(R.string.seven_d));
                sendNotification(item.getItemId());
                break;
            case R.id.menu_action_five_mins:
                setIcon(item);
                setText(getString(R.string.five_m));
                sendNotification(item.getItemId());
                break;

            // The time item only opens its submenu, so it is consumed without doing anything.
            case R.id.menu_action_time:
                break;

            default:
                response = super.onOptionsItemSelected(item);
                break;
        }
        return response;
    }

    private void sendNotification(int itemId) {
        recordEvent("Infrastructure Timewindow Changed");
        // Clearing the incident window makes the menu title and later events windows follow time.
        incidentTime = null;
        // The menu id selects the index in times. For example, the sixty-minute item selects
        // times.get(2), the same entry onCreate uses for a non-incident saved filter.
        switch (itemId) {
            case R.id.menu_action_five_mins:
                time = times.get(0);
                break;
            case R.id.menu_action_thirty_mins:
                time = times.get(1);
                break;
            case R.id.menu_action_sixty_mins:
                time = times.get(2);
                break;
            case R.id.menu_action_three_hrs:
                time = times.get(3);
                break;
            case R.id.menu_action_six_hrs:
                time = times.get(4);
                break;
            case R.id.menu_action_twelve_hrs:
                time = times.get(5);
                break;
            case R.id.menu_action_twentyfour_hrs:
                time = times.get(6);
                break;
            case R.id.menu_action_three_days:
                time = times.get(7);
                break;
            case R.id.menu_action_seven_days:
                time = times.get(8);
                break;

        }
        // The spinner stays visible until a HideProgressEvent arrives.
        showSpinner();
        bus.post(new UpdateMeatballzChartsEvent());
        // This makes onPrepareOptionsMenu run again, which redraws the title and the checked icon
        // from the new time.
        supportInvalidateOptionsMenu();
    }

    private void setText(String minutes) {
        if (mTimeButton != null) {
            mTimeButton.setTitle(minutes);
        }
    }

    private void setIcon(MenuItem mItem) {
        if (mItem != null) {
            mItem.setIcon(R.drawable.ic_android_icon_time2);
        }
    }

    /**
     * Every one of these ids must exist in the menu, because setIcon is called on each findItem
     * result without a null check.
     */
    private void clearMenu(final Menu menu) {
        MenuItem mItem = menu.findItem(R.id.menu_action_five_mins);
        mItem.setIcon(null);
        mItem = menu.findItem(R.id.menu_action_thirty_mins);
        mItem.setIcon(null);
        mItem = menu.findItem(R.id.menu_action_sixty_mins);
        mItem.setIcon(null);
        mItem = menu.findItem(R.id.menu_action_three_hrs);
        mItem.setIcon(null);
        mItem = menu.findItem(R.id.menu_action_six_hrs);
        mItem.setIcon(null);
        mItem = menu.findItem(R.id.menu_action_twelve_hrs);
        mItem.setIcon(null);
        mItem = menu.findItem(R.id.menu_action_twentyfour_hrs);
        mItem.setIcon(null);
        mItem = menu.findItem(R.id.menu_action_three_days);
        mItem.setIcon(null);
        mItem = menu.findItem(R.id.menu_action_seven_days);
        mItem.setIcon(null);
    }

    private void toggleFilterFragment() {
        Fragment filterFrag = getSupportFragmentManager().findFragmentById(R.id.filter_fragment_holder);
        if (filterFrag == null) {
            showFilterFragment();
        } else {
            removeFilterFragment(filterFrag);
        }
    }

    private void toggleGroupByFragment(View mAnchorView) {
        // The group-by and hosts overlays share one holder. Either toggle closes whichever of the
        // two is open.
        Fragment groupByFrag = getSupportFragmentManager().findFragmentById(R.id.mb_group_by_fragment_holder);
        if (groupByFrag == null) {
            showGroupByFragment();
        } else {
            removeGroupByFragment(groupByFrag);
        }
    }

    private void toggleHostsFragment(View mAnchorView) {
        Fragment groupByFrag = getSupportFragmentManager().findFragmentById(R.id.mb_group_by_fragment_holder);
        if (groupByFrag == null) {
            showHostFragment();
        } else {
            removeHostFragment(groupByFrag);
        }
    }

    private void showHostFragment() {
        recordEvent("Infrastructure Show Hosts");
        MeatballzHostsFragment host = MeatballzHostsFragment.getInstance(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.mb_group_by_fragment_holder, host, MeatballzHostsFragment.TAG).addToBackStack(host.getTag()).commit();
    }

    private void removeHostFragment(Fragment group) {
        // The fragment is removed and its back stack entry is popped inclusively by tag, so
        // neither is left behind.
        getSupportFragmentManager().beginTransaction().remove(group).commit();
        getSupportFragmentManager().popBackStack(group.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void showGroupByFragment() {
        recordEvent("Infrastructure Group By List");
        MeatballzGroupByFragment host = MeatballzGroupByFragment.getInstance(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.mb_group_by_fragment_holder, host, MeatballzGroupByFragment.TAG).addToBackStack(host.getTag()).commit();
    }

    private void removeGroupByFragment(Fragment group) {
        getSupportFragmentManager().beginTransaction().remove(group).commit();
        getSupportFragmentManager().popBackStack(group.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void showFilterFragment() {
        recordEvent("Infrastructure Filter Sets List");
        Fragment frag = MeatballzFilterFragment.getInstance(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.filter_fragment_holder, frag, MeatballzFilterFragment.TAG).addToBackStack(frag.getTag()).commit();
    }

    private void removeFilterFragment(Fragment filterFrag) {
        if (filterFrag != null) {
            getSupportFragmentManager().beginTransaction().remove(filterFrag).commit();
            getSupportFragmentManager().popBackStack(filterFrag.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The charts are refreshed even when no filter fragment was found, because the filters may
        // have changed while it was open.
        bus.post(new UpdateMeatballzChartsEvent());

    }

    @Override
    public void onBackPressed() {
        String tag = "";
        // With one entry or none, the activity finishes instead of popping the last tab fragment
        // and leaving an empty holder.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
            // After the immediate pop, the last entry is the one now shown, and its name is the
            // tag given in showFragment.
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1);
            if (entry != null && entry.getName() != null) {
                tag = entry.getName();
            }
            // The tag is set before the selection so that the spinner listener sees no change and
            // does not add another back stack entry. Overlay entries match no case, so the spinner
            // stays as it is.
            switch (tag) {
                case "SystemSample":
                    navSpinner.setTag(0);
                    navSpinner.setSelection(0);
                    break;
                case "NetworkSample":
                    navSpinner.setTag(1);
                    navSpinner.setSelection(1);
                    break;
                case "StorageSample":
                    navSpinner.setTag(2);
                    navSpinner.setSelection(2);
                    break;
                case "ProcessSample":
                    navSpinner.setTag(3);
                    navSpinner.setSelection(3);
                    break;
                case "InfrastructureEvent":
                    navSpinner.setTag(4);
                    navSpinner.setSelection(4);
                    break;
            }
        } else {
            NRFinish();
        }
    }

    private void NRFinish() {
        NRConfig.logMsg("**********New Relic App is CALLING FINISH*********");
        finish();
    }

    final void showFragment(String fragmentTag, Bundle args) {
        Fragment screen = null;
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.meatballz_fragment_holder);
        String currentTag = "";
        if (current != null) {
            currentTag = current.getTag();
        }
        // Asking for the tab already shown does nothing. The args passed in, even new ones, are
        // ignored in that case.
        if (!fragmentTag.equals(currentTag)) {
            switch (fragmentTag) {
                case "StorageSample":
                    recordEvent("Infrastructure Storage Detail");
                    if (args == null) {
                        args = new Bundle();
                    }
                    args.putString("current_tab", "StorageSample");
                    screen = MeatballzStorageFragment.newInstance(args);
                    break;
                case "InfrastructureEvent":
                    recordEvent("Infrastructure Events Detail");
                    // A default window is built only when the caller passed no args.
                    // onEventSquareClicked supplies its own window.
                    if (args == null) {
                        args = new Bundle();
                        // mb_events_end is NRKeys.MIN_60 before mb_events_start. From an incident
                        // the pair is anchored at incidentTime's start while it is set, otherwise
                        // at now.
                        if (isFromNotification && incidentTime != null) {
                            args.putLong("mb_events_start", incidentTime.getStartTime());
                            args.putLong("mb_events_end", incidentTime.getStartTime() - NRKeys.MIN_60);
                        } else {
                            Calendar c = Calendar.getInstance();
                            args.putLong("mb_events_start", System.currentTimeMillis());
                            args.putLong("mb_events_end", System.currentTimeMillis() - NRKeys.MIN_60);
                        }
                    }
                    screen = MeatballzEventsFragment.newInstance(args);
                    break;
                case "NetworkSample":
                    recordEvent("Infrastructure Network Detail");
                    if (args == null) {
                        args = new Bundle();
                    }
                    args.putString("current_tab", "NetworkSample");
                    screen = MeatballzNetworkFragment.newInstance(args);
                    break;
                case "ProcessSample":
                    recordEvent("Infrastructure Processes Detail");
                    if (args == null) {
                        args = new Bundle();
                    }
                    args.putString("current_tab", "ProcessSample");
                    screen = MeatballzProcessesFragment.newInstance(args);
                    break;
                case "SystemSample":
                    if (args == null) {
                        args = new Bundle();
                    }
                    recordEvent("Infrastructure Compute Detail");
                    args.putString("current_tab", "SystemSample");
                    screen = MeatballzComputeFragment.newInstance(args);
                    break;
            }
            // The entry is replaced or added depending on whether the holder is empty. Either way
            // it goes on the back stack under fragmentTag, which onBackPressed reads back.
            if (screen != null) {
                if (getSupportFragmentManager().findFragmentById(R.id.meatballz_fragment_holder) != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.meatballz_fragment_holder, screen, fragmentTag).addToBackStack(fragmentTag).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.meatballz_fragment_holder, screen, fragmentTag).addToBackStack(fragmentTag).commit();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSquareClicked(MeatballzEventSquareSelectedEvent event) {
        recordEvent("Infrastructure Events Lane square selected");
        Bundle extras = new Bundle();
        // The square's x value is converted to milliseconds. The window ends NRKeys.MIN_60
        // earlier, the same spacing showFragment uses.
        long longValue = NRDateUtils.getMillisForXVal(event.getStartTime());
        extras.putLong("mb_events_start", longValue);
        extras.putLong("mb_events_end", longValue - NRKeys.MIN_60);
        // Setting the tag first keeps the listener from also opening the events tab with default
        // args. If the events tab is already shown, showFragment skips the call and these extras
        // are not applied.
        navSpinner.setTag(4);
        navSpinner.setSelection(4, false);
        showFragment("InfrastructureEvent", extras);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveModalFragmentEvent(RemoveModalFragmentEvent event) {
        // One event closes a single overlay. The hosts or group-by overlay is checked first, and
        // the filter overlay only when that holder is empty.
        Fragment groupByFrag = getSupportFragmentManager().findFragmentById(R.id.mb_group_by_fragment_holder);
        if (groupByFrag != null) {
            removeHostFragment(groupByFrag);
        } else {
            Fragment filterFrag = getSupportFragmentManager().findFragmentById(R.id.filter_fragment_holder);
            if (filterFrag != null) {
                removeFilterFragment(filterFrag);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHostSelectedEvent(MeatballzHostSelected event) {
        recordEvent("Infrastructure Host selected");
        // The host is stored before the refresh is posted, so the charts read the new selection.
        savedHost = event.getTerm();
        Fragment groupByFrag = getSupportFragmentManager().findFragmentById(R.id.mb_group_by_fragment_holder);
        removeHostFragment(groupByFrag);
        bus.post(new UpdateMeatballzChartsEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHostSelectedEvent(NoHostSelectedEvent event) {
        Snackbar.make(coordinatorLayout, R.string.no_host_selected_message, Snackbar.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHostButtonClicked(ToggleHostsFragmentEvent event) {
        toggleHostsFragment(event.getView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupByButtonClicked(ToggleGroupByFragmentEvent event) {
        toggleGroupByFragment(event.getView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterButtonClicked(ToggleFilterFragmentEvent event) {
        toggleFilterFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupBySelected(MeatballzGroupBySelectedEvent event) {
        Fragment groupByFrag = getSupportFragmentManager().findFragmentById(R.id.mb_group_by_fragment_holder);
        removeGroupByFragment(groupByFrag);
        bus.post(new UpdateMeatballzChartsEvent());
    }

    /**
     * ASYNC subscribers can run off the main thread, so the spinner helpers post to the UI thread.
     * The sticky event is removed so that it is not delivered again on the next register.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onHideProgressEvent(HideProgressEvent event) {
        bus.removeStickyEvent(event);
        hideSpinner();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onShowProgressEvent(ShowProgressEvent event) {
        bus.removeStickyEvent(event);
        showSpinner();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void filterKeysRetrievedEvent(MeatballzKeysRetrievedEvent event) {
        bus.removeStickyEvent(event);
        // The activity lock is shared with getKeys. A later event for the same tab replaces that
        // tab's list.
        synchronized (this) {
            if (keys == null) {
                keys = new HashMap<>();
            }
            keys.put(event.getTabName(), event.getKeys());
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void hostsRetrivedEvent(MBHostsRetrievedEvent event) {
        hosts = event.getPayload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpCallFailed(HttpFailedEvent httpFailed) {
        // When no dialog can be shown, nothing happens at all, including the progress hiding
        // below.
        if (NRViewUtils.canShowDialog(this)) {
            try {
                // Any earlier dialog is dismissed first, so at most one error dialog is tracked in
                // mAlertFragment.
                if (mAlertFragment != null) {
                    mAlertFragment.dismiss();
                }
                mAlertFragment = getDialogFragment(httpFailed);
                mAlertFragment.show(getSupportFragmentManager(), BAD_REQUEST_DIALOG_TAG);
            } catch (IllegalStateException ex) {
                NRConfig.logExceptionWithCollector(ex);
            }
            EventBus.getDefault().post(new HideRefreshEvent());
            EventBus.getDefault().post(new HideProgressEvent());
        }
    }

    private void showSpinner() {
        // Posted to the UI thread because the sticky subscribers call this from an async thread.
        runOnUiThread(() -> spinner.setVisibility(View.VISIBLE));
    }

    private void hideSpinner() {
        runOnUiThread(() -> spinner.setVisibility(View.GONE));
    }

    @Override
    public void onPositiveButtonClicked() {
        try {
            if (mAlertFragment != null && NRViewUtils.canShowDialog(this)) {
                String tag = mAlertFragment.getTag();
                // Only the install dialog does something extra: it opens the store listing through
                // the store app's URI, or through a web page when no app handles that URI. Every
                // tracked dialog is then dismissed.
                if (!tag.equals(BAD_REQUEST_DIALOG_TAG) && !tag.equals(NO_INCIDENT_DIALOG_TAG)) {
                    if (INSIGHTS_INSTALL_TAG.equals(tag)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.newrelic.insights")));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.newrelic.insights")));
                        }
                    }
                }
                mAlertFragment.dismiss();
            }
        } catch (Exception ex) {
            NRConfig.logExceptionWithCollector(ex);
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        try {
            if (mAlertFragment != null && NRViewUtils.canShowDialog(this)) {
                String tag = mAlertFragment.getTag();
                // For the bad-request and no-incident dialogs, the negative button leaves the
                // screen. When the screen was opened from a notification, NRMainActivity is
                // started first so the user lands back in the app.
                if (!tag.equals(BAD_REQUEST_DIALOG_TAG) && !tag.equals(NO_INCIDENT_DIALOG_TAG)) {
                    if (INSIGHTS_INSTALL_TAG.equals(tag)) {

                    }
                } else {
                    if (isFromNotification) {
                        startActivity(new Intent(this, NRMainActivity.class));
                    }
                    NRFinish();
                }
                mAlertFragment.dismiss();
            }
        } catch (Exception ex) {
            NRConfig.logExceptionWithCollector(ex);
        }
    }

    @Override
    public void onNeutralButtonClicked() {

    }

    @Override
    public List<MeatballzKeys> getKeys(String tabName) {
        synchronized (this) {
            // When no keys have arrived yet, the result is an empty list. When keys exist but not
            // for this tab, the map returns null.
            return (keys != null) ? keys.get(tabName) : new ArrayList<>();
        }
    }

    @Override
    public String getCurrentTab() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.meatballz_fragment_holder);
        // SystemSample is the fallback before any fragment is shown. Group-by values set at that
        // point are stored under it.
        return (current != null) ? current.getTag() : "SystemSample";
    }

    @Override
    public Set<MeatballSearchTerm> getSavedFilters() {
        if (selectedFilters == null) {
            selectedFilters = new HashSet<>();
        }
        return selectedFilters;
    }

    @Override
    public String getGroupBy() {
        // If the map was still null, an empty one is created and null is returned. Otherwise the
        // current tab's entry is returned, or null when it has none.
        String groupBy = null;
        if (groupByFilters == null) {
            groupByFilters = new HashMap<>();
        } else {
            groupBy = groupByFilters.get(getCurrentTab());
        }
        return groupBy;
    }

    private int getSavedFiltersCount() {
        // A filter set that was never created counts as zero.
        return (selectedFilters != null) ? selectedFilters.size() : 0;
    }

    @Override
    public ArrayList<MeatballzContext> getHosts() {
        return hosts;
    }

    @Override
    public MeatballSearchTerm getSavedHost() {
        return savedHost;
    }

    @Override
    public void setSavedHost(MeatballSearchTerm savedHost) {
        this.savedHost = savedHost;
    }

    @Override
    public void addSavedFilter(MeatballSearchTerm filter) {
        if (selectedFilters == null) {
            selectedFilters = new HashSet<>();
        }
        // The set ignores a term equal to one already present.
        selectedFilters.add(filter);
    }

    @Override
    public void removeSavedFilter(MeatballSearchTerm filter) {
        if (selectedFilters != null) {
            selectedFilters.remove(filter);
        }
    }

    @Override
    public void addGroupedBy(String groupByFilter) {
        if (groupByFilters == null) {
            groupByFilters = new HashMap<>();
        }
        // A group-by is stored per tab and replaces that tab's earlier value. getGroupBy reads it
        // back using the same getCurrentTab key.
        groupByFilters.put(getCurrentTab(), groupByFilter);
    }

    @Override
    public NRTime getCurrentTimeDuration() {
        // This returns time even while incidentTime is set. In onCreate's saved-filter path the
        // two fields hold the same object.
        return time;
    }
}
