/*
 * Maps a GenericEntity to a BrowseItemState whose callbacks forward selection and button clicks.
 */
package com.newrelic.feature.teams

/**
 * onSelect gets the guid attribute, or an empty string when that attribute is missing or not a
 * String, followed by the title.
 */
private fun GenericEntity.toBrowseItemState(
    onSelect: (guid: String, type: String) -> Unit,
    onButtonClick: () -> Unit? = noOpOnButtonClick,
): BrowseItemState {
    return BrowseItemState(
        title = title,
        type = entityType,
        rowDetails = domain?.uppercase(),
        properties = published.toString(),
        reporting = reporting.toString(),
        onSelect = { onSelect((attributes["guid"] as? String ?: ""), title) },
        onButtonClick = {
            onButtonClick.invoke()
        },
    )
}
