/*
 * Nullable account id and name, printed under the label Account rather than Account2.
 */
package app.errors.model

data class Account2(
    val id: Int?,
    val name: String?
) {
    override fun toString(): String = "Account(id=$id, name=$name)"
}
