package app.chart3

/**
 * Equality compares value only. hashCode adds a constant, so it stays consistent with equals.
 */
public data class LogAttribute(val value: Any?) {
    // The attribute type is always "string"
    override fun hashCode(): Int = (value?.hashCode() ?: 0) * 31 + "string".hashCode()

    override fun toString(): String = "LogAttribute(value=$value, type=string)"
}
