package com.newrelic.common.mosaic

/**
 * The programming language of the host.
 */
enum class HostLanguage(val stringVal: String) {
    /**
     * Each stringVal is the lowercase form of the constant's name.
     */
    RUBY("ruby"),
    JAVA("java"),
    NODEJS("nodejs"),
    GO("go"),
    ELIXIR("elixir"),
    UNKNOWN("unknown");
}
