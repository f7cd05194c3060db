/*
 * Draws icons in Compose. composableIcon picks an Icon overload based on the MenuIcon type.
 * composableFontIcon renders the ic_alert string resource as text in the app font and exposes it
 * to accessibility as an image.
 */
package com.newrelic.theme.icon

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.newrelic.theme.R
import app.icons.IconResource
import app.icons.ImageVectorIcon
import app.icons.MenuIcon
import theme2.FontStyleHolder

@Composable
fun composableIcon(
    modifier: Modifier = Modifier,
    icon: MenuIcon,
    tint : Color,
    contentDescription: String
) {
    // A MenuIcon of any other type draws nothing, because this when has no else branch.
    when (icon) {
        is IconResource -> {
            // A resource id is loaded through painterResource. An ImageVectorIcon passes its
            // vector directly.
            Icon(
                painter = painterResource(id = icon.resId),
                modifier = modifier,
                contentDescription = contentDescription,
                tint = tint
            )
        }

        is ImageVectorIcon -> {
            Icon(
                imageVector = icon.imageVector,
                modifier = modifier,
                contentDescription = contentDescription,
                tint = tint
            )
        }
    }
}

@Composable
fun composableFontIcon(
    modifier: Modifier = Modifier,
    tint : Color,
    contentDescription: String
) {
    // The semantics block gives the node the supplied description and the Image role, so
    // accessibility services treat it as an icon rather than as plain text.
    Text(
        modifier = modifier
            .semantics {
                this.contentDescription = contentDescription
                this.role = Role.Image
            },
        text = stringResource(id = R.string.ic_alert),
        fontFamily = FontStyleHolder.appFontFamily,
        fontStyle = FontStyleHolder.plainStyle,
        color = tint
    )
}
