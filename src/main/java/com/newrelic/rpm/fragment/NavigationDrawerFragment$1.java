/*
 * Drawer toggle that ties the fragment's status bar and menu to the drawer's movement, sharing
 * state through fragment fields. While the drawer slides, it switches the status bar between
 * transparent and the product color, tracked by isOpening. On the first open it attaches the menu
 * adapter and loads saved filters. On close it collapses accounts and posts any event left pending
 * in mEvent.
 */
package com.newrelic.rpm.fragment;

import android.app.Activity;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.ShowEmptyFragmentEvent;
import com.newrelic.rpm.model.nav.DrawerItem;
import com.newrelic.rpm.util.MenuFactory;
import com.newrelic.rpm.util.NRProductUtil;

class NavigationDrawerFragment$1 extends ActionBarDrawerToggle {
    final /* synthetic */ AppCompatActivity val$activity;
    final /* synthetic */ NavigationDrawerFragment this$0;

    NavigationDrawerFragment$1(NavigationDrawerFragment navigationDrawerFragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int i, int i2, AppCompatActivity appCompatActivity) {
        super(activity, drawerLayout, toolbar, i, i2);
        this.this$0 = navigationDrawerFragment;
        this.val$activity = appCompatActivity;
    }

    @Override
    public void onDrawerSlide(View view, float f) {
        // Below offset 0.7 the bar turns transparent only once per slide. isOpening stops this
        // from repeating on every frame until offset 0 or onDrawerClosed clears it.
        if (f < 0.7f && !this.this$0.isOpening) {
            this.this$0.isOpening = true;
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.val$activity.getWindow();
                window.clearFlags(67108864);
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(0);
            }
        }
        if (f == 0.0f) {
            this.this$0.isOpening = false;
            if (Build.VERSION.SDK_INT >= 21) {
                Window window2 = this.this$0.getActivity().getWindow();
                window2.clearFlags(67108864);
                window2.addFlags(Integer.MIN_VALUE);
                // With no current product, the id -1 is passed, and NRProductUtil picks the color
                // for that case.
                window2.setStatusBarColor(NRProductUtil.getNRProductColor(this.val$activity, NewRelicApplication.getCurrentProduct() != null ? NewRelicApplication.getCurrentProduct().getId() : -1));
            }
        }
        // The toggle is always told offset 0, so its own slide handling acts as if the drawer
        // stayed closed whatever f is.
        super.onDrawerSlide(view, 0.0f);
        // Without a menu adapter, every slide callback posts a ShowEmptyFragmentEvent on the
        // injected bus.
        if (this.this$0.mMenuAdapter == null) {
            this.this$0.bus.post(new ShowEmptyFragmentEvent());
        }
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // The null-adapter check on the list view makes this setup run only on the first open,
        // because later opens find the adapter already set.
        if (this.this$0.mMenuAdapter != null && this.this$0.mDrawerListView != null && this.this$0.mDrawerListView.getAdapter() == null) {
            this.this$0.mDrawerListView.setGroupIndicator(null);
            this.this$0.mDrawerListView.setAdapter(this.this$0.mMenuAdapter);
            this.this$0.mDrawerListView.setOnGroupClickListener(this.this$0.mMenuGroupClickListener);
            this.this$0.mDrawerListView.setOnChildClickListener(this.this$0.mMenuChildClickListener);
            this.this$0.mMenuAdapter.notifyDataSetChanged();
            // Saved server, application and synthetics filters are read from MenuDAO and appended
            // as child rows.
            this.this$0.mMenuAdapter.addChildren(MenuFactory.getSavedServerFilters(this.this$0.mMenuDAO.getSavedServersFilters()));
            this.this$0.mMenuAdapter.addChildren(MenuFactory.getSavedApmFilters(this.this$0.mMenuDAO.getSavedApplicationsFilters()));
            this.this$0.mMenuAdapter.addChildren(MenuFactory.getSavedSyntheticsFilters(this.this$0.mMenuDAO.getSavedSyntheticsFilters()));
            int groupCount = this.this$0.mMenuAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                DrawerItem group = this.this$0.mMenuAdapter.getGroup(i);
                if (group.type == 1003 || group.type == 1009 || group.type == 1006) {
                    this.this$0.mDrawerListView.expandGroup(i);
                }
            }
            this.this$0.registerForContextMenu(this.this$0.mDrawerListView);
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        this.this$0.collapseAccounts();
        this.this$0.isOpening = false;
        // The pending event is posted only while the fragment is added, then cleared so it fires
        // once. Otherwise it waits for a later close.
        if (this.this$0.isAdded() && this.this$0.mEvent != null) {
            this.this$0.bus.post(this.this$0.mEvent);
            this.this$0.mEvent = null;
        }
    }
}
