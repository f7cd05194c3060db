/*
 * Builds a shareable link to an entity's dashboard detail view. The entity guid, a three-day time
 * range and the account id from preferences go into the LauncherConfig defaults under the
 * launcher, main, platformState and privatePlatformState keys. Those defaults are copied out as
 * link parameters and sent with the login token type to the link repository. The returned share
 * path is appended to a permalink base URL built from the domain and privacy preferences.
 */
package com.pribeto.domain.link.usecase

import com.newrelic.common.date.NRTime
import com.pribeto.corecommon.NRPermalinkType
import com.pribeto.data.link.GetShareDetailHurlStateRepositoryImpl
import com.pribeto.datapreferences.source.PreferencesRepositoryImpl
import kotlinx.coroutines.flow.first
import app.link.LinkSourceHolder
import prefs.store.PreferencesStore
import app.device.LauncherConfig

class GetShareDetailHurlStateUseCase(
    val preferencesProvider: PreferencesStore,
    val accountIdProvider: PreferencesStore,
    val privacyFlagProvider: PreferencesStore,
    val domainProvider: PreferencesStore,
    private val linkSource: LinkSourceHolder,
) {
    suspend operator fun invoke(entityGuid: String): Result<String> {
        // first() takes only one emitted value, and an empty flow throws instead of returning.
        val accountId = accountIdProvider.getEntityGuidPreference().first()
        val launcherConfig = LauncherConfig()

        val timeRange = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last3Days)

        launcherConfig.defaults["launcher"] = mapOf("id" to "dashboards.launcher")

        val defaults = launcherConfig.defaults
        defaults["main"] = mapOf(
            "urlState" to mapOf(
                "entityGuid" to entityGuid,
                "isTemplateEmpty" to false,
                "selectedPage" to entityGuid,
                "useDefaultTimeRange" to false,
            ),
            "id" to "dashboards.detail",
        )

        val platformStateMap: MutableMap<String, Any> = mutableMapOf()

        // A null or non-numeric account id gives null here, so platformState then has no accountId
        // entry.
        val accountIdHint = accountId?.toLongOrNull()
        platformStateMap.put(
            "filters",
            "(name LIKE 'template variables' OR id = 'template variables' OR domainId = 'template variables')",
        )
        if (timeRange != null) {
            val platformStateTimeRange = timeRange.platformStateTimeRange
            platformStateMap.put("timeRange", platformStateTimeRange)
        }
        if (accountIdHint != null) {
            platformStateMap.put("accountId", accountIdHint)
        }
        if (!platformStateMap.isEmpty()) {
            defaults.put("platformState", platformStateMap)
        }

        defaults.put(
            "privatePlatformState",
            mapOf("isFallbackTimeRange" to true),
        )

        var accessToken: String? = null
        // With no login token, or a token with no type, tokenType becomes an empty string.
        val tokenType = (preferencesProvider.source as PreferencesRepositoryImpl).getLoginToken()?.apply {
            accessToken = access_token
        }?.tokenType?.name ?: ""

        // toMap copies the entries first, so clearing the config's defaults on the next line
        // leaves linkParams intact.
        val linkParams = launcherConfig.defaults.toMap()
        launcherConfig.defaults.clear()
        val result = (linkSource as GetShareDetailHurlStateRepositoryImpl).getShareUrl(tokenType, linkParams)
        // A failed share request is returned as is, before the privacy and domain preferences are
        // read.
        val shareUrl = result.getOrElse { return Result.failure(it) }

        val privacyFlag = privacyFlagProvider.getEnabledPreference().first()
        val domainHost = domainProvider.getNamePreference().first() ?: ""

        // A null privacy flag counts as false through the true == check, and a null domain becomes
        // an empty host.
        val baseUrl = NRPermalinkType.NR1.getBaseUrl(
            domainHost,
            true == privacyFlag
        )

        return Result.success(baseUrl + shareUrl)
    }
}
