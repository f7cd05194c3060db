package dao

import app.account.UserAccountListItem
import com.newrelic.core.account.entity.User

/**
 * The accounts of every logged-in user, the user's other authentication domains, and teammate
 * invitations.
 */
interface AccountDao {
    /** Accounts by user id, for every user with a stored refresh token. */
    suspend fun loadAllUsersAndAccounts(): Result<Map<Long, List<UserAccountListItem>>>

    suspend fun getListOfOtherUserDomains(): Result<List<User.AuthenticationDomain>>

    /** Invites a teammate to the current account's organization; success holds the invitation status. */
    suspend fun inviteTeammate(name: String, email: String): Result<String>
}
