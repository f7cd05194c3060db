/*
 * Exposes keyboard visibility to Compose as Boolean state that starts at false, which a
 * KeyboardVisibilityListener receives together with the current view.
 */
package com.newrelic.core.ui.util

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import ui.keyboard.KeyboardVisibilityListener

@Composable
fun keyboardAsState(): MutableState<Boolean> {
    val isImeVisible = remember { mutableStateOf(false) }
    val rootView = LocalView.current
    // Keyed on the view, so a new view first runs onDispose, removing the old listener, and then
    // registers one of its own.
    DisposableEffect(rootView) {
        val listener = KeyboardVisibilityListener(rootView, isImeVisible)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

    }
    return isImeVisible
}
