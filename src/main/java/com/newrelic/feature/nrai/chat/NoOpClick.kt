package com.newrelic.feature.nrai.chat

/**
 * A stateless object, so every use shares the one instance and nothing happens on click.
 */
internal object NoOpClick : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
