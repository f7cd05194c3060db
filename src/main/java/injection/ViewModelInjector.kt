package injection

import com.newrelic.feature.explorer.entitydetail.EntityDetailViewModel
import preferences.DashboardPreferences

/**
 * Hands the object graph's members to the view models that take them after construction.
 */
object ViewModelInjector {
    @JvmStatic
    fun injectDeviceInfo(model: EntityDetailViewModel, dashboardManager: DashboardPreferences) {
        model.dashboardManager = dashboardManager
    }
}
