/*
 * Injects dependencies into an activity once its Context is available, and picks the work by the
 * kind number set in the constructor. Kinds 0, 1 and 2 cast the activity to the issue, service
 * level or synthetic widget configuration activity and fetch its component. Any other kind fills
 * the GlobalComposeActivity's fields from providers on the app component. Each branch checks and
 * sets the activity's injected flag first, so repeated callbacks inject at most once per activity.
 */
package app.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.newrelic.common.NotificationPreferencesImpl;
import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.feature.homescreen.ui.issues.configurable.IssueWidgetConfigurationActivity;
import com.newrelic.feature.homescreen.ui.servicelevels.configurable.ServiceLevelWidgetConfigurationActivity;
import com.newrelic.feature.homescreen.ui.synthetics.configurable.SyntheticWidgetConfigurationActivity;
import com.newrelic.rpm.compose.GlobalComposeActivity;
import com.pribeto.domainfeatureflag.usecase.GetAndCacheAllFeatureFlagsUseCase;

import analytics.reporting.ReportingPair;
import callbacks.AppCallbacks;
import preferences.DashboardPreferences;
import app.di5.AppComponent;
import app.di5.ViewModelKeysComponent;
import featureflag.FeatureFlagRepository;
import prefs.source.DataSource;
import preferences.LoginPreferences;
import servicelevel.ServiceLevelWidgetInjector;
import prefs.store.PreferencesStore;
import synthetic.SyntheticWidgetInjector;

/**
 * Runs as a context-available listener; kind must match the activity's class, or the cast in the
 * chosen branch throws ClassCastException.
 */
public final class ActivityInjector implements OnContextAvailableListener {
  // <editor-fold defaultstate="collapsed" desc="Identity">
  public final AppCompatActivity activity;
  public final int kind;
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Creation">
  public ActivityInjector( AppCompatActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Setup">
  @Override
  public final void onContextAvailable(Context context) {
    // Any value other than 0, 1 or 2, negatives included, falls to the compose activity branch.
    switch (this.kind) {
      case 0:
        IssueWidgetConfigurationActivity issueActivity = ((IssueWidgetConfigurationActivity) activity);
        // The flag is set before the component is fetched, so a second callback on the same
        // activity skips the branch.
        if (issueActivity.injected != true) {
          // In these three branches the returned component is only cast and passed to getClass, so
          // nothing is assigned on the activity; the call's effect is that getComponent builds the
          // manager on first use.
          issueActivity.injected = true;
          ((IssueWidgetInjector) issueActivity.getComponent()).getClass();
        }
        break;
      case 1:
        ServiceLevelWidgetConfigurationActivity serviceLevelActivity = ((ServiceLevelWidgetConfigurationActivity) activity);
        if (serviceLevelActivity.injected != true) {
          serviceLevelActivity.injected = true;
          ((ServiceLevelWidgetInjector) serviceLevelActivity.getComponent()).getClass();
        }
        break;
      case 2:
        SyntheticWidgetConfigurationActivity syntheticActivity = ((SyntheticWidgetConfigurationActivity) activity);
        if (syntheticActivity.injected != true) {
          syntheticActivity.injected = true;
          ((SyntheticWidgetInjector) syntheticActivity.generatedComponent()).getClass();
        }
        break;
      default:
        GlobalComposeActivity composeActivity = ((GlobalComposeActivity) activity);
        if (composeActivity.injected != true) {
          composeActivity.injected = true;
          // Each get() result below is cast to its field's type, so a provider of another type
          // throws ClassCastException at injection time.
          AppComponent module = ((ViewModelKeysComponent) composeActivity.generatedComponent()).module;
          composeActivity.accountProvider = (AccountProvider) module.accountProvider.get();
          composeActivity.loginPrefs = (LoginPreferences) module.loginPreferencesProvider.get();
          composeActivity.appSettings = (AppCallbacks) module.appCallbacksProvider.get();
          composeActivity.notificationPreferences = (NotificationPreferencesImpl) module.notificationPreferencesProvider.get();
          composeActivity.sessionStore = (DashboardPreferences) module.dashboardPreferencesProvider.get();
          composeActivity.appConfig = (ReportingPair) module.appConfigProvider.get();
          // A new use case is built here from the repository and a PreferencesStore wrapped around
          // the flag preferences' data source.
          composeActivity.featureFlagUseCase = new GetAndCacheAllFeatureFlagsUseCase((FeatureFlagRepository) module.featureFlagRepositoryProvider.get(), new PreferencesStore((DataSource) module.favoritesQueryProvider.get()));
        }
        break;
    }
  }
  // </editor-fold>
}
