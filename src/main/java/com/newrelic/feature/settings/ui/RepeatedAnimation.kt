package com.newrelic.feature.settings.ui

// Placeholder step that does nothing with the given animation
suspend fun repeatedAnimation(animation: suspend () -> Unit) {
}
