package com.newrelic.rpm.model.hawthorn;

import android.os.Parcelable;

import com.newrelic.rpm.model.graphing.Summary;

import java.util.List;

/**
 * @see HawthornViolation
 */
public interface ViolationListItem extends Parcelable {
	/**
	 * Extends Parcelable so items can cross Parcel boundaries. Implementations also need a CREATOR
	 * to be read back.
	 */
	long getIncidentId();

	long getViolationId();

	long getViolationAccountId();

	int getViolationSeverity();

	/**
	 * HawthornViolation returns label for NRQL products and targetName otherwise. getTargetName
	 * also varies by product.
	 */
	String getLabel();

	long getOpenedTimestamp();

	long getClosedTimestamp();

	String getThresholdMessage();

	String getConditionName();

	String getConditionUnits();

	String getThresholdValue();

	String getOpenChartEndpoint();

	String getCloseChartEndpoint();

	String getTargetName();

	String getTargetType();

	String getTargetProduct();

	String getTargetInstanceId();

	String getTargetGroupId();

	String getRunbookURL();

	String getCallbackUrl();

	/**
	 * The chart and view state below is mutable, unlike the identifying getters above.
	 */
	List<ViolationChartMetric> getOpenMetrics();

	void setOpenMetrics(List<ViolationChartMetric> metrics);

	List<ViolationChartMetric> getClosedMetrics();

	void setClosedMetrics(List<ViolationChartMetric> metrics);

	/**
	 * Marks whether chart data for this violation is currently loading
	 *
	 * @param isLoadingData
	 */
	void setIsLoadingData(boolean isLoadingData);

	boolean isLoadingData();

	/**
	 * When this is true the Violation is in the expanded state
	 */
	boolean isExpanded();

	/**
	 * Sets whether the views for this item are expanded.
	 *
	 * @param isExpanded
	 */
	void setExpanded(boolean isExpanded);

	/**
	 * Convenience method for determining whether or not to display Y labels.
	 */
	boolean showYLabels();

	void setShowYLabels(boolean showYLabels);

	/**
	 * Returns a list of metrics that make up the baseline for this violation.
	 *
	 * @return List of ViolationChartMetric objects
	 */
	List<ViolationChartMetric> getBaseLineMetrics();

	void setBaseLineMetrics(List<ViolationChartMetric> baselines);

	Summary getSummary();

	void setSummary(final Summary summary);
}
