/*
 * Shows a single incident in a fragment and reacts to bus events while the activity is visible.
 * onCreate copies the incident, its id and two origin flags from the launching intent. onStart
 * registers with EventBus and puts IncidentDetailFragment in place with those extras, and onStop
 * unregisters. Failure events swap any open alert for a tagged AlertDialogFragment, and the dialog
 * callbacks branch on that tag. Depending on the tag they open NRMainActivity, post CloseAppEvent
 * or only dismiss. Up and back either return RESULT_OK to the caller or, when the activity was
 * opened from a push or a link, open the main screen.
 */
package com.newrelic.rpm;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.CloseAppEvent;
import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.PrivacyPolicyEvent;
import com.newrelic.rpm.event.ShowProgressEvent;
import com.newrelic.rpm.event.V2IncidentDetailFailedEvent;
import com.newrelic.rpm.event.core.HideRefreshEvent;
import com.newrelic.rpm.event.login.RefreshTokenFailedEvent;
import com.newrelic.rpm.fragment.AlertDialogFragment;
import com.newrelic.rpm.fragment.IncidentDetailFragment;
import com.newrelic.rpm.fragment.PrivacyFragment;
import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.NRAlertUtils;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NREventTracker;
import com.newrelic.rpm.util.NRViewUtils;
import com.wang.avi.AVLoadingIndicatorView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NRIncidentDetailActivity extends BaseNRActivity implements AlertDialogFragment.CallBack {


    /**
     * The tag is checked in the button callbacks to tell which dialog mAlertFragment holds.
     */
    private static final String NO_INCIDENT_DIALOG_TAG = "bad_incident_id";
    private static final String BAD_REQUEST_DIALOG_TAG = "bad_r";

    /**
     * The inject call in onCreate fills this field, and getPrefs hands it to the base class.
     */
    @Inject GlobalPreferences mPrefs;

    @BindView(R.id.incident_detail_spinner) AVLoadingIndicatorView mSpinner;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * It is built once in onCreate and reused on every onStart, so each restart shows the same
     * incident.
     */
    private Bundle myExtras;
    /**
     * At most one alert is tracked at a time, and each new failure dismisses the previous alert
     * before replacing it.
     */
    private AlertDialogFragment mAlertFragment;
    private boolean isFromNotification;
    private boolean isLink;

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTheme(R.style.Transactions_Theme);
        setContentView(R.layout.activity_incident_detail);

        // The views must be bound after setContentView, since mToolbar and mSpinner are looked up
        // in the inflated layout and used later in this method.
        ButterKnife.bind(this);

        NewRelicApplication.getInstance().inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One color drives both the status bar and the spinner.
        int primaryColor = getResources().getColor(NewRelicApplication.getCurrentProduct().getColor());

        // Status bar coloring is only available from Lollipop on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(primaryColor);
        }

        // A missing incident is stored as null and a missing id defaults to -1; both still go into
        // myExtras.
        IncidentModel incident = getIntent().getParcelableExtra("extras_incident_key");
        isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        isLink = getIntent().getBooleanExtra("is_from_link", false);
        myExtras = new Bundle();
        myExtras.putParcelable("extras_incident_key", incident);
        myExtras.putLong("extras_incident_id_key", getIntent().getLongExtra("extras_incident_id_key", -1));

        mSpinner.setIndicatorColor(primaryColor);
    }

    @Override protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits the @Subscribe handlers to the
        // visible period.
        EventBus.getDefault().register(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar();
        }

        // The fragment is replaced rather than added, so repeated onStart calls swap it instead of
        // stacking copies.
        showFragment(IncidentDetailFragment.TAG, myExtras);
    }

    @Override protected GlobalPreferences getPrefs() {
        return mPrefs;
    }

    @Override protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Pending Crouton messages are dropped so they do not outlive the visible activity.
        Crouton.cancelAllCroutons();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) return false;

        switch (item.getItemId()) {

            case android.R.id.home:
                // Opened from a push or a link: there is no parent to return to, so open the main screen
                if (isFromNotification || isLink) {
                    startActivity(new Intent(this, NRMainActivity.class));
                    finish();
                } else {
                    // On a normal launch the caller gets RESULT_OK before the activity closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // If the privacy page is open, back only pops it and leaves the incident showing.
        if (fm.findFragmentById(R.id.privacy_fragment_holder) != null) {
            getSupportFragmentManager().popBackStack();
        } else {
            getSupportFragmentManager().popBackStack();
            // popBackStack is queued, not immediate, so this count still reflects the stack before
            // that pop. With an empty stack it is 0 and the activity finishes with RESULT_OK;
            // otherwise the default back handling runs.
            int fragmentCount = fm.getBackStackEntryCount();

            if (fragmentCount == 0) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void NRFinish() {
        NRConfig.logMsg("**********New Relic App is CALLING FINISH*********");
        finish();
    }

    private void showFragment(String tag, Bundle extras) {

        // Nothing is shown when NRViewUtils.canShowDialog reports the activity cannot take a new
        // fragment now.
        if (!NRViewUtils.canShowDialog(this)) {
            return;
        }
        try {
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            // The privacy page goes into its own holder on top and onto the back stack, so back
            // pops it. The incident fragment replaces the main content without a back-stack entry.
            // Any other tag does nothing.
            if (tag.equals(PrivacyFragment.TAG)) {
                PrivacyFragment privacyFragment = PrivacyFragment.newInstance(extras);
                t.addToBackStack((String) null);
                // commitAllowingStateLoss does not throw if state was already saved; any
                // IllegalStateException that does occur is logged, not rethrown.
                t.add(R.id.privacy_fragment_holder, privacyFragment).commitAllowingStateLoss();
            } else if (tag.equals(IncidentDetailFragment.TAG)) {
                t.replace(R.id.fragment_holder, IncidentDetailFragment.newInstance(extras)).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            NRConfig.logExceptionWithCollector(e);
        }
    }

    private void removeFragment() {
        // If fragment_holder is empty, nothing is removed.
        Fragment fe = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        if (fe != null) {
            getSupportFragmentManager().beginTransaction().remove(fe).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(PrivacyPolicyEvent privacyPolicyEvent) {
        Bundle extras = new Bundle();
        extras.putString("html_address", getString(R.string.privacy_url));
        showFragment(PrivacyFragment.TAG, extras);
    }

    ///////////////////////////
    // PROGRESS DIALOG STUFF // ****************************************************
    ///////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ShowProgressEvent showEvent) {
        mSpinner.smoothToShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(HideProgressEvent hideEvent) {
        mSpinner.hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onHttpCallFailed(HttpFailedEvent httpFailedEvent) {
        // We don't want to break the app over this.
        if (!NRViewUtils.canShowDialog(this)) return;
        try {
            if (mAlertFragment != null) {
                mAlertFragment.dismiss();
            }
            // Before the new dialog shows, the previous alert has already been dismissed, so two
            // alerts never stack.
            mAlertFragment = getDialogFragment(httpFailedEvent);

            mAlertFragment.show(getSupportFragmentManager(), BAD_REQUEST_DIALOG_TAG);
        } catch (IllegalStateException e) {
            NRConfig.logExceptionWithCollector(e);
        }
        // These run even if show threw. Other subscribers stop their refresh indicators, and this
        // activity's own HideProgressEvent handler hides mSpinner.
        EventBus.getDefault().post(new HideRefreshEvent());
        EventBus.getDefault().post(new HideProgressEvent());
    }

    /**
     * When the token refresh fails, the app returns to NRStartupActivity, which clears the
     * activities above it and is kept out of recents, and this activity then finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(RefreshTokenFailedEvent badRequest) {
        Intent i = new Intent(this, NRStartupActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        NRFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(V2IncidentDetailFailedEvent v2Event) {
        if (isFromNotification) {
            // Track that opening the incident from a push failed
            Map<String, Object> data = new HashMap<>();
            // The raw push payload from the intent is logged with a fixed failure label, and only
            // for launches that came from a notification.
            data.put("push_data", getIntent().getStringExtra("push_data"));
            data.put("event", "OpenToPush Failed:V2 Incident Not Found");
            NREventTracker.trackEvent(data);
        }

        if (NRViewUtils.canShowDialog(this)) {
            if (mAlertFragment != null) {
                mAlertFragment.dismiss();
            }
            // The dialog text is built from the id carried by the failed event.
            mAlertFragment = NRAlertUtils.getFailedToFindIncidentMsg(this, v2Event.getIncidentId());
            mAlertFragment.show(getSupportFragmentManager(), NO_INCIDENT_DIALOG_TAG);
        }
        // Unlike onHttpCallFailed, the hide events here are posted even when no dialog could be
        // shown.
        EventBus.getDefault().post(new HideRefreshEvent());
        EventBus.getDefault().post(new HideProgressEvent());
    }

    ///////////////////////////////////////////////////////////////
    // DIALOGS, YO
    ///////////////////////////////////////////////////////////////

    @Override public void onPositiveButtonClicked() {
        try {
            // Any exception, including one from a null tag, is logged and swallowed so a button
            // press cannot crash the activity.
            if (mAlertFragment != null && NRViewUtils.canShowDialog(this)) {
                // For the bad request and bad incident dialogs,
                // we go to the Main Activity
                if (mAlertFragment.getTag().equals(BAD_REQUEST_DIALOG_TAG)
                        || mAlertFragment.getTag().equals(NO_INCIDENT_DIALOG_TAG)) {
                    startActivity(new Intent(this, NRMainActivity.class));
                    NRFinish();
                }
                // The alert is dismissed on every path, including the ones that already opened the
                // main screen and finished.
                mAlertFragment.dismiss();
            }
        } catch (Exception e) {
            NRConfig.logExceptionWithCollector(e);
        }
    }

    /**
     * The neutral button has no action.
     */
    @Override public void onNeutralButtonClicked() {

    }

    @Override public void onNegativeButtonClicked() {
        try {
            if (mAlertFragment != null && NRViewUtils.canShowDialog(this)) {
                // On the bad-request dialog, negative posts CloseAppEvent and leaves the response
                // to its subscribers. On the missing-incident dialog it behaves like positive. Any
                // other tag only dismisses.
                if (mAlertFragment.getTag().equals(BAD_REQUEST_DIALOG_TAG)) {
                    EventBus.getDefault().post(new CloseAppEvent());
                } else if (mAlertFragment.getTag().equals(NO_INCIDENT_DIALOG_TAG)) {
                    startActivity(new Intent(this, NRMainActivity.class));
                    NRFinish();
                }
                mAlertFragment.dismiss();
            }
        } catch (Exception e) {
            NRConfig.logExceptionWithCollector(e);
        }
    }
}
