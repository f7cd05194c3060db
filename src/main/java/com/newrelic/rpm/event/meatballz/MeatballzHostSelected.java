/*
 * Wraps one MeatballSearchTerm, set in the constructor and returned unchanged by getTerm.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballSearchTerm;

public class MeatballzHostSelected {

  private MeatballSearchTerm term;

  public MeatballzHostSelected(MeatballSearchTerm meatballSearchTerm) {
    term = meatballSearchTerm;
  }

  public MeatballSearchTerm getTerm() {
    return term;
  }

}
