/*
 * One process's name, pid and importance, and whether it is the default process.
 */
package app.sessions

data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
