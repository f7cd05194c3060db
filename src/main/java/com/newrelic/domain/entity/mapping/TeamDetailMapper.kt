/*
 * Builds the UI-level TeamDetail from three sources: a team entity query result, a separate user
 * search result and a caller-supplied dashboard list. toTeamDetail is the only public entry point
 * and hands each nested part to a private extension function, which turns missing values into
 * empty strings, empty lists or -1. Resources are converted once and then split into contacts and
 * links by type. The split uses lazily built sets that intersect the display-name table with the
 * names of TeamsMapper's contact and link enum constants.
 */
package com.newrelic.domain.entity.mapping

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import com.newrelic.data.entity.query.UserSearchQuery
import com.newrelic.data.entity.query.UserSearchQuery.Response.Data.Actor.Users.UserSearchResult
import com.newrelic.data.entity.query.teams.TeamDetailQuery
import com.newrelic.domain.entity.ui.model.TeamDetail
import java.security.MessageDigest

object TeamDetailMapper {
    fun toTeamDetail(
        entity: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity,
        userList: UserSearchQuery.Response.Data.Actor.Users.UserSearchResult?,
        dashboardList: List<Map<String, String?>>?
    ): TeamDetail {
        // Resources are converted once and shared by the contact and link filters. A null resource
        // list gives both filters an empty list.
        val resources = entity.resources?.map { it.toResource() }
        return TeamDetail(
            entity = TeamDetail.Entity(
                aliases = entity.aliases ?: emptyList(),
                createdMetadata = entity.createdMetadata.toCreatedMetadata(),
                description = entity.description ?: "",
                domain = entity.domain ?: "",
                entities = entity.entities.toEntities(dashboardList ?: emptyList()),
                guid = entity.id ?: "",
                members = userList?.users?.mapToMembers() ?: emptyList(),
                name = entity.name ?: "",
                contacts = (resources ?: emptyList()).toContact(),
                links = (resources ?: emptyList()).toLink(),
                tags = entity.tags.toTags(),
                type = entity.type ?: "",
                updatedMetadata = entity.updatedMetadata.toUpdatedMetadata()
            )
        )
    }

    private fun List<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag>?.toTags(): List<TeamDetail.Entity.Tag> =
        this?.map {
            TeamDetail.Entity.Tag(
                key = it.key ?: "",
                values = it.values ?: emptyList()
            )
        } ?: emptyList()

    /**
     * A missing metadata object, timestamp or user id becomes -1, and a missing name becomes an
     * empty string. toCreatedMetadata below applies the same rules.
     */
    private fun TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.UpdatedMetadata?.toUpdatedMetadata(): TeamDetail.Entity.UpdatedMetadata =
        TeamDetail.Entity.UpdatedMetadata(
            timestamp = this?.timestamp ?: -1,
            user = TeamDetail.Entity.UpdatedMetadata.User(
                id = this?.user?.id ?: -1,
                name = this?.user?.name ?: ""
            )
        )

    private fun TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata?.toCreatedMetadata(): TeamDetail.Entity.CreatedMetadata =
        TeamDetail.Entity.CreatedMetadata(
            timestamp = this?.timestamp ?: -1,
            user = TeamDetail.Entity.CreatedMetadata.User(
                id = this?.user?.id ?: -1,
                name = this?.user?.name ?: ""
            )
        )

    private fun List<UserSearchResult.User>?.mapToMembers(): List<TeamDetail.Entity.Member> =
        this?.map {
            // Roles are not read from the search result, so every member has an empty role list.
            TeamDetail.Entity.Member(
                roles = emptyList(),
                user = it.toUser()
            )
        } ?: emptyList()

    private fun UserSearchResult.User.toUser(): TeamDetail.Entity.Member.User =
        TeamDetail.Entity.Member.User(
            email = email ?: "",
            gravatar = "https://secure.gravatar.com/avatar/${
                email?.trim()?.toLowerCase(Locale.current)?.sha256()
            }?d=blank",
            id = userId.toString(),
            name = name ?: ""
        )

    // Hex-encoded SHA-256 digest of the UTF-8 bytes, as used for Gravatar hashes.
    private fun String.sha256(): String =
        MessageDigest.getInstance("SHA-256")
            .digest(toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /**
     * Keeps resources whose raw type is in LINK_TYPES and replaces the type with its display name,
     * so "GITHUB" becomes "GitHub". LINK_TYPES only holds keys of integrationDisplayNames, so the
     * lookup always finds a name here. Resources whose type is in neither set are dropped from
     * both links and contacts.
     */
    private fun List<TeamDetail.Entity.Resource>.toLink() =
        filter { item ->
            item.type in LINK_TYPES
        }.map { item ->
            item.copy(type = integrationDisplayNames[item.type] ?: item.type)
        }

    /**
     * Same steps as toLink, but using CONTACT_TYPES. A type that is in both sets would appear in
     * both lists.
     */
    private fun List<TeamDetail.Entity.Resource>.toContact() =
        filter { item ->
            item.type in CONTACT_TYPES
        }.map { item ->
            item.copy(type = integrationDisplayNames[item.type] ?: item.type)
        }

    /**
     * A null type becomes an empty string. That is not a key in integrationDisplayNames, so such
     * resources end up in neither contacts nor links.
     */
    private fun TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource.toResource() =
        TeamDetail.Entity.Resource(
            content = content ?: "",
            title = title ?: "",
            type = type ?: ""
        )

    /**
     * The owned dashboards come from the caller's dashboard list, not from the entity itself.
     */
    private fun TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities?.toEntities(
        dashboards: List<Map<String, String?>>
    ) = TeamDetail.Entity.Entities(
        entitySearchQuery = this?.entitySearchQuery ?: "",
        static = dashboards
    )

    /**
     * Maps raw resource type names to display text. It is built on first access, and the two type
     * sets below are derived from its keys.
     */
    private val integrationDisplayNames by lazy {
        mapOf(
            "ATLASSIAN_CONFLUENCE" to "Atlassian Confluence",
            "ATLASSIAN_JIRA" to "Atlassian Jira",
            "BASECAMP" to "Basecamp",
            "BLAMELESS" to "Blameless",
            "EMAIL" to "Email",
            "FACEBOOK_WORKPLACE" to "Facebook Workplace",
            "GITHUB" to "GitHub",
            "GITLAB" to "GitLab",
            "GOOGLE_CHAT" to "Google Chat",
            "GOOGLE_CLOUD_PLATFORM" to "Google Cloud Platform",
            "GOOGLE_DRIVE" to "Google Drive",
            "MICROSOFT_AZURE" to "Microsoft Azure",
            "MICROSOFT_SHAREPOINT" to "Microsoft Sharepoint",
            "MICROSOFT_TEAMS" to "Microsoft Teams",
            "OPSGENIE" to "Opsgenie",
            "OTHER_CONTACT" to "Other Contact",
            "OTHER_LINK" to "Other Link",
            "PAGERDUTY" to "PagerDuty",
            "ROCKET_CHAT" to "Rocket Chat",
            "SERVICENOW" to "ServiceNow",
            "SKYPE" to "Skype",
            "SLACK" to "Slack",
            "ZENDESK" to "Zendesk"
        )
    }

    /**
     * Raw type names that are both display-table keys and TeamMetadataContactType constant names.
     * An enum constant with no display entry is left out, so resources of that type are never
     * shown as contacts.
     */
    private val CONTACT_TYPES by lazy {
        integrationDisplayNames.keys.intersect(
            TeamsMapper.TeamMetadataContactType.entries
                .map {
                    it.name
                }.toSet()
        )
    }

    /**
     * Same intersection as CONTACT_TYPES, but using TeamMetadataLinkType to decide which resources
     * become links.
     */
    private val LINK_TYPES by lazy {
        integrationDisplayNames.keys.intersect(
            TeamsMapper.TeamMetadataLinkType.entries
                .map {
                    it.name
                }.toSet()
        )
    }
}
