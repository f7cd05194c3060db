/*
 * Keeps two in-memory lists of SimpleEntity: a live list built from entity guids resolved through
 * GuidUtil, and a cache list replaced wholesale with given entities. Reads filter either list by
 * account id, compared as a string.
 */
package app.lastviewed

import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.entity.guid.SimpleEntity
import com.newrelic.core.lastviewed.LastViewedManager

class LastViewedEntityStore : LastViewedManager {

    private val lastViewedEntities = mutableListOf<SimpleEntity>()
    private val cacheLastViewedEntities = mutableListOf<SimpleEntity>()

    override fun addEntityToLastViewed(entityGuid: String) {
        // An entry with the same guid ends the call early, so addEntityToLastViewed adds each guid
        // at most once.
        if (lastViewedEntities.isNotEmpty()) {
            lastViewedEntities.forEach {
                if (it.guid == entityGuid) {
                    return
                }
            }
        }

        GuidUtil.getEntityFromGuid(entityGuid)?.let { lastViewedEntities.add(it) }
    }

    override fun getCacheLastViewedEntities(accountId: Long): List<SimpleEntity> {
        return cacheLastViewedEntities.filter { it.accountId == accountId.toString() }
    }

    override fun getLastViewedEntities(accountId: Long): List<SimpleEntity> {
        // A negative account id such as -1 returns the whole live list itself rather than a
        // filtered copy.
        if (accountId > -1) {
            return lastViewedEntities.filter { it.accountId == accountId.toString() }
        }
        return lastViewedEntities
    }

    override fun setupWithCacheLastViewedEntities(entities: List<SimpleEntity>) {
        cacheLastViewedEntities.clear()
        cacheLastViewedEntities.addAll(entities)
    }

    override fun setupWithLastViewedEntities(entityGuids: List<String>) {
        lastViewedEntities.clear()
        entityGuids.forEach {
            GuidUtil.getEntityFromGuid(it)?.let { entity -> lastViewedEntities.add(entity) }
        }
    }
}
