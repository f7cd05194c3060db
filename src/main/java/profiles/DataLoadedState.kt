/*
 * Profile screen state once data has loaded, with its title.
 */
package profiles

import com.newrelic.domain.entity.ui.model.profile.ProfileScreenData

internal data class DataLoadedState(
    override val title: String,
    val data: ProfileScreenData
) : ProfileState
