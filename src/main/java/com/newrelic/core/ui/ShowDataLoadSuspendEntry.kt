package com.newrelic.core.ui

import android.content.Intent
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.lifecycle.DropDownListItemData
import com.newrelic.theme.icon.composableIcon
import kotlinx.coroutines.launch

/**
 * The overflow menu of a screen's bar: its entries, then a last entry labelled [title] that shares
 * the screen. [onShare] builds the share intent, which is started when there is one.
 */
@Composable
fun ShowDataLoadSuspendEntry(
    title: String,
    items: List<DropDownListItemData>,
    onShare: suspend () -> Any?,
) {
    val expanded = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    OverflowMenuContainer(
        modifier = Modifier,
        menuState = expanded
    ) {
        items.forEach { item ->
            DropdownMenuItem(
                text = { Text(item.title) },
                leadingIcon = item.icon?.let { icon ->
                    {
                        composableIcon(
                            icon = icon,
                            tint = MaterialTheme.colorScheme.onSurface,
                            contentDescription = item.iconContentDescription ?: item.title
                        )
                    }
                },
                onClick = {
                    expanded.value = false
                    item.onClick()
                }
            )
        }
        // As in OverflowMenuWithShareButton, the share entry comes last and closes the menu first.
        DropdownMenuItem(
            text = { Text(title) },
            onClick = {
                expanded.value = false
                scope.launch { (onShare() as? Intent)?.let { context.startActivity(it) } }
            }
        )
    }
}
