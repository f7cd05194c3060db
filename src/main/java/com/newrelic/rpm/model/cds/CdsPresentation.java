/*
 * Holds the display settings for one chart series: colour, name, axis labels, display mode,
 * tooltip template and a list of threshold maps. The settings are set through the constructors and
 * setters and are passed between components as a Parcelable whose write and read orders match.
 */
package com.newrelic.rpm.model.cds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CdsPresentation implements Parcelable{

	private List<HashMap<String,String>> thresholds;
	private String y_axis;
	private String color;
	private String x_axis;
	private String display;
	private String name;
	private String tooltip_template;

	/**
	 * Sets only colour and name; the axes and display are set to null. Thresholds and
	 * tooltip_template keep their default value of null.
	 */
	public CdsPresentation(String color, String name){
		this.color = color;
		this.name = name;
		this.y_axis = null;
		this.x_axis = null;
		this.display = null;
	}
	
	/**
	 * No setter exists for tooltip_template in this class; besides its default, it is set only by
	 * the Parcel constructor.
	 */
	public String getTooltip_template() {
		return tooltip_template;
	}
	public String getY_axis() {
		return y_axis;
	}
	public void setY_axis(String y_axis) {
		this.y_axis = y_axis;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getX_axis() {
		return x_axis;
	}
	public void setX_axis(String x_axis) {
		this.x_axis = x_axis;
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<HashMap<String, String>> getThresholds() {
		return thresholds;
	}
	public void setThresholds(List<HashMap<String, String>> thresholds) {
		this.thresholds = thresholds;
	}
	
	public CdsPresentation(){
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList writes each threshold HashMap as a map value. The reader gets HashMaps back,
		// so the declared element type holds after a round trip.
		dest.writeList(this.thresholds);
		dest.writeString(this.y_axis);
		dest.writeString(this.color);
		dest.writeString(this.x_axis);
		dest.writeString(this.display);
		dest.writeString(this.name);
		dest.writeString(this.tooltip_template);
	}

	protected CdsPresentation(Parcel in) {
		// readList fills a new ArrayList. A null thresholds list that was written therefore comes
		// back empty, not null.
		this.thresholds = new ArrayList<HashMap<String, String>>();
		in.readList(this.thresholds, List.class.getClassLoader());
		this.y_axis = in.readString();
		this.color = in.readString();
		this.x_axis = in.readString();
		this.display = in.readString();
		this.name = in.readString();
		this.tooltip_template = in.readString();
	}

	public static final Parcelable.Creator<CdsPresentation> CREATOR = new Creator<CdsPresentation>() {
		@Override
		public CdsPresentation createFromParcel(Parcel source) {
			return new CdsPresentation(source);
		}

		@Override
		public CdsPresentation[] newArray(int size) {
			return new CdsPresentation[size];
		}
	};
}
