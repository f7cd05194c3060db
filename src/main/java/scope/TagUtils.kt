package scope

import com.newrelic.core.entity.domain.Tag

/**
 * Reads one tag of an entity: the first value of the tag named key, as text, or null when the
 * entity has no such tag or the tag has no values.
 */
object TagUtils {

    @JvmStatic
    fun findTagValue(key: String, tags: List<Tag>): String? =
        tags.find { it.key == key }?.values?.firstOrNull()?.toString()

    @JvmStatic
    fun getTagValue(key: String, tags: List<Tag>): String? = findTagValue(key, tags)
}
