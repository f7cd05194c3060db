/*
 * Pairs a MeatballzKeysResponse with a tab name string and exposes the response's results as a
 * list.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzKeys;
import com.newrelic.rpm.model.meatballz.MeatballzKeysResponse;

import java.util.ArrayList;
import java.util.List;

public class MeatballzKeysRetrievedEvent {

  private MeatballzKeysResponse keys;

  private String tabName;

  public MeatballzKeysRetrievedEvent(MeatballzKeysResponse keys,
      String tabName) {
    this.keys = keys;
    this.tabName = tabName;
  }

  public String getTabName() {
    return tabName;
  }

  /**
   * A null response yields a new empty list instead of null, so callers can iterate without a
   * check; otherwise whatever getResults returns is passed through.
   */
  public List<MeatballzKeys> getKeys() {
    return keys != null ? keys.getResults() : new ArrayList<>();
  }
}
