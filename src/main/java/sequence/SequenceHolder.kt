/*
 * Sequence whose iterator depends on kind: 1 runs a suspend builder block through
 * kotlin.sequences.iterator, 0 makes a SequenceHolderIterator over this holder, and any other
 * value returns source cast to Iterator.
 */
package sequence

class SequenceHolder : Sequence<Any?> {

    val source: Any?

    // 0: own iterator over this holder, 1: sequence builder block, otherwise source is a ready iterator
    val kind: Int

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            1 -> {
                // Each call starts the block again, whereas the else branch returns the same
                // iterator object every time.
                kotlin.sequences.iterator(source as suspend SequenceScope<Any?>.() -> Unit)
            }
            0 -> {
                val scope = SequenceHolderIterator(this)
                scope
            }
            else -> source as Iterator<Any?>
        }
    }

    constructor(source: Any?, kind: Int) : super() {
        this.source = source
        this.kind = kind
    }

    /**
     * Shortcut for a builder block that fixes kind to 1.
     */
    constructor(scope: suspend SequenceScope<Any?>.() -> Unit) : this(
        scope, 1
    )
}
