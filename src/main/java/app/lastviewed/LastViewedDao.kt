package app.lastviewed

import com.newrelic.core.entity.guid.SimpleEntity

/**
 * The recently viewed entities of the current user: the ones viewed on this device are sent to
 * the user's last-viewed list on the server, and read back per account.
 */
interface LastViewedDao {

    /**
     * Sends the entities viewed since the last call to the server's last-viewed list. A failure
     * is returned, not thrown.
     */
    suspend fun addEntitiesToLastViewed(): Result<Boolean>

    /**
     * The entities viewed in [accountId], most recent first; a negative id gives all accounts.
     */
    fun getLastViewedEntities(accountId: Long): List<SimpleEntity>
}
