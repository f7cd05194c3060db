package tracking

import analytics.reporting.ReportingPair
import androidx.compose.runtime.DisposableEffectResult
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames

/**
 * The dispose result of a screen's appear effect: when the screen leaves composition it reports
 * the disappear event with the time spent since [watcherId], the moment the screen appeared.
 */
class DisposableTracker(
    private val watcherId: Long,
    private val analyticsContext: ReportingPair,
) : DisposableEffectResult {
    override fun dispose() {
        analyticsContext.eventTracker.trackEvent(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.DISAPPEAR,
            mapOf(
                "currentScreen" to "Attribute Screen",
                "duration" to System.currentTimeMillis() - watcherId,
                "typeOfEvent" to "performanceEvent"
            )
        )
    }
}
