/*
 * Describes a target by name, id, plugin id and type, plus a filtered-hosts flag. The
 * four-argument constructor sets the flag to false, while the five-argument one takes it from the
 * caller.
 */
package com.newrelic.rpm.event.hawthorne;

public class ShowHawthornEventsEvent {
	private String targetName;
	private String targetId;
	private String pluginId;
	private String targetType;
	private boolean isFilteredHosts;

	public ShowHawthornEventsEvent(String targetName, String targetId, String pluginId, String targetType) {
		this.targetName = targetName;
		this.targetId = targetId;
		this.pluginId = pluginId;
		this.targetType = targetType;
		this.isFilteredHosts = false;
	}

	public ShowHawthornEventsEvent(String targetName, String targetId, String pluginId, String targetType, boolean isFilteredHosts) {
		this.targetName = targetName;
		this.targetId = targetId;
		this.pluginId = pluginId;
		this.targetType = targetType;
		this.isFilteredHosts = isFilteredHosts;
	}

	public boolean isFilteredHosts() {
		return isFilteredHosts;
	}

	/**
	 * Unlike the other fields, the flag can change after construction. A receiver that calls this
	 * setter alters the event for every other holder of the same object.
	 */
	public void setFilteredHosts(boolean isFilteredHosts) {
		this.isFilteredHosts = isFilteredHosts;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getPluginId() {
		return pluginId;
	}

	public String getTargetType() {
		return targetType;
	}
}
