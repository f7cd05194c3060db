/*
 * Holds the result of a chart query: the chart type, a list of series, a list of events, a status
 * code and the request body. Gson maps the JSON key "type" onto chartType. The object implements
 * Parcelable, and its writer and reader share one fixed field order.
 */
package com.newrelic.rpm.model.cds;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CdsResponse implements Parcelable {
	
	/**
	 * The annotation binds the JSON name "type" to this field, so renaming the field in Java does
	 * not change the parsed key.
	 */
	@SerializedName(value="type") private String chartType;
	private List<CdsSeries> series;
	private List<CdsEvent> events;
	/**
	 * This field has package-private access, unlike the others, so classes in the same package can
	 * read or set it without the accessors.
	 */
	int statusCode;
	private CdsMetricRequestBody requestBody;
	
	public List<CdsSeries> getSeries() {
		return series;
	}
	public void setSeries(List<CdsSeries> series) {
		this.series = series;
	}
	public String getType() {
		return chartType;
	}
	public void setType(String type) {
		this.chartType = type;
	}
	public List<CdsEvent> getEvents() {
		return this.events;
	}
	
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	
	public CdsResponse() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public CdsMetricRequestBody getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(CdsMetricRequestBody requestBody) {
		this.requestBody = requestBody;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The written order is series, chartType, events, statusCode. The Parcel constructor must
		// read the same sequence, rebuilding each typed list through CdsSeries.CREATOR and
		// CdsEvent.CREATOR.
		dest.writeTypedList(this.series);
		dest.writeString(this.chartType);
		dest.writeTypedList(this.events);
		dest.writeInt(this.statusCode);
	}

	protected CdsResponse(Parcel in) {
		this.series = in.createTypedArrayList(CdsSeries.CREATOR);
		this.chartType = in.readString();
		this.events = in.createTypedArrayList(CdsEvent.CREATOR);
		this.statusCode = in.readInt();
	}

	public static final Parcelable.Creator<CdsResponse> CREATOR = new Creator<CdsResponse>() {
		@Override
		public CdsResponse createFromParcel(Parcel source) {
			return new CdsResponse(source);
		}

		@Override
		public CdsResponse[] newArray(int size) {
			return new CdsResponse[size];
		}
	};
}
