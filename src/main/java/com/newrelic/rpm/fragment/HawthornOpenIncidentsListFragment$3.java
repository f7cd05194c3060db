/*
 * Switches the list fragment between browsing and search mode as the search action expands and
 * collapses. Expanding hides the sort and privacy menu groups, locks the menu with a
 * LockMenuEvent, sets isSearching and turns off pull-to-refresh. Collapsing reverses each of these
 * steps and clears the query.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.newrelic.rpm.R;
import com.newrelic.rpm.event.LockMenuEvent;

import org.greenrobot.eventbus.EventBus;

class HawthornOpenIncidentsListFragment$3 implements MenuItemCompat.OnActionExpandListener {
    final HawthornOpenIncidentsListFragment this$0;
    final Menu val$menu;

    HawthornOpenIncidentsListFragment$3(final HawthornOpenIncidentsListFragment this$0, final Menu val$menu) {
        this.this$0 = this$0;
        this.val$menu = val$menu;
    }

    public boolean onMenuItemActionCollapse(final MenuItem menuItem) {
        this.this$0.search.setVisible(false);
        this.this$0.initialQuery = null;
        this.val$menu.setGroupVisible(R.id.menu_group_hawthorn_open_sort, true);
        this.val$menu.setGroupVisible(R.id.menu_group_privacy, true);
        // Posts on the default EventBus, not on the fragment's injected bus.
        EventBus.getDefault().post(new LockMenuEvent(false));
        this.this$0.initialQuery = "";
        this.this$0.isSearching = false;
        this.this$0.isReset = false;
        this.this$0.setPullToRefreshEnabled(true);
        // The list is reset only when the search view still holds text, so collapsing an empty
        // search does not reload it.
        if (this.this$0.sv != null && !TextUtils.isEmpty((CharSequence)this.this$0.sv.getQuery())) {
            this.this$0.resetList();
        }
        // Returning true lets the action view collapse.
        return true;
    }

    public boolean onMenuItemActionExpand(final MenuItem menuItem) {
        this.val$menu.setGroupVisible(R.id.menu_group_hawthorn_open_sort, false);
        this.val$menu.setGroupVisible(R.id.menu_group_privacy, false);
        EventBus.getDefault().post(new LockMenuEvent(true));
        this.this$0.isSearching = true;
        this.this$0.setPullToRefreshEnabled(false);
        return true;
    }
}
