package app.reorder

/** The position - index and key - of an item. */
data class ItemPosition(
  val index: Int,
  val key: Any?
)
