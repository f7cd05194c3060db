/*
 * Factory object that returns a new default BackgroundTheme on every call.
 */
package com.newrelic.theme

import theme2.BackgroundTheme

internal object BackgroundThemeDefault : () -> BackgroundTheme {
    override fun invoke(): BackgroundTheme {
        return BackgroundTheme()
    }
}
