// Stand-in for android.support.v4.view.MenuItemCompat (support library): hands on to the platform MenuItem.
package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

public final class MenuItemCompat {
    public static final int SHOW_AS_ACTION_NEVER = 0, SHOW_AS_ACTION_IF_ROOM = 1, SHOW_AS_ACTION_ALWAYS = 2,
            SHOW_AS_ACTION_WITH_TEXT = 4, SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW = 8;

    public interface OnActionExpandListener {
        boolean onMenuItemActionExpand(MenuItem item);

        boolean onMenuItemActionCollapse(MenuItem item);
    }

    private MenuItemCompat() {}

    public static void setShowAsAction(MenuItem item, int actionEnum) { item.setShowAsAction(actionEnum); }
    public static MenuItem setActionView(MenuItem item, View view) { return item.setActionView(view); }
    public static MenuItem setActionView(MenuItem item, int resId) { return item.setActionView(resId); }
    public static View getActionView(MenuItem item) { return item.getActionView(); }
    public static boolean expandActionView(MenuItem item) { return item.expandActionView(); }
    public static boolean collapseActionView(MenuItem item) { return item.collapseActionView(); }
    public static boolean isActionViewExpanded(MenuItem item) { return item.isActionViewExpanded(); }

    public static MenuItem setOnActionExpandListener(MenuItem item, final OnActionExpandListener listener) {
        return item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) { return listener.onMenuItemActionExpand(menuItem); }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) { return listener.onMenuItemActionCollapse(menuItem); }
        });
    }
}
