// Stand-in for android.support.v7.app.ActionBarDrawerToggle (support library): ties a DrawerLayout to the action bar's
// (or Toolbar's) navigation button: the button opens and closes the start drawer.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescription, closeDescription;
    private boolean indicatorEnabled = true;
    private Drawable homeAsUp;
    private View.OnClickListener toolbarNavigationClickListener;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this(activity, drawerLayout, null, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDrawerContentDescRes;
        this.closeDescription = closeDrawerContentDescRes;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> {
                if (indicatorEnabled) toggle();
                else if (toolbarNavigationClickListener != null) toolbarNavigationClickListener.onClick(v);
            });
        }
    }

    private void toggle() {
        // This toggles without looking at the drawer lock mode; the support toggle does not close
        // a drawer locked open or open one locked closed.
        if (drawerLayout.isDrawerVisible(Gravity.START)) drawerLayout.closeDrawer(Gravity.START);
        else drawerLayout.openDrawer(Gravity.START);
    }

    public void syncState() {
        if (toolbar == null) return;
        if (indicatorEnabled) {
            // A fixed platform drawable is shown here, where the support toggle shows a
            // DrawerArrowDrawable that turns into an arrow as the drawer opens.
            toolbar.setNavigationIcon(activity.getDrawable(android.R.drawable.ic_menu_sort_by_size));
            int desc = drawerLayout.isDrawerOpen(Gravity.START) ? closeDescription : openDescription;
            if (desc != 0) toolbar.setNavigationContentDescription(desc);
        } else {
            toolbar.setNavigationIcon(homeAsUp);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) { syncState(); }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home && indicatorEnabled) {
            toggle();
            return true;
        }
        return false;
    }

    public void setDrawerIndicatorEnabled(boolean enable) {
        indicatorEnabled = enable;
        syncState();
    }

    public boolean isDrawerIndicatorEnabled() { return indicatorEnabled; }

    public void setHomeAsUpIndicator(Drawable indicator) {
        homeAsUp = indicator;
        if (!indicatorEnabled) syncState();
    }

    public void setHomeAsUpIndicator(int resId) { setHomeAsUpIndicator(resId == 0 ? null : activity.getDrawable(resId)); }

    public void setToolbarNavigationClickListener(View.OnClickListener onToolbarNavigationClickListener) {
        toolbarNavigationClickListener = onToolbarNavigationClickListener;
    }

    public View.OnClickListener getToolbarNavigationClickListener() { return toolbarNavigationClickListener; }

    /**
     * Empty here, so the icon never animates; the support toggle moves its arrow with slideOffset.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {}

    @Override
    public void onDrawerOpened(View drawerView) { syncState(); }

    @Override
    public void onDrawerClosed(View drawerView) { syncState(); }

    @Override
    public void onDrawerStateChanged(int newState) {}
}
