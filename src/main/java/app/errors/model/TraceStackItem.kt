/*
 * One stack-trace line label with flags for framework code and highlighting.
 */
package app.errors.model

data class TraceStackItem(
    val isFramework: Boolean=false,
    val label:String,
    val isHighlightedText:Boolean=false
)
