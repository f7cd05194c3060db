/*
 * Update callback that puts the rendered JSON text into a TextView and reapplies the expand and
 * scroll settings on every update.
 */
package com.newrelic.widget.compose.dashboard

import android.text.SpannableStringBuilder
import android.widget.TextView

internal class JsonTextUpdate(private val spanned: SpannableStringBuilder, private val isExpanded: Boolean, private val isHorizontallyScrollable: Boolean) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.text = spanned
        // When collapsed, the view shows at most 10 lines; expanding removes the cap.
        textView.maxLines = if (isExpanded) Integer.MAX_VALUE else 10
        textView.setHorizontallyScrolling(!isHorizontallyScrollable)
    }
}
