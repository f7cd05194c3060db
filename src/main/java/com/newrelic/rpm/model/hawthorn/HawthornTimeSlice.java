/*
 * Holds one chart data point. Gson fills it from short JSON keys: t is the x value, ts and te are
 * the slice's begin and end times, v is the plotted y value and f is the y value as display text.
 * It also travels through an Android Parcel. The parcel order differs from the order the fields
 * are declared in, so writeToParcel and the Parcel constructor are the two places that define the
 * wire layout.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HawthornTimeSlice implements Parcelable {
	/**
	 * t
	 */
	@SerializedName(value = "t")
	private long xVal;
	/**
	 * ts
	 */
	@SerializedName(value = "ts")
	private long beginTime;
	/**
	 * te
	 */
	@SerializedName(value = "te")
	private long endTime;
	/**
	 * The yVal is used for plotting the points on the chart
	 * <p/>
	 * v
	 */
	@SerializedName(value = "v")
	private double yVal;
	/**
	 * The display Y is what is used for displaying currently selected points
	 * <p/>
	 * f
	 */
	@SerializedName(value = "f")
	private String displayY;

	public double getyVal() {
		return this.yVal;
	}

	public void setyVal(double yVal) {
		this.yVal = yVal;
	}

	public String getDisplayY() {
		return this.displayY;
	}

	public void setDisplayY(String displayY) {
		this.displayY = displayY;
	}

	public long getxVal() {
		return this.xVal;
	}

	public void setxVal(long xVal) {
		this.xVal = xVal;
	}

	public HawthornTimeSlice() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel layout is yVal, displayY, xVal, beginTime, then endTime. Reordering or adding
		// a write without the same change in the constructor shifts every later read.
		dest.writeDouble(this.yVal);
		dest.writeString(this.displayY);
		dest.writeLong(this.xVal);
		dest.writeLong(this.beginTime);
		dest.writeLong(this.endTime);
	}

	protected HawthornTimeSlice(Parcel in) {
		// These reads must mirror writeToParcel exactly: double, string, then three longs.
		this.yVal = in.readDouble();
		this.displayY = in.readString();
		this.xVal = in.readLong();
		this.beginTime = in.readLong();
		this.endTime = in.readLong();
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public static final Creator<HawthornTimeSlice> CREATOR = new Creator<HawthornTimeSlice>() {
		@Override
		public HawthornTimeSlice createFromParcel(Parcel source) {
			return new HawthornTimeSlice(source);
		}

		@Override
		public HawthornTimeSlice[] newArray(int size) {
			return new HawthornTimeSlice[size];
		}
	};
}
