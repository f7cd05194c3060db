/*
 * Names the platform or language a trace's stack lines come from.
 */
package com.newrelic.domain.entity.ui.config.tracedetail

enum class StackTraceType {
    java, ruby, dotNet, nodeJS, python, php, go, elixir, javascript, unknown, ios, android,http_error
}
