package com.pribeto.feature.dashboard.details.ui

import android.os.Handler
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.gson.JsonParser
import dispatch.ScriptExecutionRunnable
import kotlinx.coroutines.delay

/**
 * Purpose  This is the actual JavaScript injector for widget config
 *
 * How it works
 * 1. first get widget JSON from state (or return early if null).
 * 2. Check if in dark theme; If yes, try to check if data exists inside the JSON.
 * 3. If data missing, set widgetContentCheckFailed and stop.
 * 4. If data exists, escape special characters in JSON for safe script injection.
 * 5. wait 200 ms (delay) before running script. Based on chart mode (dark JS render vs
 *    session storage widget load) run different injected JS.
 * 6. use the Handler to post ScriptExecutionRunnable with the script and webView.
 * 7. if error occurs, assume widget content is invalid → flip widgetContentCheckFailed.
  */
class RenderWidgetScript (
    private val widgetConfigJson: State<String?>,
    private val handler: Handler,
    private val enteredDarkMode: MutableState<Boolean>,
    private val widgetContentCheckFailed: MutableState<Boolean>,
    private val webView: WebView,
) {
    suspend fun run() {
        // Nothing is posted while the config is null; a later call with a non-null value does the
        // work.
        val configJson = widgetConfigJson.value ?: return
        // Dark mode renders straight from this JSON, so it needs a non-null
        // rawConfiguration.data. Any parse failure or missing object counts as no data.
        val dataExists = try {
            val widgetJson = JsonParser.parseString(configJson).asJsonObject
            val rawConfig = widgetJson.getAsJsonObject("rawConfiguration")
            val dataElement = rawConfig?.get("data")
            dataElement != null && !dataElement.isJsonNull

        } catch (e: Exception) {
            false
        }

        if (enteredDarkMode.value && !dataExists) {
            widgetContentCheckFailed.value = true
            return
        }
        // Backslashes are escaped first, so the ones added for quotes and line breaks are not
        // doubled again. The result sits inside a single-quoted JavaScript string. Example: it's
        // becomes it\'s.
        val escapedJson = configJson
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

        delay(200L)
        if (enteredDarkMode.value && !dataExists) {
            widgetContentCheckFailed.value = true
            return
        }
        // enteredDarkMode is read again after the delay, so a change during the wait selects the
        // other script.
        val scriptToExecute = if (enteredDarkMode.value == true) {

            """
        javascript:(function() {
          try {
            var widget = JSON.parse('$escapedJson');
            if (typeof window.renderChart === 'function') {
              window.renderChart(widget, false);
              var loadingOverlay = document.getElementById('loading-overlay');
              if (loadingOverlay) {
                loadingOverlay.classList.add('hidden');
              }
            }
          } catch (error) {
            console.error('Error:', error);
          }
        })()
        """.trimIndent()
        } else {

            """
        javascript:(function() {
          try {
            sessionStorage.setItem('selectedWidget', '$escapedJson');
            if (typeof window.loadChartFromSession === 'function') {
              window.loadChartFromSession();
            }
          } catch (error) {
            console.error('Error injecting widget data:', error);
          }
        })()
        """.trimIndent()
        }
        // The script is only posted here; it runs on the Handler's thread after this function
        // returns.
        val renderWidgetRunnable = ScriptExecutionRunnable(webView, scriptToExecute, widgetContentCheckFailed, 2)
        handler.post(renderWidgetRunnable)
    }
}
