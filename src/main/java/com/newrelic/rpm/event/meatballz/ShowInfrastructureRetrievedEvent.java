/*
 * Carries one primitive boolean flag, fixed in the constructor, so isShouldShowInfrastructure can
 * never return null.
 */
package com.newrelic.rpm.event.meatballz;

public class ShowInfrastructureRetrievedEvent {

  boolean shouldShowInfrastructure;

  public ShowInfrastructureRetrievedEvent(boolean shouldShowInfrastructure) {
    this.shouldShowInfrastructure = shouldShowInfrastructure;
  }

  public boolean isShouldShowInfrastructure() {
    return shouldShowInfrastructure;
  }

}
