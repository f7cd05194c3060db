package app.features

import android.content.Context
import android.content.res.Resources
import app.store.Store
import com.newrelic.feature.timepicker.TimeChangeListenerRegistry
import preferences.PreferenceStore

/**
 * Providers the app's object graph takes from the features module.
 */
object FeatureProviders {
    /**
     * The application's resources (assets, strings); the store is not read.
     */
    @JvmStatic
    fun provideResources(store: Store, context: Context): Resources = context.resources

    /**
     * The registry of time change listeners, which follows the stored last time; the store is not read.
     */
    @JvmStatic
    fun provideTimePicker(store: Store, prefsStore: PreferenceStore): TimeChangeListenerRegistry = TimeChangeListenerRegistry(prefsStore)
}
