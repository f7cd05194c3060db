package app.login;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.login.LoginActivity;
import com.newrelic.rpm.R;

import m9.c_2;

/**
 * The constructor casts this to LoginActivity, so any other subclass throws during construction.
 */
public abstract class BaseInjectedActivity extends AppCompatActivity implements p9.b, TraceFieldInterface {
    /**
     * volatile lets the double-checked lazy init publish a fully built object to other threads.
     */
    public volatile n9.b component;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseInjectedActivity() {
        super(R.layout.activity_login);
        // Registered in the constructor so injection fires as soon as the activity gains a
        // context.
        addOnContextAvailableListener(new LoginActivityInjector((LoginActivity) this));
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object a() {
        if (this.component == null) {
            // A second null check inside the lock stops two threads from each creating a
            // component.
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new n9.b(this);
                }
            }
        }
        return this.component.a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reported after super so monitor state follows the activity's own lifecycle change.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
