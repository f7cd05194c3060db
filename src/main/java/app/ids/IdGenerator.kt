package app.ids

import java.util.UUID

/** Fresh ids for navigation paths that must differ on every visit. */
object IdGenerator {
    fun newId(): String = UUID.randomUUID().toString()
}
