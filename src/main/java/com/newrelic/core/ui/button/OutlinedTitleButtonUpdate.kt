/*
 * Keeps every argument of one OutlinedTitleButton call, including two Long colour arguments and
 * the RowScope content, so the runtime can call the button again with a new Composer when its
 * scope recomposes. The content field is passed on under the parameter name rowContent.
 */
package com.newrelic.core.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposition entry that re-invokes OutlinedTitleButton with the captured arguments.
internal class OutlinedTitleButtonUpdate(
    private val onClick: Function0<Unit>,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val shape: CornerBasedShape,
    private val border: BorderStroke,
    private val colors: ButtonColors,
    private val contentPadding: PaddingValues,
    private val text: String,
    private val contentColor: Long,
    private val disabledContentColor: Long,
    private val content: @Composable RowScope.() -> Unit,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Both flag words pass through updateChangedFlags, but only changed gets bit 0 set, which
        // marks the call as forced; changed1 keeps the bits it was captured with. Arguments are
        // forwarded one for one, so any new OutlinedTitleButton parameter needs a matching field
        // here.
        OutlinedTitleButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            shape = shape,
            border = border,
            colors = colors,
            contentPadding = contentPadding,
            text = text,
            contentColor = contentColor,
            disabledContentColor = disabledContentColor,
            rowContent = content,
            composer = p1,
            changed = updateChangedFlags(changed or 0b1),
            changed1 = updateChangedFlags(changed1),
        )
    }
}
