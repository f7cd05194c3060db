/*
 * Base activity that wires dependency injection and app-state tracking. Its constructor registers
 * an ActivityInjector, which later reads and sets the injected flag and calls getComponent defined
 * here. The component manager is created lazily, at most once even across threads. The view model
 * factory comes from the Application, and start and stop events go to ApplicationStateMonitor
 * after the superclass handles them.
 */
package app.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.homescreen.ui.issues.configurable.IssueWidgetConfigurationActivity;

import manager.ComponentManager;
import dagger.hilt.android.lifecycle.HiltViewModelFactoryProvider;
import owner.ComponentManagerOwner;

public abstract class InjectedActivity extends AppCompatActivity implements ComponentManagerOwner, TraceFieldInterface
{
    public volatile ComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedActivity()
    {
        // Kind 0 is the issue widget's configuration activity, 1 the service level one.
        this.addOnContextAvailableListener( new ActivityInjector( this, this instanceof IssueWidgetConfigurationActivity ? 0 : 1 ) );
    }

    @Override
    public final Object getComponent()
    {
        // Double-checked locking: the outer check skips the lock once built, the inner one stops
        // two threads from both creating a manager, and volatile publishes the new reference to
        // other threads.
        if ( this.component == null )
        {
            synchronized ( this.componentLock )
            {
                if ( this.component == null )
                {
                    this.component = new ComponentManager( this );
                }
            }
        }
        return this.component.get();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // The Application must implement HiltViewModelFactoryProvider or this cast throws.
        return ( ( HiltViewModelFactoryProvider ) getApplication() ).hiltViewModelFactory( this, super.getDefaultViewModelProviderFactory() );
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    @Override
    public final void _nr_setTrace( Trace trace )
    {

    }
}
