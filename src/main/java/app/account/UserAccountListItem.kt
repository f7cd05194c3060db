/*
 * Value holder for one user-account pairing, with its authorization, current, staging and region
 * flags.
 */
package app.account

data class UserAccountListItem(
    val email: String,
    val userId: Long,
    val accountName: String,
    val accountId: Long,
    val isAuthorized: Boolean,
    val isCurrent: Boolean,
    val isStaging: Boolean,
    val regionCode: String,
)
