package com.newrelic.data.entity.model.mobile

import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so a frame object missing any key still
 * decodes; an empty JSON object gives all nulls.
 */
@JsonClass(generateAdapter = true)
data class Stack(
    /**
     * The class name.
     */
    val className: String? = null,

    /**
     * `true` if the stack is associated with the thread that caused the crash.
     */
    val crashed: Boolean? = null,

    /**
     * The source file name.
     */
    val fileName: String? = null,

    /**
     * The instruction pointer.
     */
    val instructionPointer: String? = null,

    /**
     * The library name.
     */
    val libraryName: String? = null,

    /**
     * The library start address.
     */
    val libraryStartAddr: String? = null,

    /**
     * The line num.
     */
    val lineNumber: Int? = null,

    /**
     * The method name.
     */
    val methodName: String? = null,

    /**
     * Stack frame symbol information, raw.
     */
    val symbolInfo: Map<String, Any?>? = null
)
