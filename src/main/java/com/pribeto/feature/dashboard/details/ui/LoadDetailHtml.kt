/*
 * Reads detail.html from the app assets and loads it into the WebView with the asset folder as
 * base URL, so relative paths resolve against bundled files.
 */
package com.pribeto.feature.dashboard.details.ui

import android.content.Context
import android.webkit.WebView

class LoadDetailHtml(
    private val context: Context,
    private val loggedWebView: WebView
) {
    fun run() {

        val html =
            context.assets.open("detail.html")
                .bufferedReader()
                .use { it.readText() }

        loggedWebView.loadDataWithBaseURL(
            "file:///android_asset/",
            html,
            "text/html",
            "UTF-8",
            null
        )
    }
    }
