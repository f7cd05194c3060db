/*
 * Lays out a rounded, bordered row with an optional leading icon, a field area and an optional
 * trailing icon. The placeholder is drawn under the field content, and only while the text is
 * empty. When clickable is true, taps pass through NrpSearchBarLambda4Inner to onClick, with a
 * ripple tied to the given interaction source.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import text.TextConfig

// Decoration box around the search text field
@Suppress(
    "NOTHING_TO_INLINE",
    "FunctionName",
)
@Composable
internal inline fun NrpSearchBarLambda4(
    backgroundColor: Color,
    shape: RoundedCornerShape,
    borderColor: Color,
    clickable: Boolean,
    interactionSource: MutableInteractionSource,
    noinline onClick: () -> Unit,
    noinline leadingIcon: (@Composable () -> Unit)?,
    noinline trailingIcon: (@Composable () -> Unit)?,
    placeholder: String,
    text: String,
    placeholderStyle: TextConfig,
    placeholderColor: Color,
    textStyle: TextStyle,
    content: @Composable () -> Unit,
) {
    // Modifier order matters here. Background and clip use the shape first, and the 1 dp border
    // follows the same shape. Clickable comes before padding, so the whole padded area takes taps
    // and the ripple stays clipped.
    Row(
        modifier = Modifier
            .background(backgroundColor, shape)
            .clip(shape)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .then(
                if (clickable) Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = remember(onClick) { NrpSearchBarLambda4Inner(onClick) },
                )
                else Modifier
            )
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The spacer is added only with the icon, so a null icon leaves no gap.
        leadingIcon?.let { icon ->
            icon.invoke()
            Spacer(modifier = Modifier.width(4.dp))
        }
        // weight(1f) gives this box all width the icons leave; horizontalScroll lets wider content
        // scroll sideways.
        Box(
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
            // For example, text "" with placeholder "Search" shows the hint, while text "a" or an
            // empty placeholder shows none.
            if (text.isEmpty() && placeholder.isNotEmpty()) {
                // placeholderColor replaces any color set in placeholderStyle.
                NrpText(placeholder, Modifier, placeholderStyle.copy(color = placeholderColor), textStyle)
            }
            // Content is drawn after the placeholder, so it stacks on top at the top-start corner.
            content()
        }
        // The spacer goes before the trailing icon, mirroring the leading side.
        trailingIcon?.let { icon ->
            Spacer(modifier = Modifier.width(4.dp))
            icon.invoke()
        }
    }
}
