/*
 * Invoking it sets the pair's map value to false and then copies only the pair's first string to
 * the clipboard.
 */
package com.newrelic.core.ui.list

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class StickyCopyAction(
    private val clipboard: ClipboardManager,
    private val map: MutableMap<Pair<String, String>, Boolean>,
    private val pair: Pair<String, String>,
) : () -> Unit {
    override fun invoke(): Unit {
        map[pair] = false
        clipboard.setText(AnnotatedString(pair.first))
    }
}
