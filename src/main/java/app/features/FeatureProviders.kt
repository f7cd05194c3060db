package app.features

import android.content.Context
import android.content.res.Resources
import app.store.Store

/**
 * Providers the app's object graph takes from the features module.
 */
object FeatureProviders {
    /**
     * The application's resources (assets, strings); the store is not read.
     */
    @JvmStatic
    fun provideResources(store: Store, context: Context): Resources = context.resources
}
