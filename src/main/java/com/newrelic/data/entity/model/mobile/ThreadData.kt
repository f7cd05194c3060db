package com.newrelic.data.entity.model.mobile

import com.squareup.moshi.JsonClass

/**
 * threadId alone defaults to an empty string rather than null; only an absent key gets it, an
 * explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class ThreadData(
    /**
     * `true` if thread caused the crash.
     */
    val crashed: Boolean? = null,

    /**
     * The thread priority.
     */
    val priority: Int? = null,

    /**
     * Registers at time of crash.
     */
    val registers: Any? = null,

    /**
     * Stack.
     */
    val stack: List<Stack?>? = null,

    /**
     * The thread state.
     */
    val state: String? = null,

    /**
     * Symbolication information.
     */
    val symbolicationState: Any? = null,

    /**
     * The thread ID.
     */
    val threadId: String? = "",

    /**
     * The thread number.
     */
    val threadNumber: Int? = null
)
