package com.newrelic.feature.synthetics.ui

/**
 * Passes the item [index] to [onSelect] in [MonitorSectionItem].
 */
class MonitorSectionItemSelectLambda(
  val onSelect: (Int) -> Unit,
  val index: Int,
) : Function0<Unit> {

  override fun invoke() {
    // The index is fixed when this lambda is built, not looked up at click time.
    onSelect.invoke(index)
  }
}
