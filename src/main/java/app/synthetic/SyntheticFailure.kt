/*
 * Immutable record of seven non-null String values, with generated equality and copy.
 */
package app.synthetic

data class SyntheticFailure(
    val dateTime:String,
    val location: String,
    val message :String,
    val id:String,
    val name:String,
    val type:String,
    val entityGuid:String
)
