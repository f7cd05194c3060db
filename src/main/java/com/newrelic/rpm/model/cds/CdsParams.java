/*
 * Holds the parameters of a metric query. Unlike CdsMetricRequestBody, the agent ids and the
 * account id are kept as strings, and there is a facet but no end time. The fields are exposed
 * through plain getters and setters and are passed between components as a Parcelable.
 */
package com.newrelic.rpm.model.cds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CdsParams implements Parcelable {
	private long duration;
	private List <String> agent_ids;
	private String account_id;
	private List<CdsMetric> metrics;
	private int limit;
	private String facet;
	private String order_by;
	
	public long getDuration() {
		return duration;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public List<String> getAgent_ids() {
		return agent_ids;
	}
	public void setAgent_ids(List<String> agent_ids) {
		this.agent_ids = agent_ids;
	}
	public String getAccount_id() {
		return account_id;
	}
	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}
	public List<CdsMetric> getMetrics() {
		return metrics;
	}
	public void setMetrics(List<CdsMetric> metrics) {
		this.metrics = metrics;
	}
	public int getLimit() {
		return limit;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public String getFacet() {
		return facet;
	}
	public void setFacet(String facet) {
		this.facet = facet;
	}
	public String getOrder_by() {
		return order_by;
	}
	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (account_id, agent_ids, duration, limit, facet, metrics, order_by)
		// differs from the order of the field declarations. The Parcel constructor follows this
		// write order, not the declarations.
		dest.writeString(this.account_id);
		dest.writeStringList(this.agent_ids);
		dest.writeLong(this.duration);
		dest.writeInt(this.limit);
		dest.writeString(this.facet);
		dest.writeTypedList(this.metrics);
		dest.writeString(this.order_by);
	}

	/**
	 * Leaves every field at its default: null references, duration 0 and limit 0.
	 */
	public CdsParams() {
	}
	
	protected CdsParams(Parcel in) {
		this.account_id = in.readString();
		// createStringArrayList pairs with writeStringList. A null list comes back as null and any
		// list comes back as an ArrayList.
		this.agent_ids = in.createStringArrayList();
		this.duration = in.readLong();
		this.limit = in.readInt();
		this.facet = in.readString();
		// Each CdsMetric is rebuilt through its own CREATOR, so CdsMetric's parcel format must
		// stay consistent as well.
		this.metrics = in.createTypedArrayList(CdsMetric.CREATOR);
		this.order_by = in.readString();
	}

	public static final Parcelable.Creator<CdsParams> CREATOR = new Creator<CdsParams>() {
		@Override
		public CdsParams createFromParcel(Parcel source) {
			return new CdsParams(source);
		}

		@Override
		public CdsParams[] newArray(int size) {
			return new CdsParams[size];
		}
	};
}
