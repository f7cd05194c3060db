/*
 * Holds a nullable account id and name; either may be absent.
 */
package servicelevel

data class Account2(
    val id: Int?,
    val name: String?
)
