package homescreen

import com.newrelic.core.entity.domain.Tag

/** An entity's name and tags, as the home-screen widgets show them (HomeScreenWidgetDao.getEntityNameAndTags). */
data class EntityNameAndTags(
    val name: String,
    val tags: List<Tag>,
)
