/*
 * Switches the options menu between search mode and normal mode as the search action view opens
 * and closes. Opening it hides the sort and settings groups and sets isSearching. Closing it shows
 * both groups again, clears isSearching and resets the list.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.newrelic.rpm.R;

class HawthornViolationsListFragment$3 implements MenuItemCompat.OnActionExpandListener {
    final /* synthetic */ HawthornViolationsListFragment this$0;
    final /* synthetic */ Menu val$menu;

    HawthornViolationsListFragment$3(HawthornViolationsListFragment this$0, Menu menu) {
        this.this$0 = this$0;
        this.val$menu = menu;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        this.val$menu.setGroupVisible(R.id.menu_group_hawthorn_sort, false);
        this.val$menu.setGroupVisible(R.id.menu_group_hawthorn_settings, false);
        this.this$0.isSearching = true;
        // Returning true lets the expansion go ahead; false would keep the action view closed.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        this.val$menu.setGroupVisible(R.id.menu_group_hawthorn_sort, true);
        this.val$menu.setGroupVisible(R.id.menu_group_hawthorn_settings, true);
        this.this$0.isSearching = false;
        this.this$0.resetList();
        // Returning true lets the collapse go ahead, after the flag is cleared and the list is
        // reset.
        return true;
    }
}
