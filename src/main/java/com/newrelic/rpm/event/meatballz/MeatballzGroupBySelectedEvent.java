/*
 * Carries one group-by string in a package-private field.
 */
package com.newrelic.rpm.event.meatballz;

public class MeatballzGroupBySelectedEvent {

  String groupBy;

  public MeatballzGroupBySelectedEvent(String groupBy) {
    this.groupBy = groupBy;
  }

  /**
   * This constructor leaves groupBy null, so getGroupBy returns null for events built this way.
   */
  public MeatballzGroupBySelectedEvent() {
  }

  public String getGroupBy() {
    return groupBy;
  }
}
