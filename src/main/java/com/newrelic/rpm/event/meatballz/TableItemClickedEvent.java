/*
 * Wraps the MeatballzTableItem passed to the constructor and returns the same object from
 * getFilterItem.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzTableItem;

public class TableItemClickedEvent {

  private MeatballzTableItem filterItem;

  public TableItemClickedEvent(MeatballzTableItem filterItem) {
    this.filterItem = filterItem;
  }

  public MeatballzTableItem getFilterItem() {
    return filterItem;
  }
}
