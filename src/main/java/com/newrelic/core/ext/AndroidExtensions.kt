/*
 * Two Context helpers. One reports the system light or dark mode as a text label. The other opens
 * a URL in an external app and falls back to a dialog when no app can handle it.
 */
package com.newrelic.core.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.newrelic.agent.android.NewRelic

/**
 * Only the night bits of uiMode are compared. A missing resources or configuration gives null,
 * which lands in "undefined" along with the night-undefined value.
 */
internal fun Context.getSystemLightDarkThemeName() = when (resources?.configuration?.uiMode?.and(
    Configuration.UI_MODE_NIGHT_MASK
)) {
    Configuration.UI_MODE_NIGHT_YES -> "dark"
    Configuration.UI_MODE_NIGHT_NO -> "light"
    else -> "undefined"
}

internal fun Context.openLinkInDefaultBrowser(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        // Only ActivityNotFoundException is caught. It is reported to New Relic as handled before
        // the user is told.
        NewRelic.recordHandledException(ex)
        AlertDialog.Builder(this)
            .setTitle("Unable to open browser")
            .setMessage(
                "No application was found to open a link on this device. " +
                        "Install a browser app and try logging in again."
            )
            .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
