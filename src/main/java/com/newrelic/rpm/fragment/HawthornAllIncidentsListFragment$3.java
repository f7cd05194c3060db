/*
 * Switches the fragment and menu between normal and search modes as the search action expands or
 * collapses. Expanding hides the sort and privacy groups, posts LockMenuEvent(true) on the default
 * EventBus, marks the fragment as searching and turns off pull-to-refresh. Collapsing reverses
 * each of these, clears the query and the reset flag, and reloads the list if the search view
 * still holds text.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.newrelic.rpm.R;
import com.newrelic.rpm.event.LockMenuEvent;

import org.greenrobot.eventbus.EventBus;

class HawthornAllIncidentsListFragment$3 implements MenuItemCompat.OnActionExpandListener{

    final HawthornAllIncidentsListFragment fragment;
    final Menu menu;

    HawthornAllIncidentsListFragment$3(HawthornAllIncidentsListFragment fragment,Menu menu){
        this.fragment=fragment;
        this.menu=menu;

    }
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        menu.setGroupVisible(R.id.menu_group_hawthorn_all_sort, false);
        menu.setGroupVisible(R.id.menu_group_privacy, false);
        EventBus.getDefault().post(new LockMenuEvent(true));
        fragment.isSearching = true;
        fragment.setPullToRefreshEnabled(false);

        // Returning true lets the action view expand; false would keep it collapsed.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        fragment.aSearch.setVisible(false);
        menu.setGroupVisible(R.id.menu_group_hawthorn_all_sort, true);
        menu.setGroupVisible(R.id.menu_group_privacy, true);
        EventBus.getDefault().post(new LockMenuEvent(false));
        fragment.aInitialQuery = "";
        fragment.isSearching = false;
        fragment.isReset = false;
        fragment.setPullToRefreshEnabled(true);

        // resetList runs only when a search view exists and still holds a non-empty query, so
        // closing an empty search skips the reload.
        if (fragment.aSv != null && !TextUtils.isEmpty(fragment.aSv.getQuery())) {
            fragment.resetList();
        }

        return true;
    }
}
