/*
 * Compose dialog helpers that all follow one pattern: the caller owns a MutableState<Boolean>
 * flag, the dialog is drawn only while it is true, and every button or outside dismissal sets it
 * back to false before running the caller's callback. A side sheet wrapper mirrors a Scaffold so
 * its drawer opens from the right while its content keeps left-to-right layout.
 */
package com.newrelic.core.ui.dialog

import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

// Single responsibility: showing a message with single button to dismiss dialog
@Composable
fun AlertMessageDialog(
    state: MutableState<Boolean>, title: String,
    text: String? = null, onConfirm: (() -> Unit)? = null
) {
    if (state.value) {
        // Tapping outside or pressing back acts exactly like Ok, so onConfirm runs whichever way
        // the dialog closes.
        val onDismiss: () -> Unit = {
            state.value = false
            onConfirm?.invoke()
        }
        val confirmButton: @Composable () -> Unit = {
            TextButton(onClick = {
                state.value = false
                onConfirm?.invoke()
            }) {
                Text("Ok")
            }
        }
        val dialogTitle: @Composable () -> Unit = { Text(title) }
        // When text is null the lambda still exists but draws nothing, so AlertDialog reserves no
        // visible text.
        val dialogText: @Composable () -> Unit = { if (text != null) Text(text) }

        androidx.compose.material3.AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = confirmButton,
            title = dialogTitle,
            text = dialogText
        )
    }
}

// Single responsibility: getting text input from user with confirm and cancel buttons
@Composable
fun AlertTextInputDialog(
    state: MutableState<Boolean>, title: String,
    hint: String, confirmText: String, onConfirm: (String) -> Unit
) {
    // Remembered outside the visibility check, so typed text survives hiding and reopening while
    // this composable stays in composition; it is never cleared after confirm.
    val input = remember { mutableStateOf("") }

    if (state.value) {
        // Unlike the Cancel button, an outside tap or back press submits the current input through
        // onConfirm, even an empty string.
        val onDismiss: () -> Unit = {
            state.value = false
            onConfirm(input.value)
        }
        val confirmButton: @Composable () -> Unit = {
            TextButton(onClick = {
                state.value = false
                onConfirm(input.value)
            }) {
                Text(confirmText)
            }
        }
        // Cancel only hides the dialog; onConfirm is not called and the input is kept for the next
        // opening.
        val dismissButton: @Composable () -> Unit = {
            TextButton(onClick = { state.value = false }) {
                Text("Cancel")
            }
        }

        val dialogTitle: @Composable () -> Unit = { Text(title) }
        val dialogText: @Composable () -> Unit = {
            TextField(
                value = input.value,
                onValueChange = { input.value = it },
                placeholder = { Text(hint) }
            )
        }

        androidx.compose.material3.AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = confirmButton,
            dismissButton = dismissButton,
            title = dialogTitle,
            text = dialogText
        )
    }
}

/**
 * Shows a confirm dialog whose shape depends on onDismiss, which has no default, so callers must
 * pass null explicitly. With null there is a single button and an outside dismissal counts as
 * confirming. Otherwise there is a second button and an outside dismissal calls onDismiss. Both
 * paths clear the flag first.
 */
@Composable
fun ConfirmDismissDialog(
    state: MutableState<Boolean>, title: String,
    text: String? = null,
    confirmText: String = "Ok", dismissText: String = "Cancel",
    onConfirm: () -> Unit, onDismiss: (() -> Unit)?
) {
    if (state.value) {
        // Declared without values so each branch can assign them once; Kotlin's
        // definite-assignment check requires every branch to set all three.
        val dialogTitle: @Composable () -> Unit
        val dialogText: @Composable () -> Unit
        val confirmButton: @Composable () -> Unit

        if (onDismiss == null) {
            val onDismissFunc: () -> Unit = {
                state.value = false
                onConfirm()
            }
            confirmButton = {
                TextButton(onClick = {
                    state.value = false
                    onConfirm()
                }) {
                    Text(confirmText)
                }
            }
            dialogTitle = { Text(title) }
            dialogText = { if (text != null) Text(text) }

            androidx.compose.material3.AlertDialog(
                onDismissRequest = onDismissFunc,
                confirmButton = confirmButton,
                title = dialogTitle,
                text = dialogText
            )
        } else {

            // Calls the non-null onDismiss captured by this branch, which is why the smart cast is
            // available inside the lambda.
            val onDismissFunc: () -> Unit = {
                state.value = false
                onDismiss()
            }
            confirmButton = {
                TextButton(onClick = {
                    state.value = false
                    onConfirm()
                }) {
                    Text(confirmText)
                }
            }
            val dismissButton: @Composable () -> Unit = {
                TextButton(onClick = {
                    state.value = false
                    onDismiss()
                }) {
                    Text(dismissText)
                }
            }
            dialogTitle = { Text(title) }
            dialogText = { if (text != null) Text(text) }

            androidx.compose.material3.AlertDialog(
                onDismissRequest = onDismissFunc,
                confirmButton = confirmButton,
                dismissButton = dismissButton,
                title = dialogTitle,
                text = dialogText
            )
        }
    }
}

// Single responsibility: show any content in side sheet container
@Composable
fun SideSheetContainer(
    state: ScaffoldState,
    sheetContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
) {
    // The drawer opens from the right, so the whole scaffold is laid out right-to-left
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        // The padding passed to the body lambda is ignored, so bodyContent gets no inner padding
        // from the Scaffold.
        Scaffold(
            scaffoldState = state,
            drawerContent = {
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    sheetContent()
                }
            }
        ) { _ ->
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                bodyContent()
            }
        }
    }
}
