/*
 * Produces a team detail-and-entities deep link only when main is the teams summary state with a
 * non-empty entity GUID; every other response gives null.
 */
package com.newrelic.core.link.mappers

import com.newrelic.core.link.DeepLinks
import com.newrelic.core.link.service.HurlResponse

object TeamsHurlLinkMapper {
    fun getTeamDeepLinkFromHurlState(hurlState: HurlResponse): String? {
        val entityGuid = hurlState.main?.urlState?.entityGuid?.takeIf { it.isNotEmpty() } ?: return null
        if (hurlState.main?.id == "teams.summary") {
            return DeepLinks.teamDetailAndEntitiesLink(entityGuid)
        }

        return null
    }
}
