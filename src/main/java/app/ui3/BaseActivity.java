/*
 * Abstract activity base that wires Hilt injection and lifecycle reporting. The constructor
 * registers an ActivityInjector that runs once a context is available, and generatedComponent
 * lazily builds a ComponentManager. The default view-model factory is wrapped through
 * ViewModelFactories, and onStart and onStop notify the agent's ApplicationStateMonitor.
 */
package app.ui3;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.homescreen.ui.synthetics.configurable.SyntheticWidgetConfigurationActivity;

import app.activity.ActivityInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import manager.ComponentManager;
import app.viewmodel.ViewModelFactories;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {
   @Override
   public final void _nr_setTrace(Trace trace) {
   }

   public final Object componentLock = new Object();
   public boolean injected = false;
   public volatile ComponentManager componentManager;

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on componentLock means only one ComponentManager is created even
      // when threads race, and the volatile field publishes it.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this);
            }
         }
      }

      return this.componentManager.get();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public BaseActivity() {
      // The cast requires every instance to be a SyntheticWidgetConfigurationActivity; any other
      // subclass throws ClassCastException during construction.
      ActivityInjector injector = new ActivityInjector((SyntheticWidgetConfigurationActivity) this, 2);
      this.addOnContextAvailableListener(injector);
   }

   @Override
   public final void onStart() {
      super.onStart();
      ApplicationStateMonitor.getInstance().activityStarted();
   }

   @Override
   public final void onStop() {
      super.onStop();
      ApplicationStateMonitor.getInstance().activityStopped();
   }
}
