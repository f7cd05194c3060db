/*
 * Shrinks a shared font size one step per layout until the text fits, as a text-layout callback
 * whose write to fontSize triggers the next layout. Once fitted is true, later layouts are
 * ignored.
 */
package com.pribeto.baseui.nrpViews.baseViews.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import text.ButtonParams

private class FontSizeFitter(
    val config: ButtonParams,
    val fitted: MutableState<Boolean>,
    val fontSize: MutableState<TextUnit>
): (TextLayoutResult) -> Unit {

    override fun invoke(result: TextLayoutResult) {
        if (!fitted.value) {
            if (result.didOverflowHeight || result.didOverflowWidth) {
                // Subtracts raw numbers and rebuilds the result as sp: with 16 sp, step 2 and
                // minimum 10, overflows give 14, 12, 10, then 8 falls below 10, so it stays at 10
                // and stops.
                val newSize = fontSize.value.value - config.sizeStep.value
                val result = newSize.sp
                if (result >= config.minSize) {
                    fontSize.value = result
                } else {
                    fontSize.value = config.minSize
                    // Smallest size reached; stop shrinking
                    fitted.value = true
                }
            } else {
                fitted.value = true
            }
        }
    }
}
