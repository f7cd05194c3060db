/*
 * One row of an attribute list, either a header or a label-value pair.
 */
package app.errors.model

data class TraceAttributeItem(
    val isHeader:Boolean = false,
    val headerLabel: String,
    val attributeLabel: String,
    val attributeVal: String
){
    /**
     * Builds a non-header row; headerLabel gets an empty string because the primary constructor
     * requires it.
     */
    constructor(
        attributeLabel: String,
        attributeVal: String
    ) : this(
        isHeader = false,headerLabel = "",
        attributeLabel = attributeLabel,
        attributeVal = attributeVal
    )
}
