package com.newrelic.feature.synthetics.ui

/**
 * Selection callback for the section item preview; ignores the selected index.
 */
object PreviewMonitorSectionItemSelectLambda : Function1<Int, Unit> {

  /**
   * One shared instance. Selecting an item in the preview changes nothing.
   */
  override fun invoke(index: Int) {
  }
}
