package profiles

import com.newrelic.common.date.NRTime

/**
 * Data-class equality compares these lambdas by reference, so recreated callbacks make unequal
 * navigators.
 */
data class ProfilesNavigator(
    val onBackClick: () -> Unit,
    val navigateToProfileDetail: (
        name: String,
        nrTime: NRTime?,
        groupSource: ProfilingGroupSourceType,
        expansionState: ExpansionState
    ) -> Unit
)
