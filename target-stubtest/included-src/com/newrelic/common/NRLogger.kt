package com.newrelic.common

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.newrelic.agent.android.NewRelic

/**
 * Records handled exceptions with the New Relic agent and can show a generic error dialog.
 */
object NRLogger {
    /**
     * Nothing is recorded unless the New Relic agent has started.
     */
    fun recordHandledException(ex: Throwable) {
        if (NewRelic.isStarted()) {
            NewRelic.recordHandledException(ex)
        }
    }

    fun recordHandledException(ex: Throwable, attributes: Map<String, *>?) {
        if (NewRelic.isStarted()) {
            // Null or empty attributes fall back to the plain overload.
            if (attributes.isNullOrEmpty()) {
                recordHandledException(ex)
            } else {
                NewRelic.recordHandledException(ex, attributes as Map<String?, Any>?)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String,
                 ex: Throwable,
                 showDialog: Boolean = false,
                 context: Context? = null,
                 message: String? = null){

        // The tag is only sent when a message is given, as the "Tag" attribute next to "Log
        // Message".
        if (message.isNullOrEmpty()) {
            recordHandledException(ex)
        } else {
            recordHandledException(ex, mapOf("Log Message" to message, "Tag" to tag))
        }

        // The dialog appears only when showDialog is true and a context is supplied.
        if (showDialog && context != null) {
            showGenericErrorDialog(context)
        }
    }

    @JvmStatic
    fun showGenericErrorDialog(context: Context) {
        AlertDialog.Builder(context)
                .setTitle(R.string.generic_error_title_message)
                .setMessage(R.string.generic_error_long_message)
                .setPositiveButton(
                        R.string.generic_error_dismiss_button
                ) { _: DialogInterface, _: Int -> }
                .show()
    }


}
