/*
 * Loads every registered feature flag from the GraphQL service and writes each result into
 * FeatureFlagStore. A fetch groups the registry's flags by source name and builds one query
 * covering user, account and cross-account flags. It posts that query, turns each section of the
 * reply into a name-to-boolean map and then decides each flag from those maps. Fetches run one at
 * a time under an instance mutex, and getFeatureFlag answers from the store when it can, fetching
 * everything first otherwise.
 */
package com.pribeto.datafeatureflag.source

import com.newrelic.analyticslib.FeatureFlag
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.basemodels.featureflag.FeatureFlagsCrossAccount
import com.pribeto.basemodels.nrql.NerdQuery
import com.pribeto.basenetwork.nrql.FeatureFlagQueryBuilder
import com.pribeto.datafeatureflag.FeatureFlagApiService
import com.pribeto.datafeatureflag.FeatureFlagStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import registry.FeatureFlagRegistry
import featureflag.FeatureFlagRepository
import sync.MutexFactory

class FeatureFlagRepositoryImpl(
    private val apiService: FeatureFlagApiService
) : FeatureFlagRepository {

    /**
     * Serializes whole fetches made through this instance; the store keeps its own separate lock.
     */
    private val mutex: Mutex = MutexFactory.create()

    override suspend fun fetchAndCacheAllFeatureFlags(fetchTimeout: Long): Boolean {
        return mutex.withLock {
            performFetch(fetchTimeout)
        }
    }

    override suspend fun getFeatureFlag(flag: FeatureFlag, fetchTimeout: Long): Boolean {
        if (FeatureFlagStore.isCached(flag)) {
            return FeatureFlagStore.isEnabled(flag)
        }

        // Not cached yet: fetch all flags first, then read the stored value
        return coroutineScope {
            fetchAndCacheAllFeatureFlags(fetchTimeout)
            // If the fetch failed, nothing was written for this flag, so this read returns the
            // store's default of false.
            FeatureFlagStore.isEnabled(flag)
        }
    }

    private suspend fun performFetch(fetchTimeout: Long): Boolean {
        try {
            val sourceGroupedFlags = groupFlagsBySource()
            // Zero or negative timeouts send null to the query builder instead of a number; for
            // example 0 gives null and 5000 gives 5000.
            val isTimeoutValid = fetchTimeout > 0L

            val userFlags = sourceGroupedFlags["USER"] ?: emptyList()
            val accountFlags = sourceGroupedFlags["ACCOUNT"] ?: emptyList()
            val crossAccountFlags = sourceGroupedFlags["CROSS_ACCOUNT"] ?: emptyList()

            val query = FeatureFlagQueryBuilder.buildFeatureFlagsQuery(
                userFlags,
                accountFlags,
                crossAccountFlags,
                if (isTimeoutValid) fetchTimeout.toInt() else null
            )

            val headers = QuerySourceHeader.getCcuHeaders(
                QuerySourceHeader.MOBILE_APP,
                QuerySourceHeader.Feature.ACCOUNT_INFO
            )
            val request = NerdQuery(query = query)
            val response = apiService.queryFeatureFlags(headers = headers, body = request)
            // A reply without currentUser counts as a failed fetch and leaves the store unchanged.
            val data = response.data?.currentUser ?: return false

            // Entries without a name are dropped and a null value counts as false; if a name
            // repeats, toMap keeps the last one.
            val userFlagMap = data.featureFlags?.mapNotNull { it.name?.let { name -> name to (it.value ?: false) } }?.toMap() ?: emptyMap()
            val accountFlagMap = data.account?.featureFlags?.mapNotNull { it.name?.let { name -> name to (it.value ?: false) } }?.toMap() ?: emptyMap()
            val crossAccountFlagMap = data.crossAccount.toFlagMap()
            val flags = FeatureFlagRegistry.flags

            // Every registry flag is written, so after a successful fetch each one is cached even
            // if the reply left it out.
            flags.forEach { flag ->
                val isEnabled = isFlagEnabled(flag, userFlagMap, accountFlagMap, crossAccountFlagMap)
                FeatureFlagStore.update(flag, isEnabled)
            }

            return true
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's coroutine still cancels; any other
            // exception is reported as false.
            if (e is CancellationException) throw e
            return false
        }
    }

    private fun isFlagEnabled(
        flag: FeatureFlag,
        userFlags: Map<String, Boolean>,
        accountFlags: Map<String, Boolean>,
        crossAccountFlags: Map<String, Boolean>
    ): Boolean {
        if (flag.getSources().isEmpty()) return false
        // A flag is on if any of its sources reports true for its displayName; for example,
        // sources USER and ACCOUNT with user false and account true give true. Unknown source
        // names never enable it.
        return flag.getSources().any { source ->
            when (source.name.uppercase()) {
                "USER" -> userFlags[flag.displayName] == true
                "ACCOUNT" -> accountFlags[flag.displayName] == true
                "CROSS_ACCOUNT" -> crossAccountFlags[flag.displayName] == true
                else -> false
            }
        }
    }

    private fun groupFlagsBySource(): Map<String, List<FeatureFlag>> {
        val flags = FeatureFlagRegistry.flags
        val sourceGroupedFlags = mutableMapOf<String, MutableList<FeatureFlag>>()
        // A flag with several sources goes into each of their lists, and names are uppercased to
        // match the keys read in performFetch.
        flags.forEach { flag ->
            flag.getSources().forEach { source ->
                sourceGroupedFlags.getOrPut(source.name.uppercase()) { mutableListOf() }.add(flag)
            }
        }
        return sourceGroupedFlags
    }

    private fun FeatureFlagsCrossAccount?.toFlagMap(): Map<String, Boolean> {
        if (this == null) return emptyMap()
        // Only the values of the flags map are used and its keys are ignored, with the same null
        // rules as the other sections.
        return flags.values
            .mapNotNull { it.name?.let { name -> name to (it.value ?: false) } }
            .toMap()
    }
}
