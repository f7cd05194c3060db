/*
 * Holds one alert violation and serves it to list views through ViolationListItem. It carries
 * identity, severity, condition and target details, chart URLs, open and close times, and three
 * metric lists (open, closed, baseline). It also holds UI state: whether the row is loading,
 * whether it is expanded, and whether Y labels are shown. For NRQL products the label and target
 * name switch to other sources. Equality and hashing use only id. Every field, including the UI
 * state, survives an Android Parcel round trip, because writeToParcel and the Parcel constructor
 * list the fields in one shared order.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.graphing.Summary;

import java.util.List;

/**
 * Model object for Hawthorn violations
 */
public class HawthornViolation implements Parcelable, ViolationListItem {

	/**
	 * id is this object's identity: equals and hashCode read only id, and both getId and
	 * getViolationId return it.
	 */
	private long id, accountViolationId;
	private int severity;
	private String label, conditionName, conditionUnits,
			thresholdValue, targetName, targetProduct, targetType, targetGroupId, targetInstanceId;
	private long incidentId;
	private String openViolationChartDataUrl;
	private String closeViolationChartDataUrl;
	private String callbackUrl;
	private long openedAt, closedAt;
	private String runbookUrl;
	private ViolationSetting settings;
	private Summary summary;
	/**
	 * List of open metrics for this violation.
	 */
	private List<ViolationChartMetric> openMetrics;
	private List<ViolationChartMetric> closedMetrics;
	private List<ViolationChartMetric> baselineMetrics;

	/**
	 * used to track when data is either loading or has finished loaded when the panel is in an expanded state
	 */
	private boolean isLoadingData = false;

	/**
	 * Starts collapsed. setIsExpanded and setExpanded write this same field.
	 */
	private boolean isExpanded = false;

	/**
	 * Y labels are shown by default; the value is kept across parcelling.
	 */
	private boolean showYLabels = true;

	public HawthornViolation() {
	}

	/**
	 * This is global tracking of whether or not a violation is expanded
	 *
	 * @param isExpanded
	 */
	public void setIsExpanded(boolean isExpanded) {
		// Same effect as setExpanded.
		this.isExpanded = isExpanded;
	}

	@Override
	public long getIncidentId() {
		return incidentId;
	}

	public void setIncidentId(long incidentId) {
		this.incidentId = incidentId;
	}

	public String getRunbookUrl() {
		return runbookUrl;
	}

	public void setRunbookUrl(String runbookUrl) {
		this.runbookUrl = runbookUrl;
	}

	public long getId() {
		return this.id;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public int getSeverity() {
		return this.severity;
	}

	public void setSeverity(final int severity) {
		this.severity = severity;
	}

	@Override
	public long getViolationId() {
		return this.id;
	}

	@Override
	public long getViolationAccountId() {
		return this.accountViolationId;
	}

	@Override
	public int getViolationSeverity() {
		return this.severity;
	}

	@Override
	public String getLabel() {
		// NRQL violations use the label, all others the target name
		if ("NRQL".equalsIgnoreCase(this.targetProduct)) {
			return this.label;
		}

		// Any other product falls through here, including a null targetProduct, because
		// equalsIgnoreCase returns false for null.
		return this.targetName;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	@Override
	public long getOpenedTimestamp() {
		return this.openedAt;
	}

	@Override
	public long getClosedTimestamp() {
		return this.closedAt;
	}

	@Override
	public String getThresholdMessage() {
		// Returns the raw label whatever the product, unlike getLabel, which switches on NRQL.
		return this.label;
	}

	@Override
	public String getOpenChartEndpoint() {
		return this.openViolationChartDataUrl;
	}

	@Override
	public String getCloseChartEndpoint() {
		return this.closeViolationChartDataUrl;
	}

	@Override
	public String getTargetName() {
		if ("NRQL".equalsIgnoreCase(this.targetProduct)) {
			// For NRQL violations the target name is the query from settings, so settings must be
			// non-null here.
			return settings.getEvaluation_nrql_query();
		}

		return this.targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	@Override
	public String getTargetType() {
		return this.targetType;
	}

	@Override
	public String getTargetProduct() {
		return this.targetProduct;
	}

	public void setTargetProduct(final String targetProduct) {
		this.targetProduct = targetProduct;
	}

	@Override
	public String getTargetInstanceId() {
		return this.targetInstanceId;
	}

	public void setTargetInstanceId(String targetInstanceId) {
		this.targetInstanceId = targetInstanceId;
	}

	@Override
	public String getTargetGroupId() {
		return this.targetGroupId;
	}

	public void setTargetGroupId(String targetGroupId) {
		this.targetGroupId = targetGroupId;
	}

	@Override
	public String getRunbookURL() {
		// Same field as getRunbookUrl.
		return runbookUrl;
	}

	@Override
	public List<ViolationChartMetric> getOpenMetrics() {
		return openMetrics;
	}

	@Override
	public void setOpenMetrics(List<ViolationChartMetric> openMetrics) {
		this.openMetrics = openMetrics;
	}

	@Override
	public List<ViolationChartMetric> getClosedMetrics() {
		return closedMetrics;
	}

	@Override
	public void setClosedMetrics(List<ViolationChartMetric> closedMetrics) {
		this.closedMetrics = closedMetrics;
	}

	@Override
	public void setIsLoadingData(boolean isLoading) {
		// Same field as setLoadingData.
		isLoadingData = isLoading;
	}

	@Override
	public boolean isLoadingData() {
		return isLoadingData;
	}

	@Override
	public String getConditionName() {
		return conditionName;
	}

	public void setConditionName(String conditionName) {
		this.conditionName = conditionName;
	}

	@Override
	public String getConditionUnits() {
		return conditionUnits;
	}

	public void setConditionUnits(String conditionUnits) {
		this.conditionUnits = conditionUnits;
	}

	@Override
	public String getThresholdValue() {
		return thresholdValue;
	}

	@Override
	public boolean isExpanded() {
		return isExpanded;
	}

	@Override
	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	@Override
	public boolean showYLabels() {
		return showYLabels;
	}

	@Override
	public void setShowYLabels(boolean showYLabels) {
		this.showYLabels = showYLabels;
	}

	@Override
	public List<ViolationChartMetric> getBaseLineMetrics() {
		return baselineMetrics;
	}

	@Override
	public void setBaseLineMetrics(List<ViolationChartMetric> baselineMetrics) {
		this.baselineMetrics = baselineMetrics;
	}

	public void setThresholdValue(String thresholdValue) {
		this.thresholdValue = thresholdValue;
	}

	public void setLoadingData(boolean loadingData) {
		isLoadingData = loadingData;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public String getOpenViolationChartDataUrl() {
		return openViolationChartDataUrl;
	}

	public void setOpenViolationChartDataUrl(String openViolationChartDataUrl) {
		this.openViolationChartDataUrl = openViolationChartDataUrl;
	}

	public String getCloseViolationChartDataUrl() {
		return closeViolationChartDataUrl;
	}

	public void setCloseViolationChartDataUrl(String closeViolationChartDataUrl) {
		this.closeViolationChartDataUrl = closeViolationChartDataUrl;
	}

	public long getOpenedAt() {
		return openedAt;
	}

	public void setOpenedAt(long openedAt) {
		this.openedAt = openedAt;
	}

	public long getClosedAt() {
		return closedAt;
	}

	public void setClosedAt(long closedAt) {
		this.closedAt = closedAt;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int. For example, id 0x100000002 gives 0x100000002 ^ 0x1 =
		// 0x100000003, which casts to 3.
		return (int) (id ^ (id >>> 32));
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	@Override
	public Summary getSummary() {
		return this.summary;
	}

	@Override
	public void setSummary(Summary summary) {
		this.summary = summary;
	}

	@Override
	public boolean equals(final Object o) {
		// Two violations with the same id are equal even if every other field differs, which
		// matches hashCode.
		return ((this == o) || ((o instanceof HawthornViolation) && (this.id == ((HawthornViolation) o).id)));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the parcel layout, and the Parcel constructor reads the same sequence.
		// A new field must be added at the same position in both places.
		dest.writeLong(this.id);
		dest.writeLong(this.accountViolationId);
		dest.writeInt(this.severity);
		dest.writeString(this.label);
		dest.writeString(this.conditionName);
		dest.writeString(this.conditionUnits);
		dest.writeString(this.thresholdValue);
		dest.writeString(this.targetName);
		dest.writeString(this.targetProduct);
		dest.writeString(this.targetType);
		dest.writeString(this.targetGroupId);
		dest.writeString(this.targetInstanceId);
		dest.writeLong(this.incidentId);
		dest.writeString(this.openViolationChartDataUrl);
		dest.writeString(this.closeViolationChartDataUrl);
		dest.writeString(this.callbackUrl);
		dest.writeLong(this.openedAt);
		dest.writeLong(this.closedAt);
		// writeTypedList writes -1 for a null list, and createTypedArrayList then reads it back as
		// null. So a missing metric list stays null after the round trip.
		dest.writeTypedList(this.openMetrics);
		dest.writeTypedList(this.closedMetrics);
		dest.writeTypedList(this.baselineMetrics);
		// Booleans are stored as one byte each: 1 for true, 0 for false.
		dest.writeByte(isLoadingData ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
		dest.writeString(this.runbookUrl);
		dest.writeByte(this.showYLabels ? (byte) 1 : (byte) 0);
		// settings and summary are written with their class names, so either may be null.
		dest.writeParcelable(this.settings, flags);
		dest.writeParcelable(this.summary, flags);
	}

	/**
	 * Rebuilds the violation in the exact order writeToParcel used; a mismatch here corrupts every
	 * later field.
	 */
	protected HawthornViolation(Parcel in) {
		this.id = in.readLong();
		this.accountViolationId = in.readLong();
		this.severity = in.readInt();
		this.label = in.readString();
		this.conditionName = in.readString();
		this.conditionUnits = in.readString();
		this.thresholdValue = in.readString();
		this.targetName = in.readString();
		this.targetProduct = in.readString();
		this.targetType = in.readString();
		this.targetGroupId = in.readString();
		this.targetInstanceId = in.readString();
		this.incidentId = in.readLong();
		this.openViolationChartDataUrl = in.readString();
		this.closeViolationChartDataUrl = in.readString();
		this.callbackUrl = in.readString();
		this.openedAt = in.readLong();
		this.closedAt = in.readLong();
		this.openMetrics = in.createTypedArrayList(ViolationChartMetric.CREATOR);
		this.closedMetrics = in.createTypedArrayList(ViolationChartMetric.CREATOR);
		this.baselineMetrics = in.createTypedArrayList(ViolationChartMetric.CREATOR);
		// Any nonzero byte reads as true.
		this.isLoadingData = in.readByte() != 0;
		this.isExpanded = in.readByte() != 0;
		this.runbookUrl = in.readString();
		this.showYLabels = in.readByte() != 0;
		// The class loaders let the nested Parcelable types be resolved.
		this.settings = in.readParcelable(ViolationSetting.class.getClassLoader());
		this.summary = in.readParcelable(Summary.class.getClassLoader());
	}

	public static final Creator<HawthornViolation> CREATOR = new Creator<HawthornViolation>() {
		@Override
		public HawthornViolation createFromParcel(Parcel source) {
			return new HawthornViolation(source);
		}

		@Override
		public HawthornViolation[] newArray(int size) {
			return new HawthornViolation[size];
		}
	};
}
