/*
 * Base activity that wires dependency injection and app-state tracking. The constructor registers
 * a context-available listener that fills the activity's fields once. That listener calls
 * generatedComponent(), which builds a ViewModelKeysComponent from the application's AppComponent
 * on first use. getDefaultViewModelProviderFactory routes ViewModel creation through the
 * application's Hilt factory provider, and onStart and onStop report every start and stop to
 * ApplicationStateMonitor.
 */
package app.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.login.LoginActivity;
import com.newrelic.rpm.R;

import app.activity.ActivityInjector;
import app.di5.AppComponent;
import app.di5.ViewModelComponentImpl;
import app.di5.ViewModelKeysComponent;
import dagger.hilt.android.lifecycle.HiltViewModelFactoryProvider;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The constructor picks the injector by class: LoginActivityInjector for LoginActivity,
 * ActivityInjector (GlobalComposeActivity) for any other subclass.
 */
public abstract class BaseInjectedActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {
    /**
     * Volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * built component.
     */
    public volatile ViewModelKeysComponent component;
    /**
     * Guards only the first creation; reads once the component exists skip it.
     */
    public final Object lock = new Object();
    /**
     * Set by the injector listener before it injects, so injection runs once even if the context
     * becomes available again.
     */
    public boolean injected = false;

    public BaseInjectedActivity() {
        if (this instanceof LoginActivity) {
            addOnContextAvailableListener(new LoginActivityInjector((LoginActivity) this));
        } else {
            addOnContextAvailableListener(new ActivityInjector(this, -1));
        }
    }

    /**
     * Only LoginActivity has a layout (its navigation host), set before its own onCreate body
     * runs; the other subclasses call setContent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof LoginActivity) {
            setContentView(R.layout.activity_login);
        }
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    // Lazily creates the activity component with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    // The Application must implement GeneratedComponentManager and return an
                    // AppComponent, otherwise this cast throws.
                    AppComponent appComponent = (AppComponent) ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
                    this.component = new ViewModelKeysComponent(appComponent, new ViewModelComponentImpl(appComponent));
                }
            }
        }
        return this.component;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Application must implement HiltViewModelFactoryProvider; the framework's default
        // factory is passed along to it.
        return ((HiltViewModelFactoryProvider) getApplication()).hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Final, so subclasses cannot drop the report; each start here is matched by a stop in
        // onStop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
