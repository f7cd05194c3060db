package StringLookup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sized string building, as the generated JSON adapters' toString() use it: each call returns
 * [text] built in a StringBuilder of the given capacity. The names are the ones the callers use.
 */
object StringTable {
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    fun buildString(capacity: Int, text: String): String = build(capacity, text)

    fun buildSized(capacity: Int, text: String): String = build(capacity, text)

    fun withCapacity(capacity: Int, text: String): String = build(capacity, text)

    fun lookup(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun get(capacity: Int, text: String): String = build(capacity, text)

    fun getString(capacity: Int, text: String): String = build(capacity, text)

    fun resolve(capacity: Int, text: String): String = build(capacity, text)

    fun stringOr(capacity: Int, text: String): String = build(capacity, text)

    fun l(capacity: Int, text: String): String = build(capacity, text)

    /**
     * [json] read into [type] with a default Gson, as the screens' saved-state and preference
     * readers use it.
     */
    fun <T> fromJson(type: Class<T>, json: String): T = com.google.gson.Gson().fromJson(json, type)

    /** A spacer [height] dp tall, as the empty-state items stack their parts. */
    @Composable
    fun HeightSpacer(height: Float, modifier: Modifier) = Spacer(modifier.height(height.dp))
}
