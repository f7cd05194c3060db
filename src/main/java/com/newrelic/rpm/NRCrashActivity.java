/*
 * Shows the crash lists for one mobile app in two swipeable tabs, open and resolved, and can lay a
 * crash detail fragment over them in a modal holder. The title, time label, menu id and detail
 * arguments are saved in onSaveInstanceState and read back in onCreate. While the screen is
 * started it is on the EventBus: a selected crash opens the detail modal, the time menu posts list
 * refresh events, and HTTP or token failures open alert dialogs whose button callbacks finish the
 * screen, restart at login, or close the modal. A launch from a notification or link opens the
 * detail at once, and Up then rebuilds the parent task stack.
 */
package com.newrelic.rpm;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.RemoveModalFragmentEvent;
import com.newrelic.rpm.event.crash.CrashSelectedEvent;
import com.newrelic.rpm.event.crash.RefreshCrashListWithDurationEvent;
import com.newrelic.rpm.event.login.RefreshTokenFailedEvent;
import com.newrelic.rpm.fragment.AlertDialogFragment;
import com.newrelic.rpm.fragment.CrashDetailFragment;
import com.newrelic.rpm.fragment.CrashListFragment;
import com.newrelic.rpm.fragment.MPMobileDetailFragment;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.core.MobileModel;
import com.newrelic.rpm.model.crash.CrashReport;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.NRAlertUtils;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRProductUtil;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.NRViewUtils;
import com.newrelic.rpm.view.NRPageTransformer;
import com.newrelic.rpm.view.NRViewPager;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NRCrashActivity extends BaseNRActivity implements AlertDialogFragment.CallBack {

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Filled by the application injector in onCreate; the menu code still checks for null and then
     * falls back to the thirty-minute item.
     */
    @Inject
    GlobalPreferences mPrefs;

    @BindColor(R.color.product_color)
    int productColor;

    /**
     * Only carried through the saved state bundle under "menu_id_key"; the time selection itself
     * comes from preferences.
     */
    private int mCurrentMenuId;
    private String mPrettyTime, mTitle;
    private MenuItem mLastSelectedMenuItem, mTimeButton;
    /**
     * Read from the intent again on every onStart; when set, Up rebuilds the parent stack and Back
     * finishes the screen instead of the default behavior.
     */
    private boolean isFromNotification;
    /**
     * True from showModalFragment until removeModalFragment; Back uses it to close the detail
     * before leaving.
     */
    private boolean hasModal;
    /**
     * Extras of the detail opened from a notification or link; they are saved across recreation so
     * Up can read the app id, and populateArgs rebuilds them when null.
     */
    private Bundle args;
    private boolean isLink;

    /**
     * Parallel resource arrays indexed 0 to 9 in the order of the time menu items; each must hold
     * at least ten entries, or the later items throw ArrayIndexOutOfBoundsException.
     */
    private String[] timeVals;
    private String[] prettyTimes;

    /**
     * Dialog tags double as identifiers that tell the button callbacks which failure dialog is
     * being answered.
     */
    private static final String BAD_HTTP_REQUEST = "bad_http+request_crash";
    private static final String BAD_CRASH_DETAIL_REQUEST = "bad_crash_detail";
    private static final String REFRESH_TOKEN_FAILED_TAG = "crash_activity_refresh_token_failed";
    /**
     * The most recently created dialog; each failure event replaces it, so the callbacks always
     * act on the latest one.
     */
    private AlertDialogFragment mAlertFrag;

    @BindView(R.id.pager)
    NRViewPager mViewPager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.spinner)
    AVLoadingIndicatorView mSpinner;

    @BindView(R.id.empty_view)
    ImageView mEmptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTheme(R.style.Mobile_Theme);
        // Injection comes after super.onCreate and before any use of mPrefs; the theme is set
        // before setContentView so the layout inflates with it.
        NewRelicApplication.getInstance().inject(this);
        setContentView(R.layout.activity_crash);

        // Must follow setContentView, since it finds the @BindView ids in the inflated layout and
        // resolves productColor; every view use below relies on it.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(this, 1007));

        // setStatusBarColor exists only from API 21, and it has no effect while the status bar is
        // translucent or system bar backgrounds are not drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(productColor);
        }

        timeVals = getResources().getStringArray(R.array.time_vals);
        prettyTimes = getResources().getStringArray(R.array.time_labels);

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.

        Bundle bundle1 = (Bundle) getIntent().getExtras().clone();
        // Two separate clones differ only in this flag, so tab 0 lists open crashes and tab 1
        // resolved ones; one shared bundle would hold only the last value. The launching intent
        // must carry extras, or getExtras() returns null and clone throws.
        bundle1.putBoolean("is_open_crashes_list", true);

        Bundle bundle2 = (Bundle) getIntent().getExtras().clone();
        bundle2.putBoolean("is_open_crashes_list", false);

        mSectionsPagerAdapter = new SectionsPagerAdapter(bundle1, bundle2, getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.

        mViewPager.setAdapter(mSectionsPagerAdapter);

        mSpinner.setIndicatorColor(productColor);
        mSpinner.hide();

        mViewPager.setPageTransformer(true, new NRPageTransformer());
        mViewPager.requestDisallowInterceptTouchEvent(true);
        // With two pages, a limit of one keeps both list fragments alive while either tab is
        // shown.
        mViewPager.setOffscreenPageLimit(1);
        // Runs after setAdapter so the tabs take their labels from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

        // A fresh launch reads the intent extras and a recreation reads the saved state; both
        // default to the thirty-minute label and item, and args is restored only on recreation.
        if (savedInstanceState == null) {
            mPrettyTime = bundle1.getString("extras_current_duration_time_label", getString(R.string.thirty_m));
            mCurrentMenuId = bundle1.getInt("menu_id_key", R.id.menu_action_thirty_mins);
            mTitle = bundle1.getString("app_name_key");
        } else {
            mCurrentMenuId = savedInstanceState.getInt("menu_id_key", R.id.menu_action_thirty_mins);
            mPrettyTime = savedInstanceState.getString("extras_current_duration_time_label", getString(R.string.thirty_m));
            mTitle = savedInstanceState.getString("app_name_key");
            args = savedInstanceState.getParcelable("extras_crash_Args_key");
        }
        // Needs mTitle from whichever branch ran above.
        setTitle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with unregister in onStop, so events reach this screen only while it is started.
        EventBus.getDefault().register(this);
        isFromNotification = getIntent().getBooleanExtra("extras_is_crash_notification", false);
        isLink = getIntent().getBooleanExtra("is_from_link", false);
        // Runs on every onStart, so coming back to the screen opens the detail modal again; the
        // notification path marks the crash open, and the link path passes the extras unchanged.
        if (isFromNotification) {
            args = (Bundle) getIntent().getExtras().clone();
            args.putBoolean("extras_crash_is_open", true);
            showModalFragment(CrashDetailFragment.TAG, args);
        }
        if (isLink) {
            args = (Bundle) getIntent().getExtras().clone();
            showModalFragment(CrashDetailFragment.TAG, args);
        }
    }

    @Override
    protected GlobalPreferences getPrefs() {
        return mPrefs;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mPrefs == null) {
            return;
        } else {
            // Forces onPrepareOptionsMenu to run again, so the time label and clock icon are
            // rebuilt from preferences each time the screen resumes.
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in the restore branch of onCreate.
        outState.putInt("menu_id_key", mCurrentMenuId);
        outState.putString("extras_current_duration_time_label", mPrettyTime);
        outState.putString("app_name_key", mTitle);
        outState.putParcelable("extras_crash_Args_key", args);
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // setOptionalIconsVisible on the support MenuBuilder is not public, so reflection
            // turns it on to show the clock icon in the overflow menu; any failure is only logged,
            // and the menu opens without icons.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    NRConfig.logMsg("onMenuOpened" +  Arrays.toString(e.getStackTrace()));
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    private void setTitle() {
        if (getSupportActionBar() != null) {
            // For example, a title of "MyApp" becomes "MyApp" plus a space and the crashes string.
            getSupportActionBar().setTitle(mTitle + " " + getString(R.string.crashes));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail_frag, menu);
        // Kept so setText can relabel the time button after later selections.
        mTimeButton = menu.findItem(R.id.menu_action_time);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Covers a prepare pass that runs before the reference was stored.
        if (mTimeButton == null) {
            mTimeButton = menu.findItem(R.id.menu_action_time);
        }

        if (mPrefs != null) {
            // Clears the icon of the item that preferences recorded as last selected, then puts
            // the clock on the item that matches the stored time scope, so only one item carries
            // it.
            mLastSelectedMenuItem = menu.findItem(mPrefs.getLastTimeButtonMenuId());

            // Restore the last selected time label
            if (mTimeButton != null) {
                mTimeButton.setTitle(mPrefs.getLastSelectedTimeButtonLabel());
            }
        } else {
            mLastSelectedMenuItem = menu.findItem(R.id.menu_action_thirty_mins);
        }

        if (mLastSelectedMenuItem != null) {
            mLastSelectedMenuItem.setIcon(null);
        }

        // With preferences present the icon follows the time scope; without them it goes back to
        // the thirty-minute item found above.
        setIcon(mPrefs != null ? menu.findItem(NRDateUtils.getCurrentDurationMenuId(this, mPrefs.getTimeScope())) : mLastSelectedMenuItem);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean consume = true;
        switch (item.getItemId()) {
            case android.R.id.home: {
                // A notification or link launch has no in-app back stack, so Up builds the parent
                // stack to the mobile detail screen with TaskStackBuilder. The action bar title is
                // used as the mobile name.
                if (isFromNotification || isLink) {
                    MobileModel mobile = new MobileModel();
                    if (args == null) {
                        // Rebuilds args from the crash report extra when missing, so the app id
                        // below can be read.
                        populateArgs();
                    }
                    mobile.setId(args.getLong("extras_app_id"));
                    mobile.setName(getSupportActionBar().getTitle().toString());
                    try {
                        Intent parentIntent = NavUtils.getParentActivityIntent(this, NRCrashActivity.class);
                        parentIntent.putExtra("current_title", mobile.getName());
                        parentIntent.putExtra("detail_key", MPMobileDetailFragment.TAG);
                        parentIntent.putExtra("extra_mobile", mobile);
                        parentIntent.putExtra("extras_mobile_id", mobile.getId());
                        TaskStackBuilder.create(this).addNextIntentWithParentStack(parentIntent).startActivities();
                        NRFinish();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A normal Up returns RESULT_OK with an empty intent to the caller and closes.
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    NRFinish();
                }
            }
            break;
            case R.id.action_settings:
                startActivity(new Intent(getApplicationContext(), NRSettingsActivity.class));
                break;
            // Each time item does the same four steps with its own index: move the clock icon,
            // relabel and persist the button, send an analytics hit, and post a refresh with the
            // matching array pair. For example, three hours uses index 2.
            case R.id.menu_action_thirty_mins:
                setIcon(item);
                setText(getString(R.string.thirty_m));
                sendNotification(getString(R.string.thirty_m));
                EventBus.getDefault().post(new RefreshCrashListWithDurationEvent(timeVals[0], prettyTimes[0]));
                break;
            case R.id.menu_action_sixty_mins:
                setIcon(item);
                setText(getString(R.string.sixty_m));
                sendNotification(getString(R.string.sixty_m));
                EventBus.getDefault().post(new RefreshCrashListWithDurationEvent(timeVals[1], prettyTimes[1]));
                break;
            case R.id.menu_action_three_hrs:
                setIcon(item);
                setText(getString(R.string.three_h));
                sendNotification(getString(R.string.three_h));
                EventBus.getDefault().post(new RefreshCrashListWithDurationEvent(timeVals[2], prettyTimes[2]));
                break;
            case R.id.menu_action_six_hrs:
                setIcon(item);
                setText(getString(R.string.six_h));
                sendNotification(getString(R.string.six_h));
                EventBus.getDefault().post(new RefreshCrashListWithDurationEvent(timeVals[3], prettyTimes[3]));
                break;
            case R.id.menu_action_twelve_hrs:
                setIcon(item);
                setText(getString(R.string.twelve_h));
                sendNotification(getString(R.string.twelve_h));
                EventBus.getDefault().post(new RefreshCrashListWithDurationEvent(timeVals[4], prettyTimes[4]));
                break;
            case R.id.menu_action_twentyfour_hrs:
                setIcon(item);
                setText(getString(R.string.twenty_four_h));
                sendNotification(getString(R.string.twenty_four_h));
                EventBus.getDefault().post(new RefreshCrashListWithDurationEvent(timeVals[5], prettyTimes[5]));
                break;
            case R.id.menu_action_three_days:
                setIcon(item);
                setText(getString(R.string.three_d));
                sendNotification(getString(R.string.three_d));
                EventBus.getDefault().post(new RefreshCrashListWithDurationEvent(timeVals[6], prettyTimes[6]));
                break;
            case R.id.menu_action_seven_days:
                setIcon(item);
                setText(getString(R.string.seven_d));
                sendNotification(getString(R.string.seven_d));
                EventBus.getDefault().post(new RefreshCrashListWithDurationEvent(timeVals[7], prettyTimes[7]));
                break;
            case R.id.menu_action_thirty_days:
                setIcon(item);
                setText(getString(R.string.thirty_d));
                sendNotification(getString(R.string.thirty_d));
                EventBus.getDefault().post(new RefreshCrashListWithDurationEvent(timeVals[8], prettyTimes[8]));
                break;
            case R.id.menu_action_ninety_days:
                setIcon(item);
                setText(getString(R.string.ninety_d));
                sendNotification(getString(R.string.ninety_d));
                EventBus.getDefault().post(new RefreshCrashListWithDurationEvent(timeVals[9], prettyTimes[9]));
                break;
            default:
                // Items not handled here go to the base activity, which decides whether they are
                // consumed.
                consume = super.onOptionsItemSelected(item);
                break;
        }

        return consume;
    }

    /**
     * The label is saved to preferences only when the time button exists, so a missing menu leaves
     * the stored label unchanged.
     */
    private void setText(String buttonText) {
        if (mTimeButton != null) {
            mTimeButton.setTitle(buttonText);
            if (mPrefs != null) {
                mPrefs.setLastSelectedTimeButtonLabel(buttonText);
            }
        }
    }

    /**
     * Keeps at most one item with the clock icon and stores the chosen id so onPrepareOptionsMenu
     * can restore it.
     */
    private void setIcon(MenuItem menItem) {
        if (mLastSelectedMenuItem != null) {
            mLastSelectedMenuItem.setIcon(null);
        }

        if (menItem != null) {
            menItem.setIcon(R.drawable.ic_android_icon_time2);
        }

        mLastSelectedMenuItem = menItem;

        if (mPrefs != null && menItem != null) {
            mPrefs.setLastTimeButtonMenuID(menItem.getItemId());
        }

    }

    /**
     * Sends a UI tracking event with a fixed category and action and the build type as its label.
     */
    private void sendNotification(String catLabel) {
        String strCategory = "CRASH ACTION BAR TIME BUTTON CLICKED";
        NewRelicApplication.getInstance().getTracker(TrackerName.RPM_TRACKER)
                .send(new HitBuilders.EventBuilder().setCategory("UI_TRACKING").setAction(strCategory).setLabel(NRUtils.getBuildType()).build());
    }

    /**
     * Requires the crash report extra; it rebuilds the app id, fingerprint, app name and report
     * that the detail fragment reads.
     */
    private void populateArgs() {
        Intent intent = getIntent();
        CrashReport report = intent.getParcelableExtra("extras_crash_report_key");
        args = new Bundle();
        args.putLong("extras_app_id", report.getAppId());
        args.putString("crash_id_key", report.getCrashNotificationCrashFingerPrint());
        args.putString("app_name_key", NRUtils.getAppNameFromCrash(report));
        args.putParcelable("extras_crash_report_key", report);
    }

    private void showModalFragment(String tag, Bundle args) {
        CrashDetailFragment fragment = CrashDetailFragment.newInstance(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.in_from_bottom, R.anim.abc_fade_out,
                R.anim.in_from_bottom, R.anim.abc_fade_out);
        // Replace keeps only one detail in the holder; commitAllowingStateLoss keeps a commit
        // after the state is saved, as from onStart or a bus event, from throwing.
        ft.replace(R.id.crash_modal_fragment_holder, fragment);
        ft.commitAllowingStateLoss();
        hasModal = true;
    }

    private void removeModalFragment() {
        // Cleared before the lookup, so Back returns to its normal behavior even when no fragment
        // is present.
        hasModal = false;
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.crash_modal_fragment_holder);
        if (f != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.out_to_bottom).remove(f).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        if (hasModal) {
            // Closing goes through the bus; onEvent below receives it on the main thread and
            // removes the modal.
            EventBus.getDefault().post(new RemoveModalFragmentEvent());
        } else if (isFromNotification) {
            NRFinish();
        } else {
            super.onBackPressed();
        }
    }

    private void NRFinish() {
        // Logs every programmatic close before finish.
        NRConfig.logMsg("**********New Relic App is CALLING FINISH*********");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveModalFragmentEvent event) {
        removeModalFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CrashSelectedEvent event) {
        // Copies every field of the selected crash into the extras the detail fragment reads; this
        // path leaves args unchanged.
        Bundle extras = new Bundle();
        extras.putLong("extras_app_id", event.getAppId());
        extras.putString("crash_id_key", event.getCrashId());
        extras.putString("current_duration_key", event.getDuration());
        extras.putString("extras_crash_endtime", event.getEndTime());
        extras.putString("app_name_key", event.getAppName());
        extras.putParcelable("extras_crash_report_key", event.getCrashReport());
        extras.putString("crash_name_key", event.getExcetionName());
        extras.putString("extras_crash_fingerprint", event.getFingerprint());
        extras.putBoolean("extras_crash_is_open", event.isOpen());
        extras.putLong("extras_crash_timestamp", event.getTimestamp());
        showModalFragment(CrashDetailFragment.TAG, extras);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshTokenFailedEvent event) {
        // A new dialog is created for each event, and it is shown only when canShowDialog allows
        // it.
        mAlertFrag = NRAlertUtils.getRefreshFailedDialog();
        if (NRViewUtils.canShowDialog(this) && !mAlertFrag.isVisible()) {
            mAlertFrag.show(getSupportFragmentManager(), REFRESH_TOKEN_FAILED_TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpFailedEvent event) {
        // While a detail modal is shown, only errors whose message contains "404" raise the
        // detail-failed dialog and others are ignored; with no modal, any failure gets the generic
        // dialog with the error message, or null.
        if (getSupportFragmentManager().findFragmentById(R.id.crash_modal_fragment_holder) != null) {
            if (event != null && event.getError() != null && event.getError().getMessage() != null && event.getError().getMessage().contains("404")) {
                mAlertFrag = NRAlertUtils.getHttpCrashDetailFailedDialog(event.getError().getMessage());
                if (NRViewUtils.canShowDialog(this) && !mAlertFrag.isVisible()) {
                    mAlertFrag.show(getSupportFragmentManager(), BAD_CRASH_DETAIL_REQUEST);
                }
            }
        } else {
            mAlertFrag = NRAlertUtils.getHttpFailerDailog(event.getError() != null ? event.getError().getMessage() : null);
            if (NRViewUtils.canShowDialog(this) && !mAlertFrag.isVisible()) {
                mAlertFrag.show(getSupportFragmentManager(), BAD_HTTP_REQUEST);
            }
        }
    }

    @Override
    public void onPositiveButtonClicked() {
        try {

            // The dialog tag picks the action: a token failure clears the stored token of the
            // current account and restarts at the startup activity in a cleared task, and a failed
            // HTTP request finishes this screen.
            if (mAlertFrag != null && NRViewUtils.canShowDialog(this)) {
                if (mAlertFrag.getTag().equals(REFRESH_TOKEN_FAILED_TAG)) {
                    NRAccount account = ProviderHelper.getCurrentAccount(getContentResolver());
                    if (account != null) {
                        ProviderHelper.updateAccountTokenforAccountId(getContentResolver(), "", account.getAccountId(), account.getUserId());
                    }
                    Intent i = new Intent(this, NRStartupActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    NRFinish();
                } else if (BAD_HTTP_REQUEST.equals(mAlertFrag.getTag())) {
                    finish();
                }
                // Every handled dialog is dismissed after its action, including the case where the
                // tag matched nothing.
                mAlertFrag.dismiss();
            }
        } catch (Exception ex) {
            // Any exception here is logged and not rethrown, so a button press never crashes the
            // screen.
            NRConfig.logExceptionWithCollector(ex);
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        try {

            // Same token handling as the positive button, but the detail and HTTP failure dialogs
            // close the modal instead of the screen.
            if (mAlertFrag != null && NRViewUtils.canShowDialog(this)) {
                if (mAlertFrag.getTag().equals(REFRESH_TOKEN_FAILED_TAG)) {
                    NRAccount account = ProviderHelper.getCurrentAccount(getContentResolver());
                    if (account != null) {
                        ProviderHelper.updateAccountTokenforAccountId(getContentResolver(), "", account.getAccountId(), account.getUserId());
                    }
                    Intent i = new Intent(this, NRStartupActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    NRFinish();
                } else if (BAD_CRASH_DETAIL_REQUEST.equals(mAlertFrag.getTag())) {
                    removeModalFragment();
                } else if (BAD_HTTP_REQUEST.equals(mAlertFrag.getTag())) {
                    removeModalFragment();
                }
                mAlertFrag.dismiss();
            }
        } catch (Exception ex) {
            NRConfig.logExceptionWithCollector(ex);
        }
    }

    @Override
    public void onNeutralButtonClicked() {

    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fixed at construction; the same bundles go to every fragment the adapter creates.
         */
        private Bundle openExtras;
        private Bundle closedExtras;

        public SectionsPagerAdapter(Bundle openExtras, Bundle closedExtras, FragmentManager fm) {
            super(fm);
            this.openExtras = openExtras;
            this.closedExtras = closedExtras;
        }

        @Override
        public Fragment getItem(int position) {
            // Return a open crashes or closed crashes list item of fragment
            return position == 0 ? CrashListFragment.newInstance(openExtras) : CrashListFragment.newInstance(closedExtras);
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            String tabTitle = null;
            // Labels match the order in getItem; positions outside 0 and 1 return null.
            switch (position) {
                case 0:
                    tabTitle = getString(R.string.crashes);
                    break;
                case 1:
                    tabTitle = getString(R.string.resolved_crashes);
                    break;
                default:
                    break;
            }
            return tabTitle;
        }
    }
}
