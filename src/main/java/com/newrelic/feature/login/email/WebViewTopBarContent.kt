/*
 * Draws a browser-style top bar as a composable function object. It shows a back or close icon, an
 * animated lock when the page uses https, a one-line title with an optional subtitle, an optional
 * open-in-browser button, and a thin progress line. Every input is fixed at construction except
 * the WebView's current URL, which is read on each composition. Clicks go to the onBack and
 * onOpenInBrowser callbacks, and the bar keeps no state of its own.
 */
package com.newrelic.feature.login.email

import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.icons.Icons2
import app.icons.ImageVectorIcon
import com.newrelic.core.ui.navigation.BarHeight
import com.newrelic.theme.icon.composableIcon

/**
 * The WebView reference is used only to read its current URL.
 */
internal class WebViewTopBarContent(
    private val barHeight: Dp,
    private val progress: Int,
    private val isSecure: Boolean,
    private val padding: Dp,
    private val onBack: () -> Unit,
    private val webView: WebView?,
    private val showOpenInBrowser: Boolean,
    private val onOpenInBrowser: () -> Unit,
    private val iconWidth: Dp,
    private val spacerWidth: Dp,
    private val bottomPadding: Dp,
    private val title: String,
    private val subtitle: String,
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        // Insets are applied before the fixed BarHeight, so the status-bar inset adds to the total
        // height, and clipToBounds confines drawing to the bar.
        Box(
                modifier = Modifier
                    .windowInsetsPadding(TopAppBarDefaults.windowInsets)
                    .clipToBounds()
                    .fillMaxWidth()
                    .height(BarHeight)
            ) {
                // The row uses the barHeight argument, which can differ from the box's BarHeight,
                // and the progress line aligns to the box bottom, not the row's.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(barHeight),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Falls back to a hexagon when the icon is not available
                    val icon = if (isSecure) {
                        // The elvis below covers the whole if expression, so a null icon in either
                        // branch gets the hexagon; isSecure picks the close-style icon over the
                        // plain back arrow.
                        Icons2.backCloseIcon?.let { ImageVectorIcon(it) }
                    } else {
                        Icons2.backIcon?.let { ImageVectorIcon(it) }
                    } ?: ImageVectorIcon(Icons.Rounded.Hexagon)
                    // Because clickable comes after padding, only the inner area is tappable; for
                    // example, barHeight 56dp with padding 16dp leaves a 24dp target.
                    composableIcon(
                        modifier = Modifier
                            .size(barHeight, barHeight)
                            .padding(padding)
                            .clickable(
                                onClick = onBack
                            ),
                        icon = icon,
                        tint = MaterialTheme.colorScheme.onSurface,
                        contentDescription = "Back/Close icon"
                    )
                    // A null view, a null URL or any scheme other than https hides the lock and
                    // its spacer with an animation.
                    AnimatedVisibility(visible = webView?.url?.startsWith("https://") == true) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The lock box spans iconWidth by barHeight with vertical padding
                            // only, pinning the icon to the top-start corner.
                            Box(
                                modifier = Modifier
                                    .size(iconWidth, barHeight)
                                    .padding(vertical = padding),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // httpsIcon is passed as a drawable resource id, unlike the
                                // nullable vector icons used for the buttons.
                                Icon(
                                    painterResource(
                                        id = Icons2.httpsIcon
                                    ),
                                    "HTTPS web page icon",
                                    tint = MaterialTheme.colorScheme.onSurface,
                                )
                            }
                            Spacer(modifier = Modifier.width(spacerWidth))
                        }
                    }
                    // weight(1f) gives the text column all the width left over by the fixed-size
                    // icons, which pushes the optional browser button to the row's end.
                    Column(
                        modifier = Modifier
                            .padding(end = padding)
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // bottomPadding is applied to the title even when no subtitle follows.
                        Text(
                            text = title,
                            modifier = Modifier.padding(bottom = bottomPadding),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 18.sp,
                            maxLines = 1
                        )
                        // An empty subtitle removes the second line instead of leaving a blank
                        // row.
                        if (subtitle.isNotEmpty()) {
                            Text(
                                text = subtitle,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 12.sp,
                                maxLines = 1
                            )
                        }
                    }
                    // When showOpenInBrowser is false, no space is reserved, so the weighted
                    // column runs to the row's end.
                    if (showOpenInBrowser) {
                        val icon = Icons2.openInBrowserIcon?.let { ImageVectorIcon(it) }
                            ?: ImageVectorIcon(Icons.Rounded.Hexagon)
                        composableIcon(
                            modifier = Modifier
                                .size(barHeight, barHeight)
                                .padding(padding)
                                .clickable(
                                    onClick = onOpenInBrowser
                                ),
                            icon = icon,
                            tint = MaterialTheme.colorScheme.onSurface,
                            contentDescription = "Open in browser"
                        )
                    }
                }
                // Progress is a 0 to 100 percentage, and any value outside 1..99 (including 0 and
                // 100) hides the line; for example, 45 becomes 45 / 100f = 0.45 and fills 0.45 of
                // the width.
                if (progress in 1..99) {
                    LinearProgressIndicator(
                        progress = { progress / 100f },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        color = MaterialTheme.colorScheme.secondary,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant,
                        strokeCap = StrokeCap.Square
                    )
                }
            }
    }
}
