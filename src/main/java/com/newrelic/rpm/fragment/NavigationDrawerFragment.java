/*
 * Builds the navigation drawer: its account header and an expandable product menu whose groups
 * carry plugin entries and saved filters. onCreate injects the services. onViewCreated fills the
 * header from the current account and loads the menu items once, then buildMenu turns them and the
 * plugin list into an ExpandableMenuAdapter. The activity must call setUp to tie the fragment to
 * its DrawerLayout and toolbar; until it does, the open, close and lock methods do nothing. A
 * tapped group or child goes through select. The fragment listens on the bus only between onResume
 * and onPause, and while it does, a MenuItemsRetrievedEvent replaces the menu.
 */
package com.newrelic.rpm.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.ExpandableMenuAdapter;
import com.newrelic.rpm.dao.MenuDAO;
import com.newrelic.rpm.event.MenuItemSelectedEvent;
import com.newrelic.rpm.event.MenuItemsRetrievedEvent;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.model.nav.DrawerItem;
import com.newrelic.rpm.model.nav.PluginMenuItem;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.DeviceService;
import com.newrelic.rpm.util.MenuFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Written from its caller NRMainActivity and its generated pieces (injector, view binding, drawer
 * toggle, lambdas): the navigation drawer with the signed-in account and the product menu (groups
 * with their plugins and saved filters); a tapped entry is posted as a MenuItemSelectedEvent once
 * the drawer has closed.
 */
public class NavigationDrawerFragment extends Fragment {

    public static final String TAG = NavigationDrawerFragment.class.getSimpleName();

    /**
     * Filled by inject in onCreate; each is null before that call.
     */
    @Inject
    DeviceService service;
    @Inject
    MenuDAO mMenuDAO;
    @Inject
    GlobalPreferences mPrefs;
    @Inject
    ContentResolver resolver;
    @Inject
    Gson gson;
    @Inject
    EventBus bus;

    /**
     * Bound in onCreateView and cleared by unbind in onDestroyView, so code that can run without a
     * view must check them for null.
     */
    @BindView(R.id.menu_list)
    ExpandableListView mDrawerListView;
    @BindView(R.id.menu_account_name)
    TextView mAccountName;
    @BindView(R.id.menu_account_email)
    TextView mEmail;
    @BindView(R.id.menu_account_image)
    ImageView mAccountImage;
    @BindView(R.id.menu_parent)
    RelativeLayout mParentLayout;
    @BindView(R.id.menu_account_up_indicator)
    View indicator;
    @BindView(R.id.header_view)
    View mHeaderView;

    /**
     * Null until buildMenu runs with menu items while the fragment is attached.
     */
    ExpandableMenuAdapter mMenuAdapter;
    /** The entry chosen while the drawer was open, posted once it has closed. */
    Object mEvent;
    boolean isOpening;

    /**
     * Final fields, so one listener object of each kind is created with the fragment and kept for
     * its whole life, across view recreation.
     */
    final ExpandableListView.OnGroupClickListener mMenuGroupClickListener = NavigationDrawerFragment$$Lambda$1.lambdaFactory$(this);
    final ExpandableListView.OnChildClickListener mMenuChildClickListener = NavigationDrawerFragment$$Lambda$2.lambdaFactory$(this);

    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Outlives the view, so a recreated view reuses these items, including any that arrived by
     * event, instead of reading the DAO again.
     */
    private List<? extends DrawerItem> mMenuItems;
    private Unbinder unbinder;

    public static NavigationDrawerFragment getInstance() {
        return new NavigationDrawerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before onViewCreated, which uses resolver, gson and mMenuDAO.
        com.newrelic.rpm.application.NewRelicApplication.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches on the drawer stay in it and do not reach the screen below.
        mParentLayout.setOnTouchListener(NavigationDrawerFragment$$Lambda$3.lambdaFactory$());
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        // With no current account the header keeps whatever the layout shows.
        if (account != null) {
            mAccountName.setText(account.getAccountName());
            // The user is stored as JSON on the account and parsed with Gson; when there is no
            // JSON, no email is set.
            NRUser user = account.getUserJson() != null ? gson.fromJson(account.getUserJson(), NRUser.class) : null;
            if (user != null) {
                mEmail.setText(user.getEmail());
            }
        }
        // Only the first view creation reads the DAO.
        if (mMenuItems == null) {
            mMenuItems = mMenuDAO.getMenuItems(getActivity());
        }
        buildMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events posted while the fragment is paused do not reach it, so a menu sent then is not
        // applied here.
        bus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Binds the drawer to the activity's DrawerLayout and toolbar; the menu list is filled when
     * the drawer first opens.
     */
    public void setUp(AppCompatActivity activity, int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mFragmentContainerView = activity.findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // The two string resources describe the open and close actions for accessibility.
        mDrawerToggle = new NavigationDrawerFragment$1(this, activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close, activity);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is posted rather than called, so it runs after the DrawerLayout has settled
        // and the toolbar icon matches the drawer's real state.
        mDrawerLayout.post(NavigationDrawerFragment$$Lambda$5.lambdaFactory$(this));
    }

    public boolean isDrawerOpen() {
        // This is false before setUp, so toggleMenu then does nothing.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.START);
    }

    public void closeMenu() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    public void toggleMenu() {
        if (isDrawerOpen()) {
            closeMenu();
        } else if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    public void lockMenuClosed() {
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void unlockMenu() {
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Reads the DAO on every call; nothing is cached here.
     */
    public List<PluginMenuItem> getPlugins() {
        return mMenuDAO.getPluginList();
    }

    /** The saved filters' entries are read again, so a saved filter shows under its product. */
    public void updateSavedFilterMenuItemOnSave(SavedFilterModel savedFilterModel) {
        // Before any adapter exists the call does nothing.
        if (mMenuAdapter != null) {
            addSavedFilters();
        }
    }

    /**
     * The account header's arrow points down again. (The account list the header opens,
     * AccountFragment, exists nowhere in the tree.)
     */
    void collapseAccounts() {
        if (indicator != null) {
            indicator.setRotation(0f);
        }
    }

    private void addSavedFilters() {
        // Saved filters are added in this order: servers, then applications, then synthetics.
        mMenuAdapter.addChildren(MenuFactory.getSavedServerFilters(mMenuDAO.getSavedServersFilters()));
        mMenuAdapter.addChildren(MenuFactory.getSavedApmFilters(mMenuDAO.getSavedApplicationsFilters()));
        mMenuAdapter.addChildren(MenuFactory.getSavedSyntheticsFilters(mMenuDAO.getSavedSyntheticsFilters()));
    }

    private void buildMenu() {
        // This returns when no items are loaded yet or the fragment is detached, because the
        // adapter needs the activity's inflater.
        if (mMenuItems == null || getActivity() == null) {
            return;
        }
        List<PluginMenuItem> plugins = mMenuDAO.getPluginList();
        // A null plugin list becomes an empty one, so the factory never receives null.
        HashMap<Integer, List<DrawerItem>> children = MenuFactory.getPluginsHashMap(plugins != null ? plugins : new ArrayList<PluginMenuItem>());
        // The items are copied into a new list, so changes to mMenuItems after this point do not
        // reach the adapter.
        mMenuAdapter = new ExpandableMenuAdapter(getActivity().getLayoutInflater(), getActivity(), new ArrayList<DrawerItem>(mMenuItems), children);
        // The first adapter is set when the drawer opens; a later menu replaces the one shown.
        if (mDrawerListView != null && mDrawerListView.getAdapter() != null) {
            mDrawerListView.setAdapter(mMenuAdapter);
            addSavedFilters();
        }
    }

    private void select(DrawerItem item) {
        mEvent = new MenuItemSelectedEvent(item);
        // When the drawer is open, this method only stores the event and asks the drawer to close;
        // it does not post the event. When the drawer is closed, the event is posted at once and
        // cleared.
        if (isDrawerOpen()) {
            closeMenu();
        } else {
            bus.post(mEvent);
            mEvent = null;
        }
    }

    /** A group without entries of its own is chosen; one with entries opens or closes. */
    final boolean _lambda$new$0(ExpandableListView parent, View view, int groupPosition, long id) {
        // Returning false hands the tap to ExpandableListView, which expands or collapses the
        // group; returning true consumes it.
        if (mMenuAdapter.getChildrenCount(groupPosition) > 0) {
            return false;
        }
        select(mMenuAdapter.getGroup(groupPosition));
        return true;
    }

    final boolean _lambda$new$1(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // The tapped child is marked active before it is selected, so the menu highlights it.
        mMenuAdapter.setActivePostion(groupPosition, childPosition);
        select(mMenuAdapter.getChild(groupPosition, childPosition));
        return true;
    }

    static boolean _lambda$new$2(View view, MotionEvent motionEvent) {
        return true;
    }

    final void _lambda$setUp$4() {
        // This keeps the toggle's icon in step with the drawer.
        mDrawerToggle.syncState();
    }

    /** A new menu from the server replaces the drawer's entries. */
    final void _lambda$onEventMainThread$5() {
        buildMenu();
    }

    /**
     * Delivered on the main thread, and only while the fragment is resumed, so getActivity is
     * non-null here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MenuItemsRetrievedEvent event) {
        mMenuItems = event.getMenuItems();
        // The call already runs on the UI thread, so runOnUiThread runs the rebuild at once rather
        // than queueing it.
        getActivity().runOnUiThread(NavigationDrawerFragment$$Lambda$6.lambdaFactory$(this));
    }
}
