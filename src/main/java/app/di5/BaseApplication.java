package app.di5;

import androidx.multidex.MultiDexApplication;

import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.domain.entity.cache.EntityCache;
import com.newrelic.rpm.NewRelicApplication;

import deviceinfo.DeviceInfo;
import entityquery.EntityQuery;

/**
 * The AppComponent is produced through componentHolder from an AppComponentFactory wrapping this
 * application. a() returns it.
 */
public abstract class BaseApplication extends MultiDexApplication implements p9.b {

    public final n9.h_2 componentHolder = new n9.h_2(new AppComponentFactory(this));
    public boolean injected = false;

    @Override
    public final Object a() {
        return componentHolder.a();
    }

    @Override
    public void onCreate() {
        // The injected flag ensures the fields are set only once, even if onCreate runs again.
        if (!injected) {
            injected = true;
            Object delegate = a();
            // Assumes every concrete subclass is NewRelicApplication. Any other subclass fails
            // here with ClassCastException.
            NewRelicApplication app = (NewRelicApplication) this;
            AppComponent appComponent = (AppComponent) delegate;
            app.deviceInfo = (DeviceInfo) appComponent.deviceInfoProvider.get();
            app.entityQuery = (EntityQuery) appComponent.entityQueryProvider.get();
            app.entityCache = (EntityCache) appComponent.entityCache.get();
            app.accountProvider = (AccountProvider) appComponent.accountProvider.get();
            app.appDependency = appComponent.appDependency();
        }
        // Fields are injected before super.onCreate, so they are already set when the superclass's
        // onCreate runs.
        super.onCreate();
    }
}
