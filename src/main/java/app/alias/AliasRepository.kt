package app.alias

import android.content.Context
import app.zennono.EntityData
import com.newrelic.domain.entity.mapping.EntityMapper
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/**
 * The entity-type aliases: display names, category and icon of each entity type, keyed by domain
 * and type joined with a hyphen ("APM-APPLICATION"). They are read from the JSON list of
 * [EntityMapper.Mapping] in the asset [ASSET]; without that asset the map is empty, and callers
 * fall back to the raw category.
 */
class AliasRepository(private val moshi: Moshi, private val context: Context) {

    private val mappings: List<EntityMapper.Mapping> by lazy {
        try {
            val json = context.assets.open(ASSET).bufferedReader().use { it.readText() }
            val type = Types.newParameterizedType(List::class.java, EntityMapper.Mapping::class.java)
            moshi.adapter<List<EntityMapper.Mapping>>(type).fromJson(json).orEmpty()
        } catch (e: IOException) {
            emptyList()
        }
    }

    /**
     * A new map on each call, in the order of the asset. With [explorerOnly], only the types whose
     * showInExplorer is "true" are kept.
     */
    fun getAliases(explorerOnly: Boolean): LinkedHashMap<String, EntityData> {
        val aliases = LinkedHashMap<String, EntityData>()
        mappings.filter { !explorerOnly || it.showInExplorer.toBoolean() }.forEach {
            aliases["${it.domain}-${it.type}"] = EntityData(
                it.displayName,
                it.displayNamePlural ?: it.displayName,
                it.category,
                iconOf(it.icon)
            )
        }
        return aliases
    }

    private fun iconOf(name: String?): Int {
        val id = name?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        return if (id != 0) id else DEFAULT_ICON
    }

    companion object {
        const val ASSET = "entity_mapping.json"

        /** The icon EntityTypeMapper also falls back to. */
        const val DEFAULT_ICON = 2131231001
    }
}
