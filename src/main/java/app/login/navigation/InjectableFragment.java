package app.login.navigation;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.common.network.NetworkConnectionMonitor;
import com.newrelic.feature.login.email.LoginEmailFragment;
import com.newrelic.network.di.NetworkModule_ProvideConnectivityManagerFactory;

import di.FragmentComponentImpl;
import app.di5.GlobalNavigator;

/**
 * Hilt base of {@link LoginEmailFragment}: wraps the fragment's context and injects its dependencies on attach.
 */
public abstract class InjectableFragment extends Fragment implements p9.b, TraceFieldInterface {

    /**
     * Does nothing; the trace passed in is not kept.
     */
    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    public InjectableFragment() {
        super(2131558740);
    }

    /**
     * Component manager, created lazily in {@link #a()}.
     */
    public volatile n9.h_2 componentManager;

    /**
     * Used only for the first creation of componentManager; later calls to a() skip the lock.
     */
    public final Object componentLock = new Object();

    @Override
    public final Object a() {
        // Double-checked creation: the volatile field makes a manager built by one thread visible
        // to others, and the second null test under the lock stops two threads from each building
        // one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new n9.h_2(this);
                }
            }
        }
        return componentManager.a();
    }

    public n9.m_2 componentContext;

    public boolean contextInjected;

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and contextInjected is false; otherwise
        // the wrapper is built if needed and returned in place of the base context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    /*
     * Initialize the context wrapper so that it is available to the fragment's lifecycle methods.
     */
    public final void initContextWrapper() {
        // Runs once: later calls from either onAttach or getContext keep the first wrapper, even
        // if the base context has since changed.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new n9.m_2(context, this);
            contextInjected = kotlin.collections.c_2.s(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before initContextWrapper, so a wrapper left from an earlier attach is compared
        // with this activity; on a first attach it is null and the condition holds.
        n9.m_2 wrapperContext = componentContext;
        app.lifecycle2.A0_2.d(
                wrapperContext == null || n9.h_2.c(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
                );

        initContextWrapper();
        injectFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m9.c_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater from super rather than changing it, with a new n9.m_2 on every call.
        return layoutInflater.cloneInContext(new n9.m_2(layoutInflater, this));
    }

    /**
     * Injects the fragment's dependencies once.
     */
    public final void injectFragment() {
        // Both onAttach overloads call this; the flag stops a repeated attach from injecting
        // again.
        if (! injected) {
            injected = true;

            // These casts assume this is a LoginEmailFragment and a() returns a
            // FragmentComponentImpl; anything else throws ClassCastException.
            LoginEmailFragmentInjector injector = (LoginEmailFragmentInjector) a();
            LoginEmailFragment fragment = (LoginEmailFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            fragment.navigator = GlobalNavigator.INSTANCE;
            Context context = component.singletonComponent.applicationContextModule.j;
            V1.b.b(context);
            ConnectivityManager manager = NetworkModule_ProvideConnectivityManagerFactory.provideConnectivityManager(context);
            fragment.connectionMonitor = new NetworkConnectionMonitor(manager);
        }
    }

    public boolean injected = false;
}
