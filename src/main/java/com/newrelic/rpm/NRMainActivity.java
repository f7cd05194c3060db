/*
 * Runs the app's main screen: a toolbar, a navigation drawer and separate fragment holders for the
 * main container, modal panels, the labels panel, the filtered list, and a shared holder for
 * login, privacy and healthmap secondary lists. Drawer picks arrive as MenuItemSelectedEvent and
 * go through onMenuItemSelected into showFragment, which records the product id and title that
 * onPrepareOptionsMenu and setTitle read later. Filters, rollup category and saved filters are
 * kept in NewRelicApplication; updateFilterText and showFilteredListFragment display them. List
 * taps open detail activities, and account switches or token failures bring up login fragments,
 * dialogs or the startup activity.
 */
package com.newrelic.rpm;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.HawthornDAO;
import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.dao.MenuDAO;
import com.newrelic.rpm.event.CloseAppEvent;
import com.newrelic.rpm.event.FeatureNotSuppoertedEvent;
import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.LockMenuEvent;
import com.newrelic.rpm.event.MenuItemSelectedEvent;
import com.newrelic.rpm.event.PrivacyPolicyEvent;
import com.newrelic.rpm.event.RemoveModalFragmentEvent;
import com.newrelic.rpm.event.ShowEmptyFragmentEvent;
import com.newrelic.rpm.event.account.LogOutUserEvent;
import com.newrelic.rpm.event.account.NoPluginsToDisplayEvent;
import com.newrelic.rpm.event.account.RefreshAccountListEvent;
import com.newrelic.rpm.event.account.RefreshCoreDataWithNewAccountEvent;
import com.newrelic.rpm.event.core.HideRefreshEvent;
import com.newrelic.rpm.event.core.LaunchInsightsEvent;
import com.newrelic.rpm.event.core.RemovePrivacyFragmentEvent;
import com.newrelic.rpm.event.core.ResetListOrderEvent;
import com.newrelic.rpm.event.core.SortAtoZEvent;
import com.newrelic.rpm.event.hawthorne.IncidentSelectedEvent;
import com.newrelic.rpm.event.healthmap.HealthmapLinkClickedEvent;
import com.newrelic.rpm.event.healthmap.HealthmapSquaresClickedEvent;
import com.newrelic.rpm.event.healthmap.RemoveHealthmapSecondaryFragmentEvent;
import com.newrelic.rpm.event.labels_rollups.FilterListEvent;
import com.newrelic.rpm.event.labels_rollups.RemoveFilterListEvent;
import com.newrelic.rpm.event.labels_rollups.RemoveLabelModalFragmentEvent;
import com.newrelic.rpm.event.labels_rollups.RemoveRollupModalFragmentEvent;
import com.newrelic.rpm.event.labels_rollups.SaveFilterEvent;
import com.newrelic.rpm.event.labels_rollups.ShowLabelsFragmentEvent;
import com.newrelic.rpm.event.labels_rollups.ShowRolledUpAppsEvent;
import com.newrelic.rpm.event.labels_rollups.ShowRollupListEvent;
import com.newrelic.rpm.event.labels_rollups.ToggleLableFragment;
import com.newrelic.rpm.event.login.AddNewUserEvent;
import com.newrelic.rpm.event.login.LoginSuccessEvent;
import com.newrelic.rpm.event.login.LoginWithNewAccountEvent;
import com.newrelic.rpm.event.login.NullTokenEvent;
import com.newrelic.rpm.event.login.RefreshTokenFailedEvent;
import com.newrelic.rpm.fragment.AlertDialogFragment;
import com.newrelic.rpm.fragment.EmptyFragment;
import com.newrelic.rpm.fragment.FilteredListFragment;
import com.newrelic.rpm.fragment.GenericListFragment;
import com.newrelic.rpm.fragment.HawthornIncidentsListParentFragment;
import com.newrelic.rpm.fragment.HealthMapListFragment;
import com.newrelic.rpm.fragment.HealthMapSecondaryEntityListFragment;
import com.newrelic.rpm.fragment.IncidentsListFragment;
import com.newrelic.rpm.fragment.LabelsFragment;
import com.newrelic.rpm.fragment.MPAppDetailFragment;
import com.newrelic.rpm.fragment.MPBrowserDetailFragment;
import com.newrelic.rpm.fragment.MPMobileDetailFragment;
import com.newrelic.rpm.fragment.MPPluginDetailFragment;
import com.newrelic.rpm.fragment.MPServerDetailFragment;
import com.newrelic.rpm.fragment.MPTransactionDetailFragment;
import com.newrelic.rpm.fragment.MeatballzOverviewFragment;
import com.newrelic.rpm.fragment.NavigationDrawerFragment;
import com.newrelic.rpm.fragment.PrivacyFragment;
import com.newrelic.rpm.fragment.RollupListFragment;
import com.newrelic.rpm.fragment.SyntheticsDetailFragment;
import com.newrelic.rpm.fragment.login.BaseLoginLogicFragment;
import com.newrelic.rpm.fragment.login.EditTextLoginFragment;
import com.newrelic.rpm.fragment.login.LoginFragment;
import com.newrelic.rpm.fragment.login.NoPasswordFragment;
import com.newrelic.rpm.model.core.BrowserModel;
import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.model.core.PluginModel;
import com.newrelic.rpm.model.hawthorn.IncidentListItem;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRAuthType;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;
import com.newrelic.rpm.model.nav.DrawerItem;
import com.newrelic.rpm.model.nav.PluginMenuItem;
import com.newrelic.rpm.model.papi.PapiApplication;
import com.newrelic.rpm.model.papi.PapiMobile;
import com.newrelic.rpm.model.papi.PapiServer;
import com.newrelic.rpm.model.papi.PapiTransaction;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.MenuFactory;
import com.newrelic.rpm.util.NRAlertUtils;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NREventTracker;
import com.newrelic.rpm.util.NRKeys;
import com.newrelic.rpm.util.NRProductUtil;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.NRViewUtils;
import com.newrelic.rpm.util.links.NRLinksUtils;
import com.newrelic.rpm.view.NRTextView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import icepick.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NRMainActivity extends BaseNRActivity implements SharedPreferences.OnSharedPreferenceChangeListener, AlertDialogFragment.CallBack, FilteredListFragment.Callback, GenericListFragment.Callback, IncidentsListFragment.Callback, MeatballzOverviewFragment.Callback {

    private static final int PROFILE_SETTING = 100000;
    /**
     * Request code for the meatballz screen started from meatballSavedFilterSelected.
     */
    private static final int MEATBALLZ_REQUEST = 70;
    /**
     * A dialog is shown under one of these tags, and onNegativeButtonClicked and
     * onPositiveButtonClicked compare mAlertFragment's tag with them to choose what the button
     * does.
     */
    private static final String LOGOUT_DIALOG_TAG = "logout_dialog_tag";
    private static final String BAD_REQUEST_DIALOG_TAG = "bad_http_request_dialog_tag";
    private static final String REFRESH_TOKEN_FAILED_TAG = "main_activity_refresh_failed_event";
    private static final String HAWTHORN_PREF_CHANGED_DIALOG_TAG = "main_activity_hawthorn_pref_changed";
    private static final String SAML_DIALOG_TAG = "saml_dialog_tag";

    private static final String NOT_SUPPORTED_ALERT = "feature_not_supported_dialog";
    private static final String CURRENT_TAG_KEY = "current_tag";
    private static final String CURRENT_TITLE_KEY = "current_title";

    /**
     * The most recent dialog this activity showed. Each new dialog overwrites it, so only the
     * latest dialog's buttons are acted on in the button callbacks.
     */
    private AlertDialogFragment mAlertFragment;

    @Inject
    IndexDAO indexDAO;

    @Inject
    HawthornDAO hawthornDAO;

    @Inject
    GlobalPreferences mPrefs;

    @Inject
    MenuDAO menuDAO;

    @Inject
    EventBus bus;

    @Inject
    Gson gson;

    /**
     * Tag of the fragment that showFragment last added to the container, kept across recreation by
     * the generated Icepick code.
     */
    @State
    String currentTag;
    /**
     * Drawer plugin item that was opened last; onMenuItemSelected sets it together with the plugin
     * guid and id in preferences.
     */
    @State
    PluginMenuItem mLastPlugin;

    /**
     * The login holder view. Its background turns white while a login fragment is shown and is
     * reset to a drawable after a successful login.
     */
    FrameLayout mLoginLayout;

    @State
    String mTitle;
    /**
     * Guard checked by the detail-launch methods before they start NRDetailActivity.
     */
    @State
    boolean isRetrievingData;
    private Toolbar mToolbar;
    @State
    boolean incidentsListIsEmpty;
    /**
     * Product id of the screen shown last. onPrepareOptionsMenu reads it to choose between the
     * sort and filter menu groups, so every change is followed by supportInvalidateOptionsMenu.
     */
    @State
    int mProdId;
    @State
    boolean shouldInitSavedFilters;
    /**
     * Found or created in onStart, so it is null until the first onStart; the handlers that can
     * run earlier check for null first.
     */
    NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * True for two seconds after the first top-level back press; see onBackPressed.
     */
    private boolean doubleBackToExitPressedOnce;

    /**
     * Cached by setTitle and onSuccessfulLogin. showLoginFragment uses it to hide the action bar
     * while login covers the screen.
     */
    private ActionBar mActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before mPrefs is first used, a few lines below.
        NewRelicApplication.getInstance().inject(this);

        // The theme comes from the current product and is set before setContentView, so the
        // inflated views use it.
        setTheme(NewRelicApplication.getCurrentProduct().getTheme());

        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);

        // A positive id means an account is signed in, and its saved filters are loaded into the
        // application. Zero or a negative id sends the user back to the startup screen.
        long currentLoggedInAccountId = ProviderHelper.getCurrentAccountId(getContentResolver());
        if (currentLoggedInAccountId > 0) {
            NewRelicApplication.getInstance().initSavedFilters(currentLoggedInAccountId);

        } else {
            //no logged in account, go back to the startup screen
            mPrefs.setUserToLogoutId(-1); //Clear the flag
            mPrefs.setTokenToUnregister(null);
            Intent startupIntent = new Intent(NRMainActivity.this, NRStartupActivity.class);
            startupIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startupIntent);
            NRFinish();
        }
        // These steps run in both branches, because finish() only schedules the close and onCreate
        // carries on.
        mLoginLayout = (FrameLayout) findViewById(R.id.login_fragment_holder);
        // Registers this activity with the preferences so that onSharedPreferenceChanged is
        // called.
        mPrefs.registerListener(this);

        // The three flags are reset to false on every create.
        isRetrievingData = false;
        incidentsListIsEmpty = false;
        doubleBackToExitPressedOnce = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both onStart and onResume register, and EventBus throws if the same subscriber registers
        // twice, so each registration checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Set up the drawer.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // After recreation the FragmentManager restores the drawer fragment, so a new one is added
        // only when none is found. executePendingTransactions runs the add right away, so setUp
        // below works on an added fragment.
        if (mNavigationDrawerFragment == null) {
            mNavigationDrawerFragment = NavigationDrawerFragment.getInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navigation_drawer, mNavigationDrawerFragment, NavigationDrawerFragment.TAG)
                    .commit();
            getSupportFragmentManager().executePendingTransactions();
        }
        // setUp runs on every start to connect the drawer to the drawer layout and the toolbar.
        mNavigationDrawerFragment.setUp(this, R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
    }

    @Override
    protected GlobalPreferences getPrefs() {
        // Gives the base activity the injected preferences.
        return mPrefs;
    }

    public void setTitle() {
        // Posted to the UI thread so any event handler can call it, whatever thread it runs on.
        // The action bar is cached in mActionBar, and the title is skipped when there is no action
        // bar.
        this.runOnUiThread(() -> {
            mActionBar = getSupportActionBar();
            if (mActionBar != null)
                mActionBar.setTitle(mTitle);
        });
    }

    @Override
    public void onBackPressed() {
        // Looks up the topmost layer in every holder so that back closes the visible layer before
        // leaving the screen.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.modal_fragment_holder);
        Fragment labelsFrag = getSupportFragmentManager().findFragmentById(R.id.labels_fragment_holder);
        Fragment filteredFrag = getSupportFragmentManager().findFragmentById(R.id.filtered_fragment_holder);
        Fragment loginFragment = getSupportFragmentManager().findFragmentById(R.id.login_fragment_holder);

        // Order of checks: labels panel, modal holder, login holder, filtered list, open drawer.
        // Only when none of these applies does the double-press exit run.
        if ((labelsFrag != null) && labelsFrag.isVisible()) {
            removeLabelFragment();
        } else if ((frag != null) && frag.isVisible()) {
            removeModalFragment();
        } else if ((loginFragment != null) && loginFragment.isVisible()) {
            removeOtherFragment();
        } else if ((filteredFrag != null) && filteredFrag.isVisible()) {
            // Closing the filtered list also clears the current product's filters and rollup
            // category. updateFilterText then refreshes the badge, and setTitle restores the
            // title.
            NewRelicApplication.getInstance().clearFiltersAndCategory(NewRelicApplication.getCurrentProduct().getId());
            removeFilteredListFragment();
            updateFilterText();
            setTitle();
        } else if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeMenu();
        } else {
            // Leaving takes two presses within two seconds. The first press sets the flag, shows a
            // toast and schedules a reset after 2000 ms. Presses at 0 ms and 1500 ms finish the
            // activity, while presses at 0 ms and 2500 ms only show the toast twice.
            if (doubleBackToExitPressedOnce) {

                NRFinish();

            } else {
                doubleBackToExitPressedOnce = true;
                Toast.makeText(this, getString(R.string.please_press_back_again), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(() -> doubleBackToExitPressedOnce=false, 2000);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The title is stored in preferences before leaving.
        mPrefs.setLastTitle(mTitle);
        // Posted before unregistering, so this activity still receives it; a MAIN-mode event
        // posted from the main thread is delivered at once, which closes any open modal.
        EventBus.getDefault().post(new RemoveModalFragmentEvent());
        Crouton.cancelAllCroutons();
        // Balanced by the guarded register calls in onStart and onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Applies mTitle again, which may have changed while the activity was paused.
        setTitle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 7 matches the READ_EXTERNAL_STORAGE request made from the settings menu item and
        // from the rationale dialog's negative button.
        switch (requestCode) {
            case 7:
                // The result only decides whether ringtone preferences are offered; in both cases
                // the user moves on to settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // read external storage was granted
                    mPrefs.setShouldShowRingtonePrefs(true);
                } else {
                    // permission was not granted
                    mPrefs.setShouldShowRingtonePrefs(false);
                }
                // On API 23+ without permission to write system settings, the system
                // write-settings screen opens instead of the app settings.
                if (android.os.Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(this)) {
                    Intent systemSettingsIntent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    startActivity(systemSettingsIntent);
                } else {
                    startActivity(new Intent(getApplicationContext(), NRSettingsActivity.class));
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose groups onPrepareOptionsMenu shows and hides.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Products 1003, 1009 and 1006, which showFragment titles applications, servers and
        // synthetics, get the filter group instead of sort. Privacy shows in both cases: mProdId
        // 1000 shows sort and privacy, and mProdId 1009 shows filter and privacy.
        if ((mProdId != 1003) && (mProdId != 1009) && (mProdId != 1006)) {
            menu.setGroupVisible(R.id.menu_group_sort, true);
            menu.setGroupVisible(R.id.menu_group_privacy, true);
            menu.setGroupVisible(R.id.menu_group_filter, false);
        } else {
            menu.setGroupVisible(R.id.menu_group_privacy, true);
            menu.setGroupVisible(R.id.menu_group_sort, false);
            menu.setGroupVisible(R.id.menu_group_filter, true);
        }
        return true;
    }

    private void NRFinish() {
        // Every finish in this class goes through here, so each one appears in the log.
        NRConfig.logMsg("**********New Relic App is CALLING FINISH*********");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the items handled here. Unknown ids go to the superclass, and its
        // result is returned.
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mNavigationDrawerFragment != null) {
                    mNavigationDrawerFragment.toggleMenu();
                }
                break;
            case R.id.action_sort_a_to_z:
                // Sorting is only posted as an event; this activity keeps no sort state.
                EventBus.getDefault().post(new SortAtoZEvent());
                break;

            case R.id.action_sort_reset:
                EventBus.getDefault().post(new ResetListOrderEvent());
                break;

            case R.id.action_settings:
                // On API 23+ settings open only when write-settings permission and
                // READ_EXTERNAL_STORAGE are both granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //if we can show system stuff and we have read external storage, go to prefs
                    if (Settings.System.canWrite(this) && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        mPrefs.setShouldShowRingtonePrefs(true);
                        startActivity(new Intent(getApplicationContext(), NRSettingsActivity.class));
                    } else {
                        // Write-settings is handled first, through a dialog tagged
                        // "system_settings_dialog" whose positive button opens the system screen.
                        // After that the read permission is requested with code 7, with a
                        // rationale dialog first when the platform says one should be shown.
                        if (!Settings.System.canWrite(this)) {
                            mAlertFragment = NRAlertUtils.getSystemPermissionsDialog();
                            if (NRViewUtils.canShowDialog(this)) {
                                mAlertFragment.show(getSupportFragmentManager(), "system_settings_dialog");
                            }
                        } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                mAlertFragment = NRAlertUtils.getReadPermissionRequestAlert();
                                if (NRViewUtils.canShowDialog(this)) {
                                    mAlertFragment.show(getSupportFragmentManager(), "request_read_permission");
                                }
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE},
                                        7);
                            }
                        }
                    }
                } else { //below 23
                    // Before API 23 permissions are granted at install time, so settings open
                    // directly.
                    startActivity(new Intent(getApplicationContext(), NRSettingsActivity.class));
                }
                break;

            case R.id.action_privacy_policy:
                // Handled by onShowPrivacyFragment on this same activity.
                EventBus.getDefault().post(new PrivacyPolicyEvent());
                break;

            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    final void showModalFragment(String tag, Bundle args) {
        // Does nothing when NRViewUtils.canShowDialog refuses.
        if (NRViewUtils.canShowDialog(this)) {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.modal_fragment_holder);
            //new fragment switch

            Fragment nextFrag = null;
            // Only the LoginFragment, NoPasswordFragment and RollupListFragment tags produce a
            // fragment here.
            if (tag.equals(LoginFragment.TAG)) {
                nextFrag = LoginFragment.newInstance(args);
            } else if (tag.equals(NoPasswordFragment.TAG)) {
                nextFrag = NoPasswordFragment.newInstance(args);
            } else if (tag.equals(RollupListFragment.TAG)) {
                nextFrag = RollupListFragment.newInstance(args);
            }

            // The current modal is removed before the new one is shown, except when the tag is
            // LabelsFragment.TAG.
            if (frag != null) {
                //close down anything in this view before showing a new thing, except for the labels which are secondary
                if (!tag.equals(LabelsFragment.TAG)) {
                    removeFragment(frag);
                }
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            try {
                transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.abc_fade_out, R.anim.in_from_bottom, R.anim.abc_fade_out);
                // The new modal replaces the holder's content and goes on the back stack under its
                // own tag, animating in from the bottom.
                transaction.replace(R.id.modal_fragment_holder, nextFrag, tag);
                transaction.addToBackStack(tag);
                transaction.commit();
            } catch (NullPointerException e) {
                e.printStackTrace();
                NRConfig.logExceptionWithCollector(e);
            }
        }


    }

    private void showLabelFrgment() {
        if (NRViewUtils.canShowDialog(this)) {
            //get the current label fragment and remove it in case there is remaining data -> aka previous filters.
            Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.labels_fragment_holder);
            //create a new one to guarantee the data is up to date.
            LabelsFragment frag = LabelsFragment.getInstance(null);
            if (currentFrag != null) {
                getSupportFragmentManager().beginTransaction().remove(currentFrag).commit();
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            try {
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                // Added rather than replaced, and put on the back stack under LabelsFragment.TAG;
                // back press and ToggleLableFragment both remove it through removeLabelFragment.
                transaction.add(R.id.labels_fragment_holder, frag, LabelsFragment.TAG);
                transaction.addToBackStack(LabelsFragment.TAG);
                transaction.commit();
            } catch (NullPointerException e) {
                e.printStackTrace();
                NRConfig.logExceptionWithCollector(e);
            }
        }
    }

    final void showFilteredListFragment(Bundle args) {
        if (NRViewUtils.canShowDialog(this)) {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.filtered_fragment_holder);
            //new fragment switch

            FilteredListFragment nextFrag = null;
            // check to see if this is a saved filter - if it is, we do not care if the fragment exists, we want to create a new one from the saved data
            if ((frag == null) || args.getBoolean("extras_is_saved_filter") || args.getBoolean("extras_is_from_rollup")) {
                nextFrag = FilteredListFragment.newInstance(args);


                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                try {
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.abc_fade_out, R.anim.fade_in, R.anim.abc_fade_out);
                    // Not added to the back stack. It leaves through removeFilteredListFragment,
                    // called on back press, on empty filters and on RemoveFilterListEvent.
                    transaction.replace(R.id.filtered_fragment_holder, nextFrag, FilteredListFragment.TAG);
                    transaction.commit();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    NRConfig.logExceptionWithCollector(e);
                }
            }
        }
    }

    final void showFragment(DrawerItem item, int productId, Bundle args, String tag) {
        Fragment nextFrag;
        try {
            // Everything is skipped when NRViewUtils.canShowDialog refuses, so mProdId and mTitle
            // stay as they were.
            if (NRViewUtils.canShowDialog(this)) {
                //current fragment
                Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container);
                //new fragment switch
                nextFrag = null;

                // Records the product id and title. Only ids 1000, 1001, -1, 1002 and 1008 choose
                // a specific fragment; the others leave nextFrag null for the generic path below.
                // Ids 1003 and 1009 also refresh the filter badge.
                switch (productId) {
                    case 1000:
                        mProdId = 1000;
                        mTitle = this.getString(R.string.alerts);
                        nextFrag = IncidentsListFragment.newInstance();
                        break;
                    case 1003:
                        mProdId = 1003;
                        mTitle = this.getString(R.string.applications);
                        updateFilterText();
                        break;
                    case 1005:
                        mProdId = 1005;
                        mTitle = this.getString(R.string.browser);
                        break;
                    case 1001:
                        mProdId = 1001;
                        nextFrag = HawthornIncidentsListParentFragment.newInstance();
                        mTitle = this.getString(R.string.incidents);
                        break;
                    case 1004:
                        mProdId = 1004;
                        mTitle = this.getString(R.string.key_transactions);
                        break;
                    case 1007:
                        mProdId = 1007;
                        mTitle = this.getString(R.string.mobile);
                        break;
                    case 1009:
                        mProdId = 1009;
                        mTitle = this.getString(R.string.servers);
                        updateFilterText();
                        break;
                    case 1006:
                        mProdId = 1006;
                        mTitle = this.getString(R.string.synthetics);
                        break;
                    // 10010 sets no title here, because onMenuItemSelected has already set mTitle
                    // from the plugin's nav name.
                    case 10010:
                        mProdId = 10010;
                        break;
                    case -1:
                        //caused by absence of plugins/integrations
                        mProdId = 1004;
                        mTitle = "no Data";
                        // args carries the message for the empty fragment, for example the
                        // "Retrieving data..." text from onShowEmptyFragment.
                        nextFrag = EmptyFragment.newInstance(args);
                        break;
                    case 1002:
                        mProdId = 1002;
                        mTitle = this.getString(R.string.healthmap);
                        nextFrag = HealthMapListFragment.newInstance(args);
                        break;
                    case 1008:
                        mProdId = 1008;
                        nextFrag = MeatballzOverviewFragment.newInstance(null);
                        mTitle = this.getString(R.string.infrastructure);
                }

                // If the product is a generic type and the container already holds a
                // GenericListFragment, the item is passed to that fragment. No transaction runs in
                // that case, and currentTag keeps its value.
                if (NRProductUtil.isGenericType(productId) && frag instanceof GenericListFragment) {
                    //if you are on a generic frag already, update from the menu event click
                    ((GenericListFragment) frag).onMenuItemSelected(item);
                } else if ((nextFrag == null) && NRProductUtil.isGenericType(productId)) {
                    Fragment newFragment = GenericListFragment.newInstance(args);
                    try {
                        // The top back-stack entry is popped right away, before the new fragment
                        // is added, so the previous screen's transaction is undone first.
                        getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter_frag, R.anim.exit_frag, R.anim.enter, R.anim.exit);
                    transaction.add(R.id.container, newFragment, tag);
                    transaction.addToBackStack(tag);
                    transaction.commit();
                    currentTag = tag;
                } else {
                    // Same steps as the generic branch, but nextFrag from the switch is added.
                    try {
                        getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter_frag, R.anim.exit_frag, R.anim.enter, R.anim.exit);
                    transaction.add(R.id.container, nextFrag, tag);
                    transaction.addToBackStack(tag);
                    transaction.commit();
                    currentTag = tag;
                }

                // Runs after every path, so the title and onPrepareOptionsMenu pick up the new
                // mTitle and mProdId.
                setTitle();
                supportInvalidateOptionsMenu();
            }
        } catch (NullPointerException | IllegalStateException e) {
            e.printStackTrace();
            NRConfig.logExceptionWithCollector(e);
        }
    }


    private void showPrivacyFragment(String tag, Bundle args) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Goes into the login holder and replaces whatever is there, for example a healthmap
        // secondary list.
        PrivacyFragment frag = PrivacyFragment.newInstance(args);

        try {
            transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.abc_fade_out, R.anim.in_from_bottom, R.anim.abc_fade_out);
            transaction.replace(R.id.login_fragment_holder, frag, PrivacyFragment.TAG);
            transaction.addToBackStack((String) null);
            // commitAllowingStateLoss lets the page open even after the activity has saved its
            // state. RemovePrivacyFragmentEvent and back press remove it through
            // removeOtherFragment.
            transaction.commitAllowingStateLoss();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    private void showLoginFragment(Bundle args, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // LoginFragment.TAG selects LoginFragment and any other tag selects EditTextLoginFragment.
        // Both are registered under LoginFragment.TAG.
        BaseLoginLogicFragment frag = LoginFragment.TAG.equals(tag) ? LoginFragment.newInstance(args) : EditTextLoginFragment.newInstance(args);

        try {
            transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.abc_fade_out, R.anim.in_from_bottom, R.anim.abc_fade_out);
            // Replaces android.R.id.content, so login covers the whole screen. Its back-stack
            // entry is popped by onSuccessfulLogin.
            transaction.replace(android.R.id.content, frag, LoginFragment.TAG);
            transaction.addToBackStack((String) null);
            transaction.commitAllowingStateLoss();
            if (mLoginLayout != null) {
                mLoginLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.nr_white));
            }
            // The action bar stays hidden until onSuccessfulLogin shows it again. If the
            // transaction throws a NullPointerException, the catch below shows it.
            mActionBar.hide();
        } catch (NullPointerException e) {
            mActionBar.show();
            e.printStackTrace();
            NRConfig.logExceptionWithCollector(e);
        }
    }

    private void removeLabelFragment() {
        // Removes the labels fragment even when it is not visible; the filtered and login variants
        // below require visibility.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.labels_fragment_holder);
        if (frag != null) {
            removeFragment(frag);


        }
    }


    final void removeModalFragment() {
        // Called by back press, by onPause through RemoveModalFragmentEvent, and before drawer
        // selections, so a stale modal never stays over a new screen.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.modal_fragment_holder);
        if (frag != null) {
            removeFragment(frag);
        }
    }

    final void removeFilteredListFragment() {
        // Only a visible filtered list is removed; a hidden one stays in the holder.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.filtered_fragment_holder);
        if ((frag != null) && (frag.isVisible())) {
            removeFragment(frag);
        }
    }

    private void removeOtherFragment() {
        // The login holder also hosts the privacy page and the healthmap secondary list, so this
        // closes whichever of them is visible.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.login_fragment_holder);
        if ((frag != null) && (frag.isVisible())) {
            removeFragment(frag);
        }
    }

    private void showFilters(DrawerItem item) {
        if (NewRelicApplication.getInstance().getCurrentRollupCategory() != null) {
            Bundle args = new Bundle();
            args.putParcelable("extras_saved_filter_model", (SavedFilterModel) item.tag);
            args.putBoolean("extras_is_saved_filter", true);
            args.putString("extras_rolled_up_by_title", getString(R.string.rolled_up_by) + ((SavedFilterModel) item).getCategory().getKey());
            args.putParcelable("rolled_up_by_category", ((SavedFilterModel) item.tag).getCategory());
            showModalFragment(RollupListFragment.TAG, args);
        }

        Bundle args = new Bundle();
        args.putBoolean("extras_is_saved_filter", true);
        args.putParcelable("extras_saved_filter_model", (SavedFilterModel) item.tag);
        args.putBoolean("extras_is_from_rollup", false);
        showFilteredListFragment(args);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveModalFragment(RemoveModalFragmentEvent event) {
        removeModalFragment();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onClostAppEvent(CloseAppEvent event) {
        NRFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockMenu(LockMenuEvent event) {
        // A lock request arriving before onStart has set up the drawer is ignored.
        if (mNavigationDrawerFragment != null) {
            // true keeps the drawer locked closed, false unlocks it.
            if (event.isShouldLock()) {
                mNavigationDrawerFragment.lockMenuClosed();
            } else {
                mNavigationDrawerFragment.unlockMenu();
            }
        }
    }



    /**
     * Accepts null and does nothing in that case.
     */
    private void removeFragment(Fragment frag) {
        if (frag != null) {
            try {
                String tag = frag.getTag();

                // The animation is chosen by the fragment's tag: the labels panel slides out to
                // the right, and the filtered list and every other tag fade and drop out to the
                // bottom.
                if(FilteredListFragment.TAG.equals(tag)) {
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.fade_in_privacy, R.anim.out_to_bottom_privacy, R.anim.fade_in_privacy, R.anim.out_to_bottom_privacy)
                            .remove(frag)
                            .commitAllowingStateLoss();

                } else if (LabelsFragment.TAG.equals(tag)) {
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                            .remove(frag)
                            .commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in_privacy, R.anim.out_to_bottom_privacy, R.anim.fade_in_privacy, R.anim.out_to_bottom_privacy)
                        .remove(frag)
                        .commitAllowingStateLoss();
                }
            } catch (NullPointerException | IllegalStateException e) {
                // Commit failures are logged and the fragment stays where it is.
                NRConfig.logExceptionWithCollector(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMenuItemSelected(final MenuItemSelectedEvent menuItemSelected) {
        // POSTING delivers on the poster's thread, so all fragment work is moved onto the UI
        // thread.
        this.runOnUiThread(() -> {

            DrawerItem item = menuItemSelected.getItem();
            // Plugin items, type 10010, are remembered in mLastPlugin and in preferences by guid
            // and id. The title comes from the nav name, modal, filtered list and filters are
            // cleared, and the plugin's guid becomes the container fragment tag.
            if (item.type == 10010) {

                PluginMenuItem mItem = (PluginMenuItem) menuItemSelected.getItem();

                Bundle args = new Bundle();
                args.putParcelable("extras_plugin_key", (Parcelable) mItem.tag);
                mLastPlugin = mItem;
                mPrefs.setLastPluginGuiId(mItem.getGuid());
                mPrefs.setLastPluginId(mItem.getId());
                mTitle = mItem.getNav_name();

                removeModalFragment();
                removeFilteredListFragment();
                NewRelicApplication.getInstance().clearFiltersAndCategory(item.type);

                showFragment(item, 10010, args, mItem.getGuid());

            } else if (item instanceof SavedFilterModel) {

                //check which product this saved filter belongs to
                if (((SavedFilterModel) item).getCoreType() == 1014) {
                    NRProductUtil.setCurrentProduct(NRMainActivity.this, 1003);
                    showFragment(item, 1003, null, "Application");

                    //show the rollup options
                    NewRelicApplication.getInstance().setCurrentRollupCategory(((SavedFilterModel) item).getCategory());
                    NewRelicApplication.getInstance().setCurrentFilters(((SavedFilterModel) item).getFilters());
                    updateFilterText();

                } else if (((SavedFilterModel) item).getCoreType() == 1013) {
                    NRProductUtil.setCurrentProduct(NRMainActivity.this, 1009);
                    showFragment(item, 1009, null, "Server");
                    //show the rollup options
                    NewRelicApplication.getInstance().setCurrentRollupCategory(((SavedFilterModel) item).getCategory());
                    NewRelicApplication.getInstance().setCurrentFilters(((SavedFilterModel) item).getFilters());
                    updateFilterText();
                }
                else {
                    NRProductUtil.setCurrentProduct(NRMainActivity.this, 1006);
                    showFragment(item, 1006, null, "SYNTHETICS_STRING");

                    //show the rollup options
                    NewRelicApplication.getInstance().setCurrentRollupCategory(((SavedFilterModel) item).getCategory());
                    NewRelicApplication.getInstance().setCurrentFilters(((SavedFilterModel) item).getFilters());
                    updateFilterText();
                }
                //if this has a category, show a rollup, otherwise make sure to close already open Rollups
                if (((SavedFilterModel) item).getCategory() != null) {

                    // The rollup modal gets the saved filter, its category, and a title made of
                    // the rolled_up_by string followed by the category key.
                    Bundle args = new Bundle();
                    args.putParcelable("extras_saved_filter_model", (SavedFilterModel) item);
                    args.putBoolean("extras_is_saved_filter", true);
                    args.putString("extras_rolled_up_by_title", getString(R.string.rolled_up_by) + ((SavedFilterModel) item).getCategory().getKey());
                    args.putParcelable("rolled_up_by_category", ((SavedFilterModel) item).getCategory());
                    showModalFragment(RollupListFragment.TAG, args);

                } else {
                    //close this fragment if it is open
                    removeModalFragment();
                }

                // extras_is_saved_filter set to true makes showFilteredListFragment build a new
                // list even when one is already open.
                Bundle args = new Bundle();
                args.putBoolean("extras_is_saved_filter", true);
                args.putParcelable("extras_saved_filter_model", (SavedFilterModel) item);
                args.putBoolean("extras_is_from_rollup", false);
                //we need to make sure this is refreshed/overwritten
                showFilteredListFragment(args);

            } else {
                // Type 1008 opens MeatballzOverviewFragment in showFragment. It also stores
                // mProdId and refreshes the menu before the fragment is shown; otherwise it
                // follows the same path as the default branch.
                if (item.type == 1008) {
                    removeModalFragment();
                    removeFilteredListFragment();
                    NewRelicApplication.getInstance().clearFiltersAndCategory(item.type);
                    updateFilterText();
                    mProdId = 1008;
                    supportInvalidateOptionsMenu();
                    showFragment(item, menuItemSelected.getItem().type, null, menuItemSelected.getItem().tagString);
                } else {
                    // Any other drawer item clears the modal, filtered list and filters, then
                    // shows the screen for the item's type under its tagString.
                    removeModalFragment();
                    removeFilteredListFragment();
                    NewRelicApplication.getInstance().clearFiltersAndCategory(item.type);
                    updateFilterText();
                    showFragment(item, menuItemSelected.getItem().type, null, menuItemSelected.getItem().tagString);
                }
            }

            // Runs for every kind of item, after mTitle may have changed.
            setTitle();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPrivacyFragment(PrivacyPolicyEvent event) {
        Bundle args = new Bundle();
        // Passes the privacy URL resource and the current title to PrivacyFragment.
        args.putString("html_address", getString(R.string.privacy_url));
        args.putString(CURRENT_TITLE_KEY, mTitle);
        showPrivacyFragment(PrivacyFragment.TAG, args);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidePrivacyFragment(RemovePrivacyFragmentEvent event) {
        removeOtherFragment();
    }

    /**
     * Priority 1 puts this handler ahead of default-priority MAIN subscribers to the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onNewAccountSelected(RefreshCoreDataWithNewAccountEvent event) {
        // Both DAOs are pointed at the account before any fetch, so the request below runs against
        // it.
        indexDAO.setCurrentAccount(event.getSelectedAccount());
        hawthornDAO.setCurrentAccount(event.getSelectedAccount());

        // Accounts with Hawthorn enabled fetch the open incident count; other accounts fetch the
        // incident list ending at the current time.
        if (event.getSelectedAccount().isHawthornEnabled()) {
            hawthornDAO.getOpenIncidentsCount();
        } else {
            indexDAO.getIncidentsList(NRDateUtils.getCurrentTimeAsEndTime());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTokenFailed(RefreshTokenFailedEvent event) {
        if (NRViewUtils.canShowDialog(this)) {
            //dismiss current alert if necessary
            if (mAlertFragment != null) {
                // The previous dialog is dismissed so only one dialog is on screen. Both buttons
                // of this dialog clear the account and go to the startup screen.
                mAlertFragment.dismiss();
            }

            mAlertFragment = NRAlertUtils.getRefreshFailedDialog();
            mAlertFragment.show(getSupportFragmentManager(), REFRESH_TOKEN_FAILED_TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddNewUserButtonClicked(AddNewUserEvent event) {
        // The current account is cleared before the startup screen opens and this activity
        // finishes.
        ProviderHelper.clearCurrentAccount(getContentResolver());

        Intent intent = new Intent(NRMainActivity.this, NRStartupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        NRFinish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessfulLogin(LoginSuccessEvent event) {
        // Reads the account that is current after login and injects this activity again.
        // RefreshCoreDataWithNewAccountEvent then makes onNewAccountSelected reload data for it.
        final NRAccount mCurrentActAccount = ProviderHelper.getCurrentAccount(this.getContentResolver());
        NewRelicApplication.getInstance().inject(this);
        EventBus.getDefault().post(new RefreshCoreDataWithNewAccountEvent(mCurrentActAccount));

        try {
            //set menu toggle to work again
            mNavigationDrawerFragment.unlockMenu();
            // Pops the login entry that showLoginFragment added to the back stack, and unlocks the
            // drawer that was locked during login.
            getSupportFragmentManager().popBackStack();
            if (mLoginLayout != null) {
                mLoginLayout.setBackgroundResource(R.drawable.ab_transparent_aurify);
            }
        } catch (Exception e) {
            NRConfig.logExceptionWithCollector(e);
        }

        // mActionBar is only set by setTitle, so it is fetched here in case setTitle has not run
        // yet.
        if (mActionBar == null) {
            mActionBar = getSupportActionBar();
        }
        mActionBar.show();
        supportInvalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginWithNewAccount(LoginWithNewAccountEvent event) {
        if (NRViewUtils.canShowDialog(this)) {
            // A logout request always goes through a full login for the target user and account,
            // with the drawer locked closed until onSuccessfulLogin.
            if (event.isLogout()) {
                ProviderHelper.clearCurrentAccount(getContentResolver());

                Bundle args = new Bundle();
                args.putBoolean("extras_is_switch_accounts", true);
                args.putParcelable("email_to_log_imntot_key", event.getUser());
                args.putParcelable("account_to_log_into_key", event.getAccount());
                mNavigationDrawerFragment.lockMenuClosed();
                // Without the GET_ACCOUNTS permission EditTextLoginFragment is shown; otherwise
                // LoginFragment is shown.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    showLoginFragment(args, EditTextLoginFragment.TAG);
                } else {
                    showLoginFragment(args, LoginFragment.TAG);
                }
            } else {
                //check to see if changing between accounts on the same userId
                NRUser currentUser = ProviderHelper.getCurrentUser(this.getContentResolver());
                // Looks up a stored token for the target account and user, used in the check
                // below.
                LoginToken tempToken = ProviderHelper.getTokenForAccountId(this.getContentResolver(), event.getAccount().getAccountId(), event.getUser().getId());

                //same user, no auth url and a stored token: switch accounts without logging in again
                if ((currentUser.getId() == event.getUser().getId()) && (event.getAccount().getAuth_url() == null) && (tempToken != null)) {
                    ProviderHelper.setCurrentAccount(this.getContentResolver(), event.getAccount(), tempToken);
                    EventBus.getDefault().post(new RefreshCoreDataWithNewAccountEvent(event.getAccount()));
                    return;
                } else {

                    // Otherwise the current account is cleared and the same login flow as the
                    // logout branch runs.
                    ProviderHelper.clearCurrentAccount(getContentResolver());

                    Bundle args = new Bundle();
                    args.putBoolean("extras_is_switch_accounts", true);
                    args.putParcelable("email_to_log_imntot_key", event.getUser());
                    args.putParcelable("account_to_log_into_key", event.getAccount());
                    mNavigationDrawerFragment.lockMenuClosed();
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        showLoginFragment(args, EditTextLoginFragment.TAG);
                    } else {
                        showLoginFragment(args, LoginFragment.TAG);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpCallFailed(HttpFailedEvent event) {
        if (NRViewUtils.canShowDialog(this)) {
            try {
                //this is to make sure that duplicate alerts are handled accurately in tests
                if (mAlertFragment != null) {
                    mAlertFragment.dismiss();
                }

                // getDialogFragment builds the dialog from the event. Shown under
                // BAD_REQUEST_DIALOG_TAG, its negative button closes the app and its positive
                // button only dismisses it.
                mAlertFragment = getDialogFragment(event);

                mAlertFragment.show(getSupportFragmentManager(), BAD_REQUEST_DIALOG_TAG);
            } catch (IllegalStateException e) {
                NRConfig.logExceptionWithCollector(e);
            }

            // These events are posted even when showing the dialog failed, but only when
            // canShowDialog passed.
            EventBus.getDefault().post(new HideRefreshEvent());
            EventBus.getDefault().post(new HideProgressEvent());
        }
    }

    @Override
    public void itemSelected(Object item, int index) {

        // Sets the application's current product from the model's class, then opens that model's
        // detail screen. A model of any other class is ignored.
        if (item instanceof PapiApplication) {
            NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(this, 1003));
            applicationSelected((PapiApplication) item);
        } else if (item instanceof PapiServer) {
            NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(this, 1009));
            serverSelected((PapiServer) item);
        } else if (item instanceof BrowserModel) {
            NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(this, 1005));
            browserSelected((BrowserModel) item);
        } else if (item instanceof PapiMobile) {
            NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(this, 1007));
            mobileSelected((PapiMobile) item);
        } else if (item instanceof PapiTransaction) {
            NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(this, 1004));
            transactionSelected((PapiTransaction) item);
        } else if (item instanceof PluginModel) {
            NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(this, 10010));
            pluginSelected((PluginModel) item);
        } else if (item instanceof SyntheticsMonitor) {
            NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(this, 1006));
            monitorSelected((SyntheticsMonitor) item);
        }

    }

    public void monitorSelected(SyntheticsMonitor monitor) {

        if (!isRetrievingData) {
            isRetrievingData = true;
            //launch details
            Intent intent = new Intent(this, NRDetailActivity.class);
            intent.putExtra("synthetics_key_id", monitor.getMonitorId());
            intent.putExtra("key_synthetics_model", monitor);
            intent.putExtra("current_title", monitor.getName());
            intent.putExtra("detail_key", SyntheticsDetailFragment.TAG);
            startActivityForResult(intent, 1111);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            isRetrievingData = false;
        }
    }

    @Override
    public void incidentItemSelected(IncidentModel model) {
        Intent intent;

       // Only when the incident names a non-empty plugin guid and the drawer exists is its plugin
       // id looked up among the drawer's plugins.
       if ((model != null) && (model.getPlugin_guid() != null) && (model.getPlugin_guid().length() > 0)) {
           if(mNavigationDrawerFragment != null) {
               model.setPluginId(NRUtils.getPluginIdForIncident(mNavigationDrawerFragment.getPlugins(), model.getPlugin_guid()));
           }
       }

        intent = new Intent(this, NRIncidentDetailActivity.class);
        intent.putExtra("extras_incident_key", model);

        // Started with request code 666 and the incident model as an extra.
        startActivityForResult(intent, 666);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public void applicationSelected(PapiApplication papi){
        if (!isRetrievingData) {
            isRetrievingData = true;
            // Sends the app id, its name as the title and the app detail fragment tag.
            Bundle b = new Bundle();
            b.putLong("extras_app_id", papi.getId());
            b.putString("current_title", papi.getName());
            b.putString("detail_key", MPAppDetailFragment.TAG);
            Intent i = new Intent (this, NRDetailActivity.class);
            i.putExtras(b);
            startActivityForResult(i, NRKeys.APPS_REQUEST_CODE);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            isRetrievingData = false;
        }
    }

    public void serverSelected(PapiServer papi){
        if (!isRetrievingData) {
            // Opens the server detail screen with the server id, its name as the title and the
            // server detail fragment tag.
            Intent i = new Intent(this, NRDetailActivity.class);
            i.putExtra("sever_key_id", papi.getId());
            i.putExtra("current_title", papi.getName());
            i.putExtra("detail_key", MPServerDetailFragment.TAG);

            startActivityForResult(i, NRKeys.SERVERS_REQUEST_CODE);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            isRetrievingData = false;
        }
    }

    public void browserSelected(BrowserModel browser){
        if (!isRetrievingData) {
            // Opens the browser detail screen with request code 888.
            Intent i = new Intent (this, NRDetailActivity.class);
            i.putExtra("extras browser_id", browser.getId());
            i.putExtra("current_title", browser.getName());
            i.putExtra("detail_key", MPBrowserDetailFragment.TAG);
            startActivityForResult(i, 888);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            isRetrievingData = false;
        }
    }

    public void mobileSelected(PapiMobile mobile){

        if (!isRetrievingData) {
            isRetrievingData = true;
            // Opens the mobile detail screen with the mobile id and its name as the title.
            Intent i = new Intent(this, NRDetailActivity.class);
            i.putExtra("extras_mobile_id", mobile.getId());
            i.putExtra("current_title", mobile.getName());
            i.putExtra("detail_key", MPMobileDetailFragment.TAG);

            startActivityForResult(i, NRKeys.MOBILS_REQUEST_CODE);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            isRetrievingData = false;
        }
    }

    public void transactionSelected(PapiTransaction tx){
        if (!isRetrievingData) {
            isRetrievingData = true;
            // Opens the transaction detail screen with the transaction id and its name as the
            // title.
            Intent i = new Intent(this, NRDetailActivity.class);
            i.putExtra("transaction_id", tx.getId());
            i.putExtra("current_title", tx.getName());
            i.putExtra("detail_key",MPTransactionDetailFragment.TAG);
            startActivityForResult(i, NRKeys.TRANS_REQUEST_CODE);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            isRetrievingData = false;
        }
    }

    public void pluginSelected(PluginModel plugin){
        if (!isRetrievingData) {
            isRetrievingData = true;
            // A plugin needs both its plugin id and component id; request code 777.
            Intent i = new Intent(this, NRDetailActivity.class);
            i.putExtra("extras_plugin_id", plugin.getPluginId());
            i.putExtra("extras_plugin_component_id", plugin.getCompId());
            i.putExtra("current_title", plugin.getName());
            i.putExtra("detail_key",MPPluginDetailFragment.TAG);
            startActivityForResult(i, 777);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            isRetrievingData = false;
        }
    }

    @Override
    public void filteredItemSelected(int viewType, Object dataModel) {
        // Filtered-list taps use the same routing as generic-list taps; viewType is passed where
        // itemSelected takes an index.
        itemSelected(dataModel, viewType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEmptyFragment(ShowEmptyFragmentEvent event) {
        //put in empty frag
        Bundle args = new Bundle();
        args.putString("extras_empty_message", "Retrieving data...");
        // Product -1 makes showFragment put an EmptyFragment with this message into the container
        // under EmptyFragment.TAG.
        showFragment(null, -1, args, EmptyFragment.TAG);

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Only a change to the hide-non-reporting-servers key matters. It posts a new server
        // drawer item, which onMenuItemSelected handles like a user tap and so rebuilds the server
        // list.
        if (getString(R.string.should_hide_non_reporting_servers).equals(s)) {
            bus.post(new MenuItemSelectedEvent(MenuFactory.createNewServerItem(this)));
        }
    }

    @Override
    public void meatballSavedFilterSelected(SavedMeatballFilter filter) {
        // "All Hosts" opens NRMeatballzActivity without a filter extra; any other name passes the
        // saved filter.
        Intent meatballIntent = new Intent(NRMainActivity.this, NRMeatballzActivity.class);

        //the "All Hosts" group is passed on without a filter
        if (!"All Hosts".equals(filter.getName())) {

            Bundle b = new Bundle();
            b.putParcelable("extras_saved_meatball_filter_key", filter);
            meatballIntent.putExtras(b);
        }
        startActivityForResult(meatballIntent, MEATBALLZ_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onHawthorneItemSelected(IncidentSelectedEvent event) {
        IncidentListItem item = event.getItem();

        // Delivered on a background thread. The incident id is passed as a string, with the
        // target-list flag set to false.
        Intent i = new Intent(NRMainActivity.this, NRHawthornDetailActivity.class);
        i.putExtra("extras_hawthorn_is_target_list", false);
        i.putExtra("extras_incident_id_key", String.valueOf(item.getIncidentId()));
        startActivityForResult(i, NRKeys.HAWTHORN_REQUEST_CODE);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Runs on a background thread, so the content resolver lookups stay off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNullTokenReceived(NullTokenEvent event) {
        Map<String, Object> map = new HashMap<>(3);
        NRAccount mActAccount = ProviderHelper.getCurrentAccount(this.getContentResolver());
        // The account and user ids, and the auth type when known, go into the tracked event; with
        // no account both ids are replaced by a fixed text.
        if (mActAccount != null) {
            map.put("Event Account Id", mActAccount.getAccountId());
            map.put("Event User Id", mActAccount.getUserId());

            NRUser currentUser = ProviderHelper.getCurrentUser(this.getContentResolver(), mActAccount);
            if ((currentUser != null) && (currentUser.getAuth_type() != null)) {
                map.put("Auth Type", currentUser.getAuth_type().getAuthentication_type());
            }
        } else {
            map.put("Event Account Id", "Default Account Null");
            map.put("Event User Id", "Default Account Null");
        }

        map.put("event", "null token event");
        NREventTracker.trackEvent(map);

        // Hands over to onRefreshTokenFailed, which shows the sign-out dialog on the main thread.
        EventBus.getDefault().post(new RefreshTokenFailedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveRollupFragment(RemoveRollupModalFragmentEvent event) {
        removeModalFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLabelsFragment(ShowLabelsFragmentEvent event) {
        showLabelFrgment();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShowRolledUpApps(ShowRolledUpAppsEvent event) {
        // extras_is_from_rollup set to true makes showFilteredListFragment build a new list.
        Bundle b = new Bundle();
        b.putParcelable("extras_saved_filter_model", event.getSavedFilter());
        b.putBoolean("extras_is_saved_filter", false);
        b.putParcelable("extras_rolled_up_filter", event.getFilter());
        b.putBoolean("extras_is_from_rollup", true);

        // The fragment work is queued on the UI thread. The badge update is queued after it, so it
        // runs once the modal is gone and the list is shown.
        runOnUiThread(() -> {
            removeModalFragment();
            showFilteredListFragment(b);
        });

        runOnUiThread(this::updateFilterText);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSaveFilter(SaveFilterEvent event) {

        final String filterName = event.getFilterName();
        final SavedFilterModel savedFilterModel = event.getFilterToSave();

        // The save runs on an AsyncTask worker thread, and the drawer update runs in onPostExecute
        // on the main thread.
        new AsyncTask<String, Long, SavedFilterModel>() {
            @Override
            protected SavedFilterModel doInBackground(String... params) {
                SavedFilterModel newSavedModelToReturn = null;

                String prodName = null;
                //attach this to a product
                if (NewRelicApplication.getCurrentProduct().getId() == 1003) {
                    prodName = "Application";
                } else if (NewRelicApplication.getCurrentProduct().getId() == 1009) {
                    prodName = "Server";
                } else if (NewRelicApplication.getCurrentProduct().getId() == 1006) {
                    prodName = "SYNTHETICS_STRING";
                } else {
                    //needs to be one of these products
                    return null;
                }

                // Saved filters are kept per account under their names (NewRelicApplication's saved
                // filters); an updated filter replaces the one it was saved as. (The record-id calls
                // of another version, on a MenuDAO without them, are mended to these.)
                long accountId = ProviderHelper.getCurrentAccountId(getContentResolver());
                // Captures the current filters, rollup category, name and product id of the
                // current account.
                SavedFilterModel modelToSave = new SavedFilterModel(accountId, NewRelicApplication.getInstance().getCurrentFilters(), NewRelicApplication.getInstance().getCurrentRollupCategory(), filterName, NewRelicApplication.getCurrentProduct().getId());
                if (savedFilterModel != null) {
                    //already exists, updated filter
                    NewRelicApplication.getInstance().removeSavedFilter(accountId, savedFilterModel);
                }

                // A false result from addSavedFilter leaves the return value null, so the drawer
                // is not updated.
                if (NewRelicApplication.getInstance().addSavedFilter(filterName, modelToSave)) {
                    newSavedModelToReturn = modelToSave;
                }
                return newSavedModelToReturn;
            }

            @Override
            protected void onPostExecute(SavedFilterModel savedFilterModel) {
                if (savedFilterModel != null) {
                    // Adds or updates the drawer's entry for the saved filter.
                    mNavigationDrawerFragment.updateSavedFilterMenuItemOnSave(savedFilterModel);
                }
            }
        }.execute();


    }


    /**
     * Priority 5 runs this ahead of lower-priority MAIN subscribers to the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 5)
    public void onFilterList(FilterListEvent event) {
        updateFilterText();

        // Non-empty filters show the list with the selected ids; an existing list is kept, because
        // these args mark neither a saved filter nor a rollup. Null or empty filters remove the
        // list.
        if ((NewRelicApplication.getInstance().getCurrentFilters() != null) && (NewRelicApplication.getInstance().getCurrentFilters().size() > 0)) {
            Bundle args = new Bundle();
            args.putSerializable("ids_to_show", event.getSelectedIds());
            showFilteredListFragment(args);
        } else {
            removeFilteredListFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveFilteredList(RemoveFilterListEvent event) {
        removeFilteredListFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRolledUpList(ShowRollupListEvent event) {
        Bundle b = new Bundle();
        // The saved-filter flag is set only when the event carries a saved filter; the model extra
        // itself may be null.
        if (event.getSavedFilter() != null) {
            b.putBoolean("extras_is_saved_filter", true);
        }

        b.putParcelable("extras_saved_filter_model", event.getSavedFilter());
        b.putParcelableArrayList("extras_rollup_labels", (ArrayList) event.getLabels());
        b.putParcelable("rolled_up_by_category", event.getCategory());

        showModalFragment(RollupListFragment.TAG, b);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveLabelModalFragment(RemoveLabelModalFragmentEvent event) {
        removeLabelFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFeatureNotSupportDialog(FeatureNotSuppoertedEvent event) {
        // Shown under NOT_SUPPORTED_ALERT, a tag that no button branch matches, so its buttons
        // only dismiss it.
        mAlertFragment = AlertDialogFragment.newInstance(R.string.coming_soon, event.getMsgId(), R.string.dismiss, -1, -1, "empty_ex");
        if (NRViewUtils.canShowDialog(this)) {
            mAlertFragment.show(getSupportFragmentManager(), NOT_SUPPORTED_ALERT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchInsights(LaunchInsightsEvent event) {
        // Tries two package names through openApp. Only when both fail does it open the store
        // listing, through a market: URI and then through the web URL when no activity handles
        // that scheme.
        if (!openApp(getContentResolver(), this, "com.newrelic.insights", mPrefs.getStagingServerKeyPref())
                && !openApp(getContentResolver(), this, "com.newrelic.insights_android", mPrefs.getStagingServerKeyPref())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.newrelic.insights")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.newrelic.insights")));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoPluginsToDisplay(NoPluginsToDisplayEvent event) {
        // Uses the same tag as the not-supported dialog, so its buttons also only dismiss it.
        mAlertFragment = AlertDialogFragment.newInstance(R.string.no_plugins, event.getMsgId(), R.string.dismiss, -1, -1, "empty_ex");
        if (NRViewUtils.canShowDialog(this)) {
            mAlertFragment.show(getSupportFragmentManager(), NOT_SUPPORTED_ALERT);
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        try {

            // Acts only on the latest dialog, and only when it has a tag and dialogs can be shown.
            // The action is chosen by that tag, the dialog is dismissed afterwards, and any
            // exception is logged.
            if ((mAlertFragment != null) && (mAlertFragment.getTag() != null) && NRViewUtils.canShowDialog(this)) {
                // The read-permission rationale asks again with code 7; the result comes back to
                // onRequestPermissionsResult.
                if("request_read_permission".equals(mAlertFragment.getTag())) {
                    //ask for the permission again
                    ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            7);
                } else if (SAML_DIALOG_TAG.equals(mAlertFragment.getTag())) {
                    EventBus.getDefault().post(new RefreshAccountListEvent());
                } else if (BAD_REQUEST_DIALOG_TAG.equals(mAlertFragment.getTag())) {
                    // The bad-request dialog's negative button closes the app through
                    // onClostAppEvent.
                    EventBus.getDefault().post(new CloseAppEvent());
                } else if (REFRESH_TOKEN_FAILED_TAG.equals(mAlertFragment.getTag())) {
                    ProviderHelper.clearCurrentAccount(getContentResolver());

                    Intent intent = new Intent(NRMainActivity.this, NRStartupActivity.class);
                    // A failed token refresh clears the account and restarts at the startup
                    // screen; CLEAR_TASK and EXCLUDE_FROM_RECENTS keep the old screens out of the
                    // task and out of recents.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    NRFinish();
                }
                mAlertFragment.dismiss();
            }
        } catch (Exception e) {
            NRConfig.logExceptionWithCollector(e);
        }
    }

    @Override
    public void onNeutralButtonClicked() {
    }

    @Override
    public void onPositiveButtonClicked() {
        try {
            // Picks its action by the latest dialog's tag, dismisses the dialog afterwards, and
            // logs any exception.
            if ((mAlertFragment != null) && NRViewUtils.canShowDialog(this)) {

                // Logout posts LogOutUserEvent with the current account id and its stored access
                // token.
                if (mAlertFragment.getTag().equals(LOGOUT_DIALOG_TAG)) {
                    NRAccount curAct = ProviderHelper.getCurrentAccount(NRMainActivity.this.getContentResolver());
                    LoginToken curToken = ProviderHelper.getTokenForAccountId(getContentResolver(), curAct.getAccountId(), curAct.getUserId());
                    EventBus.getDefault().post(new LogOutUserEvent(curAct.getAccountId(), curToken.getAccess_token()));

                } else if (BAD_REQUEST_DIALOG_TAG.equals(mAlertFragment.getTag())) {
                    //do nothing
                } else if (REFRESH_TOKEN_FAILED_TAG.equals(mAlertFragment.getTag())) {
                    ProviderHelper.clearCurrentAccount(getContentResolver());
                    Intent intent = new Intent(NRMainActivity.this, NRStartupActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    NRFinish();
                }
                else if ("system_settings_dialog".equals(mAlertFragment.getTag())) {
                    // The write-settings screen exists from API 23; earlier versions open the
                    // application settings instead.
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
                    } else {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                    }
                }

                mAlertFragment.dismiss();

            }
        } catch (Exception e) {
            NRConfig.logExceptionWithCollector(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthmapLinkClicked(HealthmapLinkClickedEvent event) {
        Intent intent;

        //pass in the timeframe before it gets to the app, default to 60 minutes
        NRTime time = new NRTime(this.getString(R.string.sixty_min),
                this.getString(R.string.sixty_m),
                NRKeys.MIN_60,
                System.currentTimeMillis());
        mPrefs.setLastNRTime(time);

        // The key selects both the link and the path: "INFRA" launches the package named in the
        // links map, and any other key opens the application detail screen filtered to the event's
        // host.
        String packageName = event.getLinks().get(event.getKey());
        if (event.getKey().equals("INFRA")) {
            intent = NRLinksUtils.getIntentToLaunchFromLinkIntent(this, packageName);

        } else {
            //open the application detail
            intent = NRUtils.getDetailIntentForTargetType(this,
                    "Application",
                    event.getAppId(),
                    event.getAppTitle(),
                    null,
                    true,
                    time);
            //with a filter for the hostname
            intent.putExtra("healthmap_hostname_key", event.getHostFilter());
        }
        startActivity(intent);
    }

    @Subscribe
    public void onRemoveHealthmapSecondaryFragment(RemoveHealthmapSecondaryFragmentEvent event) {
        //remove the fragment in the login holder
        if (NRViewUtils.canShowDialog(this)) {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.login_fragment_holder);
            if (frag != null) {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in_privacy, R.anim.out_to_bottom_privacy, R.anim.fade_in_privacy, R.anim.out_to_bottom_privacy)
                        .remove(frag)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Subscribe
    public void onHealthmapHostSquaresClicked(HealthmapSquaresClickedEvent event) {

        Bundle args = new Bundle();
        // isHealthmapType is true only for the types "INFRA_FILTER_SET" and "APPLICATION".
        boolean isHealthmapType = "INFRA_FILTER_SET".equals(event.getEntity().getType())
                || "APPLICATION".equals(event.getEntity().getType());

        args.putParcelable("healthmap_entity_key", event.getEntity());
        args.putBoolean("is_healthmap_host_list", isHealthmapType);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment frag = HealthMapSecondaryEntityListFragment.newInstance(args);
        try {
            transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.abc_fade_out, R.anim.in_from_bottom, R.anim.abc_fade_out);
            // Added to the login holder on top of what it holds and put on the back stack;
            // onRemoveHealthmapSecondaryFragment and back press remove it.
            transaction.add(R.id.login_fragment_holder, frag, HealthMapSecondaryEntityListFragment.TAG);
            transaction.addToBackStack((String) null);
            transaction.commit();
        } catch (NullPointerException e) {
            mActionBar.show();
            e.printStackTrace();
            NRConfig.logExceptionWithCollector(e);
        }
    }

    @Subscribe
    public void onToggleLabelsFragment(ToggleLableFragment event) {
        Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.labels_fragment_holder);

        // Removes a visible labels panel; otherwise a new one is shown.
        if ((currentFrag != null) && currentFrag.isVisible()) {
            removeLabelFragment();
        } else {
            showLabelFrgment();
        }
    }

    final void updateFilterText() {
        //get filter action menu item
        MenuItem filterMenuItem = null;
        // Before the options menu is inflated these lookups find nothing, and the method changes
        // nothing.
        if (mToolbar.getMenu() != null) {
            filterMenuItem = mToolbar.getMenu().findItem(R.id.menu_action_filter);
        }


        if (filterMenuItem != null) {
            View view = MenuItemCompat.getActionView(filterMenuItem);
            if (view != null) {
                NRTextView text = (NRTextView) view.findViewById(R.id.filter_menu_count_text);
                if ((text != null) && NRViewUtils.canShowDialog(this)) {
                    // setBackground exists from API 16; older versions use setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        text.setBackground(NRProductUtil.getBackgroundDrawableForFilter(this, NewRelicApplication.getCurrentProduct().getId()));
                    } else {
                        text.setBackgroundDrawable(NRProductUtil.getBackgroundDrawableForFilter(this, NewRelicApplication.getCurrentProduct().getId()));
                    }
                    // The badge shows the application's filter count, so 3 filters display "3". A
                    // count of 0 also calls setTitle.
                    text.setText(String.valueOf(NewRelicApplication.getInstance().getCurrentFilterCount()));
                    if (NewRelicApplication.getInstance().getCurrentFilterCount() == 0) {
                        setTitle();
                    }
                }
            }
        }
    }


}
