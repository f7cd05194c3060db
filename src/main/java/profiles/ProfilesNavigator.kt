/*
 * Bundles profile screen navigation callbacks: going back, and opening a profile detail.
 */
package profiles

data class ProfilesNavigator(
    val onBackClick: () -> Unit,
    val navigateToProfileDetail: (
        name: String,
        nrTime: String,
        groupSource: String,
        expansionState: String
    ) -> Unit
)
