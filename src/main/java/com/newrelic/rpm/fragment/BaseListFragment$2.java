/*
 * Reacts to a list fragment's search action view opening and closing. Expanding stores the item on
 * the fragment, hides the privacy, sort and filter groups, posts LockMenuEvent(true) on the
 * default EventBus, sets isSearching and turns pull-to-refresh off. Collapsing undoes these steps,
 * clears isReset and the query, and calls resetList().
 */
package com.newrelic.rpm.fragment;

import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.LockMenuEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class BaseListFragment$2 implements MenuItemCompat.OnActionExpandListener {
    final BaseListFragment fragment;
    final Menu val$menu;

    BaseListFragment$2(BaseListFragment fragment, Menu menu) {
        this.fragment = fragment;
        this.val$menu = menu;
    }

    public boolean onMenuItemActionExpand(MenuItem item) {
        this.fragment.search = item;
        item.setVisible(true);
        // initialChange is set to true on every expand.
        this.fragment.initialChange = true;
        this.val$menu.setGroupVisible(R.id.menu_group_privacy, false);
        this.val$menu.setGroupVisible(R.id.menu_group_sort, false);
        this.val$menu.setGroupVisible(R.id.menu_group_filter, false);
        EventBus.getDefault().post(new LockMenuEvent(true));
        this.fragment.isSearching = true;
        this.fragment.setPullToRefreshEnabled(false);
        // Returning true lets the action view expand; the collapse handler also returns true so
        // collapsing goes ahead.
        return true;
    }

    public boolean onMenuItemActionCollapse(MenuItem item) {
        item.setVisible(false);
        this.val$menu.setGroupVisible(R.id.menu_group_privacy, true);
        // Products with id 1003 or 1009 get the filter group back and every other product gets the
        // sort group, so only one of the two reappears.
        if (NewRelicApplication.getCurrentProduct().getId() == 1003 || NewRelicApplication.getCurrentProduct().getId() == 1009) {
            this.val$menu.setGroupVisible(R.id.menu_group_filter, true);
        } else {
            this.val$menu.setGroupVisible(R.id.menu_group_sort, true);
        }
        EventBus.getDefault().post(new LockMenuEvent(false));
        this.fragment.isSearching = false;
        this.fragment.isReset = false;
        // A new empty map replaces the search query before resetList() runs.
        this.fragment.currentQuery = new HashMap();
        this.fragment.setPullToRefreshEnabled(true);
        this.fragment.resetList();
        return true;
    }
}
