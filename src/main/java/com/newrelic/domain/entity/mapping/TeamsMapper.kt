package com.newrelic.domain.entity.mapping

/**
 * The kinds of a team's external resources, as TeamDetailMapper splits them: ways to reach the
 * team (contacts) and places the team keeps its work (links). Entry names are the raw resource
 * type strings.
 */
object TeamsMapper {
    enum class TeamMetadataContactType {
        EMAIL,
        FACEBOOK_WORKPLACE,
        GOOGLE_CHAT,
        MICROSOFT_TEAMS,
        OPSGENIE,
        OTHER_CONTACT,
        PAGERDUTY,
        ROCKET_CHAT,
        SKYPE,
        SLACK,
    }

    enum class TeamMetadataLinkType {
        ATLASSIAN_CONFLUENCE,
        ATLASSIAN_JIRA,
        BASECAMP,
        BLAMELESS,
        GITHUB,
        GITLAB,
        GOOGLE_CLOUD_PLATFORM,
        GOOGLE_DRIVE,
        MICROSOFT_AZURE,
        MICROSOFT_SHAREPOINT,
        OTHER_LINK,
        SERVICENOW,
        ZENDESK,
    }
}
