/*
 * On click, either starts voice to text or launches the permission request, depending on the audio
 * permission status held in the state.
 */
package com.newrelic.feature.nrai.chat

import app.permissions.a_2
import app.permissions.b
import app.permissions.d_2

internal class VoiceToTextClick(
    private val audioPermissionState: b,
    private val onVoiceToTextClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // d_2.a is the granted permission status
        if ((audioPermissionState as a_2).d.value == d_2.a) {
            onVoiceToTextClicked()
        } else {
            val permissionState = audioPermissionState as a_2
            val launcher = permissionState.e
                ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
            // This branch never calls onVoiceToTextClicked, so voice to text starts only on a
            // later click whose status check passes.
            launcher.launch(permissionState.a)
        }
    }
}
