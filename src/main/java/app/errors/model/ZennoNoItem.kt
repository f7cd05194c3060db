/*
 * Summarizes an error group with its count, messages, seen times, state, source, error id and
 * owning entity.
 */
package app.errors.model

data class ZennoNoItem(
    val name: String,
    val totalCount: Int,
    val message: String,
    val firstSeenAt: String?,
    val lastSeenAt: String?,
    val state: String,
    val groupSource: String,
    val errorMessage: String? = null,
    val entityGuid: String,
    val errorId: String,
    val entityInfo: EntityInfo
){

}
