/*
 * Filters the search view model's team detail by the typed query and publishes the result to
 * mutableResults, keeping only the section that matches the search type.
 */
package com.newrelic.feature.teams.search

import com.newrelic.domain.entity.ui.model.TeamDetail

internal class SearchQueryChange(private val viewModel: TeamSectionSearchViewModel) : Function1<String, kotlin.Unit> {
    override fun invoke(lQuery: String) {
        val searchType = viewModel.searchType
        val mutableResults = viewModel.mutableResults
        val detailState = viewModel.detailState

        // A blank query restores the full detail; a null search type matches no branch and leaves
        // results unchanged.
        if (lQuery.isBlank()) {
            mutableResults.value = detailState.value
        } else if (searchType == TeamSectionSearchType.TEAM_MEMBER) {
            val detail = detailState.value
            // Matching is whole-name equality ignoring case, so "alice" finds "Alice" but not
            // "Alice Smith".
            val members = detail.entity.members.filter { it.user.name.equals(lQuery, ignoreCase = true) }
            mutableResults.value = TeamDetail(
                TeamDetail.Entity(
                    entities = detailState.value.entity.entities,
                    members = members
                )
            )
        } else if (searchType == TeamSectionSearchType.TEAM_DASHBOARD) {
            val detail = detailState.value
            // Dashboards are untyped entries; each is read as a map and kept when its name key
            // equals the query.
            val entities = detail.entity.entities.static.filter { ((it as Map<*, *>)["name"] as? String)?.equals(lQuery, ignoreCase = true) == true }
            mutableResults.value = TeamDetail(
                TeamDetail.Entity(
                    entities = TeamDetail.Entity.Entities(
                        static = entities
                    )
                )
            )
        } else if (searchType == TeamSectionSearchType.TEAM_LINKS) {
            val detail = detailState.value
            val links = detail.entity.links.filter { it.title.equals(lQuery, ignoreCase = true) }
            mutableResults.value = TeamDetail(
                TeamDetail.Entity(
                    links = links
                )
            )
        }
    }
}
