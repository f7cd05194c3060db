/*
 * Exposes each stored setting as a read-write property, so implementations decide how reads and
 * writes reach storage, and one method takes SharedPreferences to migrate from.
 */
package preferences

import android.content.SharedPreferences
import com.newrelic.common.date.NRTime

/**
 * The app's stored settings and screen state, as GlobalPreferencesImpl keeps them.
 */
interface DashboardPreferences {
    /**
     * The four appFeedback properties together track the feedback prompt: when it last showed, how
     * many times, whether the survey was chosen, and its URL.
     */
    var appFeedbackLastShownTime: Long
    var appFeedbackShownCount: Int
    var appFeedbackSurveySelected: Boolean
    var appFeedbackUrl: String?
    var appShortcutMetaData: String?
    var fabDismissCount: Int
    var firebaseUuid: String
    var hasVisitedNrpDashboard: Boolean
    var lastNRTime: NRTime?
    var lastSoftAppUpdateVisibleTime: Long
    var pendingTestNotificationsCount: Int
    var recentFavoritesOpened: String?
    var selectedEntityGuids: List<Map<String, List<String>>>?
    var selectedWorkload: List<String>?
    var selectedWorkloadGuids: List<Map<String, List<String>>>?
    var shouldShowLeftNavNotice: Boolean
    var shouldShowLogsDetailTutorial: Boolean
    var workloadsToggled: Boolean

    fun migrateSharedPrefsToDataStore(defaultSharedPreferences: SharedPreferences)
}
