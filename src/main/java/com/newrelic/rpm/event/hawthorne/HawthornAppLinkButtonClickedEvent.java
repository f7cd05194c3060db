/*
 * Describes a target by id, group id, name and type, with an incident time and optional host
 * filtering. The five-argument constructor leaves filtering off and filterId null. The
 * six-argument constructor copies targetGroupId into filterId and takes the filter flag from the
 * caller.
 */
package com.newrelic.rpm.event.hawthorne;

import com.newrelic.rpm.model.meatballz.NRTime;

public class HawthornAppLinkButtonClickedEvent {
	private String targetId;
	private String targetGroupId;
	private String targetName;
	private String targetType;
	private boolean isFilteredHost;
	private String filterId;
	private NRTime incidentTime;

	public HawthornAppLinkButtonClickedEvent(String targetId, String targetGroupId, String targetName, String
			targetType, NRTime incidentTime) {
		this.targetId = targetId;
		this.targetGroupId = targetGroupId;
		this.targetName = targetName;
		this.targetType = targetType;
		this.incidentTime = incidentTime;
		// Explicit defaults for this form: no host filtering and no filter id.
		this.isFilteredHost = false;
		this.filterId = null;
	}

	public HawthornAppLinkButtonClickedEvent(String targetId, String targetGroupId, String targetName, String
			targetType, boolean isFilteredHost, NRTime incidentTime) {
		this.targetId = targetId;
		this.targetGroupId = targetGroupId;
		// filterId becomes the same string as targetGroupId even when isFilteredHost is false, so
		// a non-null filterId alone does not mean filtering is on.
		this.filterId = targetGroupId;
		this.targetName = targetName;
		this.targetType = targetType;
		this.incidentTime = incidentTime;
		this.isFilteredHost = isFilteredHost;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getTargetGroupId() {
		return targetGroupId;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getTargetType() {
		return targetType;
	}

	public NRTime getIncidentTime() {
		return incidentTime;
	}

	public String getFilterId() {
		return filterId;
	}

	public boolean isFilteredHost() {
		return isFilteredHost;
	}
}
