package com.newrelic.core.lastviewed

import androidx.annotation.Keep

import com.newrelic.core.entity.guid.SimpleEntity

/**
 * LastViewedManager interface
 *
 * This interface defines the contract for managing and operating on the last viewed entities list.
 *
 */
@Keep
interface LastViewedManager {

    /**
     * Adds an entity to the last viewed list.
     *
     * @param guid guid of the entity.
     */
    fun addEntityToLastViewed(guid: String)

    /**
     * Retrieves the list of last viewed entities for a specific account.
     *
     * @param accountId The ID of the account for which to retrieve last viewed entities.
     * @return A list containing the last viewed entities for the specified account.
     */
    fun getLastViewedEntities(accountId: Long): List<SimpleEntity>

    /**
     * Retrieves the cached last viewed entities for a specific account.
     *
     * @param accountId The ID of the account for which to retrieve cached last viewed entities.
     * @return A list containing the cached last viewed entities for the specified account.
     */
    fun getCacheLastViewedEntities(accountId: Long): List<SimpleEntity>

    /**
     * Sets up the last viewed list with cached last viewed entities.
     *
     * @param entitiesList A list containing cached last viewed entities.
     */
    fun setupWithCacheLastViewedEntities(entitiesList: List<SimpleEntity>)

    /**
     * Sets up the last viewed list with last viewed entities for the current account.
     *
     * @param entityGuids List of entity guids ordered from most recently viewed to not.
     */
    fun setupWithLastViewedEntities(entityGuids: List<String>)

}
