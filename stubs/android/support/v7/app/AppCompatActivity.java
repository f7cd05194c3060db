// Stand-in for android.support.v7.app.AppCompatActivity (support library): a FragmentActivity with a support action
// bar; setSupportActionBar(toolbar) shows the activity's title, up button and options menu in that Toolbar, and its
// menu item taps go to onOptionsItemSelected.
package android.support.v7.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;
    private Toolbar toolbar;
    private boolean menuPosted;

    /**
     * Never null here: with no Toolbar set it returns a bar that drives no view, where the support
     * library returns the theme's window action bar or null.
     */
    public ActionBar getSupportActionBar() {
        if (supportActionBar == null) {
            supportActionBar = new ActionBar(this, null);
            supportActionBar.setWindowTitle(getTitle());
        }
        return supportActionBar;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        // There is no check for a window action bar here; the support library throws
        // IllegalStateException if the theme already provides one.
        if (this.toolbar != null) this.toolbar.setActionBarMenuListener(null);
        this.toolbar = toolbar;
        supportActionBar = new ActionBar(this, toolbar);
        if (toolbar != null) {
            toolbar.setActionBarMenuListener(this::onOptionsItemSelected);
            if (toolbar.getTitle() == null) supportActionBar.setWindowTitle(getTitle());
            invalidateOptionsMenu();
        }
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        if (toolbar != null && !menuPosted) {
            menuPosted = true;
            new Handler(Looper.getMainLooper()).post(this::populateToolbarMenu);
        }
    }

    private void populateToolbarMenu() {
        menuPosted = false;
        if (toolbar == null || isDestroyed()) return;
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (onCreateOptionsMenu(menu)) onPrepareOptionsMenu(menu);
        else menu.clear();
        toolbar.refreshMenu();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (supportActionBar != null) supportActionBar.setWindowTitle(title);
    }

    /** The up button of the support action bar: onOptionsItemSelected(android.R.id.home), else onSupportNavigateUp. */
    void onSupportNavigateUpClicked() {
        MenuItem home = new PopupMenu(this, getWindow().getDecorView()).getMenu().add(Menu.NONE, android.R.id.home, Menu.NONE, "Up");
        if (!onOptionsItemSelected(home)) onSupportNavigateUp();
    }

    public boolean onSupportNavigateUp() {
        Intent up = getSupportParentActivityIntent();
        if (up == null) return false;
        if (supportShouldUpRecreateTask(up)) {
            android.support.v4.app.TaskStackBuilder.create(this).addNextIntentWithParentStack(up).startActivities();
            finishAffinity();
        } else {
            NavUtils.navigateUpTo(this, up);
        }
        return true;
    }

    public Intent getSupportParentActivityIntent() {
        return NavUtils.getParentActivityIntent(this);
    }

    public boolean supportShouldUpRecreateTask(Intent targetIntent) {
        return NavUtils.shouldUpRecreateTask(this, targetIntent);
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
