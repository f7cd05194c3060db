/*
 * Builds the app's single AppComponent lazily and uses it in two ways: onCreate copies four
 * provided objects and the app dependency into fields of the concrete application subclass, and
 * hiltViewModelFactory returns a factory that turns a view model class into a
 * ViewModelSwitchingProvider id. Both paths go through generatedComponent, so whichever runs first
 * creates the component. Injection finishes before super.onCreate is called.
 */
package app.di5;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.multidex.MultiDexApplication;

import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.domain.entity.cache.EntityCache;
import com.newrelic.rpm.application.NewRelicApplication;

import dagger.hilt.android.lifecycle.HiltViewModelFactoryProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import preferences.DashboardPreferences;
import preferences.LoginPreferences;

/**
 * The AppComponent is created on first use from an AppComponentFactory wrapping this
 * application. generatedComponent() returns it.
 */
public abstract class BaseApplication extends MultiDexApplication implements GeneratedComponentManager<Object>, HiltViewModelFactoryProvider {

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees the fully
     * built component.
     */
    public volatile AppComponent component;
    /**
     * Set before the fields are filled, so a repeated onCreate on the same instance skips
     * injection; the flag is not synchronized.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                // Checked again under the lock, so two threads that both saw null build only one
                // component.
                if (component == null) {
                    component = new AppComponentFactory(this).createComponent();
                }
            }
        }
        return component;
    }

    /**
     * The view models named by ViewModelKeysComponent are built by ViewModelSwitchingProvider with a
     * SavedStateHandle made from the CreationExtras (so it holds the navigation arguments); any
     * other class goes to delegateFactory.
     */
    @Override
    public final ViewModelProvider.Factory hiltViewModelFactory(ViewModelStoreOwner owner, final ViewModelProvider.Factory delegateFactory) {
        final AppComponent appComponent = (AppComponent) generatedComponent();
        final ViewModelComponentImpl viewModelComponent = new ViewModelComponentImpl(appComponent);
        final List<String> keys = new ViewModelKeysComponent(appComponent, viewModelComponent).getViewModelClassNames().asList();
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
                int id = keys.indexOf(JvmClassMappingKt.getJavaClass(modelClass).getName());
                if (id < 0) {
                    return delegateFactory.create(modelClass, extras);
                }
                // The ids follow the keys' order, but ids 5, 6, 30 and 71 build a view model's
                // helpers, not view models.
                for (int helperId : new int[] {5, 6, 30, 71}) {
                    if (id >= helperId) {
                        id++;
                    }
                }
                // A new ViewModelFactories is built for each request, so each view model's
                // SavedStateHandle comes from its own extras.
                ViewModelFactories factories = new ViewModelFactories(appComponent, viewModelComponent, SavedStateHandleSupport.createSavedStateHandle(extras));
                return (T) new ViewModelSwitchingProvider(appComponent, factories, id).get();
            }
        };
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the running application is that subclass.
            NewRelicApplication app = (NewRelicApplication) this;
            AppComponent appComponent = (AppComponent) generatedComponent();
            app.dashboardPreferences = (DashboardPreferences) appComponent.deviceInfoProvider.get();
            app.loginPreferences = (LoginPreferences) appComponent.entityQueryProvider.get();
            app.entityCache = (EntityCache) appComponent.entityCache.get();
            app.accountProvider = (AccountProvider) appComponent.accountProvider.get();
            app.appDependency = appComponent.appDependency();
        }
        super.onCreate();
    }
}
