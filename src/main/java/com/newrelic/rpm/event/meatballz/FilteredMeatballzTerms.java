/*
 * Wraps the MeatballzFilteredKeysResponse passed to the constructor, and getBody returns that same
 * reference without copying it.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzFilteredKeysResponse;

public class FilteredMeatballzTerms {

  private MeatballzFilteredKeysResponse body;

  public FilteredMeatballzTerms(MeatballzFilteredKeysResponse body) {
    this.body = body;
  }

  public MeatballzFilteredKeysResponse getBody() {
    return body;
  }

}
