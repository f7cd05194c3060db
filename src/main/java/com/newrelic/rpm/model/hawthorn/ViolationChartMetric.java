package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One chart series for a violation. timeSlices is the only field bound to a short JSON key, "c".
 */
public class ViolationChartMetric implements Parcelable {
	private float nsigma;
	/**
	 * This is the start time for this metric chart
	 */
	private long begin_time;
	/**
	 * This is the x value for this chart
	 */
	private double x;
	/**
	 * This is the end time for this chart
	 */
	private long end_time;
	/**
	 * This is the baseline_stddev for this chart
	 */
	private double baseline_stddev;
	/**
	 * This is the average value for this chart
	 */
	private double average_value;
	/**
	 * This is the source value for this chart
	 */
	private double source_value;
	/**
	 * The y value for this chart
	 */
	private double y;
	/**
	 * List of individual time slice items that build this metric
	 */
	@SerializedName(value = "c")
	List<HawthornTimeSlice> timeSlices;

	public void setNsigma(float nsigma) {
		this.nsigma = nsigma;
	}

	public float getNsigma() {
		return nsigma;
	}

	public ViolationChartMetric() {
	}

	/**
	 * There is no way to know for sure if the chart row represents a baseline so this will
	 * test the time slice object. If a time slice does not exist then it is assumed to be
	 * a baseline.
	 */
	public boolean isBaseline() {
		// A parcel round trip keeps a null list null, so a rebuilt metric reports the same
		// value here as the original.
		return timeSlices == null;
	}

	public List<HawthornTimeSlice> getTimeSlices() {
		return timeSlices;
	}

	public void setTimeSlices(List<HawthornTimeSlice> timeSlices) {
		this.timeSlices = timeSlices;
	}

	public long getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public double getBaseline_stddev() {
		return baseline_stddev;
	}

	public void setBaseline_stddev(double baseline_stddev) {
		this.baseline_stddev = baseline_stddev;
	}

	public double getAverage_value() {
		return average_value;
	}

	public void setAverage_value(double average_value) {
		this.average_value = average_value;
	}

	public double getSource_value() {
		return source_value;
	}

	public void setSource_value(double source_value) {
		this.source_value = source_value;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList stores each element with its class. A null list is written as a marker and
		// read back as null.
		dest.writeList(this.timeSlices);
		// nsigma stays a float on the wire. Reading it as a double would shift every later read.
		dest.writeFloat(this.nsigma);
		dest.writeLong(this.begin_time);
		dest.writeDouble(this.x);
		dest.writeLong(this.end_time);
		dest.writeDouble(this.baseline_stddev);
		dest.writeDouble(this.average_value);
		dest.writeDouble(this.source_value);
		dest.writeDouble(this.y);
	}

	protected ViolationChartMetric(Parcel in) {
		// readArrayList returns null for the null marker. The reads below must follow
		// writeToParcel: list, float, long, double, long, then four doubles.
		this.timeSlices = in.readArrayList(HawthornTimeSlice.class.getClassLoader());
		this.nsigma = in.readFloat();
		this.begin_time = in.readLong();
		this.x = in.readDouble();
		this.end_time = in.readLong();
		this.baseline_stddev = in.readDouble();
		this.average_value = in.readDouble();
		this.source_value = in.readDouble();
		this.y = in.readDouble();
	}

	public static final Creator<ViolationChartMetric> CREATOR = new Creator<ViolationChartMetric>() {
		@Override
		public ViolationChartMetric createFromParcel(Parcel source) {
			return new ViolationChartMetric(source);
		}

		@Override
		public ViolationChartMetric[] newArray(int size) {
			return new ViolationChartMetric[size];
		}
	};
}
