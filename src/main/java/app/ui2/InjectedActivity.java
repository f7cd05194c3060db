/*
 * Base activity that wires up injection and lifecycle reporting. The constructor registers an
 * injector that runs once a context is available. getComponent lazily creates one ComponentManager
 * per activity, the default ViewModel factory is wrapped through ViewModelFactories, and
 * onStart/onStop report to ApplicationStateMonitor.
 */
package app.ui2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.homescreen.ui.servicelevels.configurable.ServiceLevelWidgetConfigurationActivity;

import app.activity.ActivityInjector;
import componentholders.ComponentManagerOwner;
import componentmanagers.ComponentManager;
import viewmodels.ViewModelFactories;

public abstract class InjectedActivity extends AppCompatActivity implements ComponentManagerOwner, TraceFieldInterface {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedActivity() {
        // The cast requires the runtime object to be a ServiceLevelWidgetConfigurationActivity;
        // any other subclass would throw ClassCastException during construction.
        addOnContextAvailableListener(new ActivityInjector((ServiceLevelWidgetConfigurationActivity) this, 1));
    }

    @Override
    public final Object getComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip synchronization
        // once the manager is set, and the second check under componentLock stops two threads from
        // each creating a ComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onStart() {
        // super.onStart runs before the report, so the monitor is told only once the activity has
        // started; onStop likewise reports after super.onStop.
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }
}
