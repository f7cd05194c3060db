/*
 * Carries a list of MeatballzContext objects; getPayload returns the same ArrayList given to the
 * constructor, so changes made by either side are shared.
 */
package com.newrelic.rpm.event.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballzContext;

import java.util.ArrayList;

public class MBHostsRetrievedEvent {

  private ArrayList<MeatballzContext> payload;

  public MBHostsRetrievedEvent(ArrayList<MeatballzContext> payload) {
    this.payload = payload;
  }

  public ArrayList<MeatballzContext> getPayload() {
    return payload;
  }
}
