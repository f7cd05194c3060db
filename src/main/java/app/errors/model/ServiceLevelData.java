/*
 * Immutable value holding a service-level indicator, its objective, a target string, a good-events
 * flag, an attainment precision and three selector strings. equals, hashCode and toString are
 * written by hand over all eight fields. hashCode and toString also account for a compare-with
 * setting that is not stored but treated as fixed.
 */
package app.errors.model;

import servicelevel.Indicator;
import servicelevel.Objective;

public final class ServiceLevelData {
  public final Indicator indicator;
  public final Objective objective;
  public final String target;
  public final boolean isGoodEvents;
  public final int attainmentPrecision;
  public final String attainmentSelector;
  public final String goodBadEventsSelector;
  public final String attainmentOverTimeSelector;

  @Override
  public final String toString() {
    // The printed name is ServiceLevel rather than the class name, and the output ends with the
    // fixed compare-with values.
    StringBuilder sb = new StringBuilder("ServiceLevel(indicator=");
    sb.append(indicator);
    sb.append(", objective=");
    sb.append(objective);
    sb.append(", target=");
    sb.append(target);
    sb.append(", isGoodEvents=");
    sb.append(isGoodEvents);
    sb.append(", attainmentPrecision=");
    sb.append(attainmentPrecision);
    sb.append(", attainmentSelector=");
    sb.append(attainmentSelector);
    sb.append(", goodBadEventsSelector=");
    sb.append(goodBadEventsSelector);
    sb.append(", attainmentOverTimeSelector=");
    sb.append(attainmentOverTimeSelector);
    sb.append(", isCompareWith=false, compareWith=)");
    return sb.toString();
  }

  public ServiceLevelData(Indicator indicator, Objective objective, String target,
      boolean isGoodEvents, int attainmentPrecision, String attainmentSelector,
      String goodBadEventsSelector, String attainmentOverTimeSelector) {
    this.indicator = indicator;
    this.objective = objective;
    this.target = target;
    this.isGoodEvents = isGoodEvents;
    this.attainmentPrecision = attainmentPrecision;
    this.attainmentSelector = attainmentSelector;
    this.goodBadEventsSelector = goodBadEventsSelector;
    this.attainmentOverTimeSelector = attainmentOverTimeSelector;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ServiceLevelData)) {
      return false;
    }
    ServiceLevelData that = (ServiceLevelData)o;
    // Equality is checked field by field. Every reference field of this instance is dereferenced
    // directly, so a null indicator, objective, target or selector here throws
    // NullPointerException.
    return indicator.equals(that.indicator) && objective.equals(that.objective)
        && target.equals(that.target)
        && isGoodEvents == that.isGoodEvents && attainmentPrecision == that.attainmentPrecision
        && attainmentSelector.equals(that.attainmentSelector)
        && goodBadEventsSelector.equals(that.goodBadEventsSelector)
        && attainmentOverTimeSelector.equals(that.attainmentOverTimeSelector);
  }

  @Override
  public final int hashCode() {
    // A 31-multiplier chain runs over the eight fields in declaration order, so it agrees with
    // equals; null reference fields throw here too.
    int hash = indicator.hashCode();
    hash = 31 * hash + objective.hashCode();
    hash = 31 * hash + target.hashCode();
    hash = 31 * hash + Boolean.hashCode(isGoodEvents);
    hash = 31 * hash + Integer.hashCode(attainmentPrecision);
    hash = 31 * hash + attainmentSelector.hashCode();
    hash = 31 * hash + goodBadEventsSelector.hashCode();
    hash = 31 * hash + attainmentOverTimeSelector.hashCode();
    // isCompareWith is always false and compareWith is always empty
    hash = 31 * hash + Boolean.hashCode(false);
    // The final step multiplies by 31 and adds nothing, so the hash still depends only on the
    // eight stored fields and equal objects hash equally.
    return 31 * hash;
  }
}
