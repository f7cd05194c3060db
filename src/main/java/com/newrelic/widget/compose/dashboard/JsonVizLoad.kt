package com.newrelic.widget.compose.dashboard

import android.text.SpannableStringBuilder
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadJson(
    isLoading: MutableState<Boolean>,
    spanned: MutableState<SpannableStringBuilder?>,
    json: String,
    colorForeground: Color,
    colorPrimary: Color
) {
    // Clears the old text before work starts so stale output is not shown while loading.
    isLoading.value = true
    spanned.value = null
    // Formatting and highlighting run off the main thread.
    withContext(Dispatchers.Default) {
        spanned.value = renderJson(json, colorForeground, colorPrimary)
    }
    isLoading.value = false
}

/**
 * Never throws an Exception or OutOfMemoryError; any failure becomes error text in the returned
 * builder.
 */
internal fun renderJson(json: String, colorForeground: Color, colorPrimary: Color): SpannableStringBuilder {
    return try {
        val formattedJson = try {
            // Use GSON for robust JSON parsing and pretty-printing
            val jsonElement = JsonParser.parseString(json)
            GsonBuilder().setPrettyPrinting().create().toJson(jsonElement)
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError: try manual pretty print on a smaller subset
            val subset = json.take(500_000)
            // Example: a 2,000,000-char input keeps only its first 500,000 chars for the basic
            // formatting.
            prettyPrint(subset) + "\n\n... (JSON too large for full formatting: ${json.length} bytes, showing first 500KB with basic formatting)"
        } catch (e: Exception) {
            // If parsing fails, try manual pretty print as fallback
            try {
                prettyPrint(json)
            } catch (_: Exception) {
                json // Return original if all else fails
            }
        }

        // Be more conservative with truncation to avoid OOM
        val limit = when {
            formattedJson.length > 500_000 -> {
                formattedJson.take(500_000) + "\n\n... (Display truncated: ${formattedJson.length} bytes total, showing first 500KB)"
            }
            else -> formattedJson
        }

        // Skip syntax highlighting for very large strings (>300KB) to avoid OOM
        if (limit.length > 300_000) {
            // Just use plain text without spans
            SpannableStringBuilder(limit)
        } else {
            // Only text of at most 300,000 chars gets colored spans. A 400,000-char result stays
            // plain.
            highlightJson(colorForeground.toArgb(), colorPrimary.toArgb(), limit)
        }
    } catch (e: OutOfMemoryError) {
        SpannableStringBuilder("Error: JSON too large to display (Out of memory)")
    } catch (e: Exception) {
        SpannableStringBuilder("Error: ${e.message}")
    }
}
