/*
 * Combines IncidentListItem and CoreListItem, declaring no members of its own.
 */
package com.newrelic.rpm.model.hawthorn;

import com.newrelic.rpm.model.interfaces.CoreListItem;

public interface IncidentListCoreItem extends IncidentListItem, CoreListItem {
}
