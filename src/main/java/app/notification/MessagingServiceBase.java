/*
 * Fills the push service's fields from the application's Dagger component before the Firebase
 * service starts. onCreate injects first, and the injected flag turns any later call into a no-op.
 * The application must be a GeneratedComponentManager whose component is an AppComponent, and this
 * object must be an NRFirebaseMessagingService; otherwise the casts throw ClassCastException.
 */
package app.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.newrelic.common.NotificationPreferencesImpl;
import com.newrelic.rpm.notification.NRFirebaseMessagingService;
import com.newrelic.rpm.notification.NotificationReceiver;

import app.di5.AppComponent;
import callbacks.AppCallbacks;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the push service: when the service is created, its injected fields are filled from the
 * application's object graph, once.
 */
public abstract class MessagingServiceBase extends FirebaseMessagingService {
    public boolean injected = false;

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the fields are already set when the base class's onCreate
        // runs.
        inject();
        super.onCreate();
    }

    protected void inject() {
        if (injected) {
            return;
        }
        // The flag is set before the lookups, so if one of them throws, a later call returns at
        // once instead of trying again.
        injected = true;
        AppComponent appComponent = (AppComponent) ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        NRFirebaseMessagingService service = (NRFirebaseMessagingService) this;
        service.notificationPreferences = (NotificationPreferencesImpl) appComponent.notificationPreferences.get();
        service.insightSender = appComponent.createNotificationSettings();
        service.messageHandler = (NotificationReceiver) appComponent.zennoNoProvider.get();
        service.remoteConfig = (AppCallbacks) appComponent.appCallbacksProvider.get();
    }
}
