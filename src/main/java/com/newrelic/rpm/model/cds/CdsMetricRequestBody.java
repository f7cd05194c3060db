/*
 * Carries one metric query: a time window (end time and duration), agent ids, an account id, an
 * ordering key, a row limit, the metrics, and optionally a scope and an events map. The three data
 * constructors chain together, and each one adds one more field to the previous one. Implementing
 * Parcelable lets the whole query, including the nested CdsMetric and CdsScope objects, pass
 * between Android components.
 */
package com.newrelic.rpm.model.cds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CdsMetricRequestBody implements Parcelable {
	private long duration;
	private long end_time;
	private List<Long> agent_ids;
	private long account_id;
	private String order_by;
	private int limit;
	private List<CdsMetric> metrics;
	private CdsScope scope;
    private Map<String, Object> events;

	/**
	 * The base constructor fixes limit at 10. Scope and events stay null unless a longer
	 * constructor or a setter supplies them.
	 */
	public CdsMetricRequestBody(long endTime, long duration, List<Long> agentIds, long accountId, String orderBy, List<CdsMetric> metrics) {
		this.end_time = endTime;
		this.duration = duration;
		this.agent_ids = agentIds;
		this.account_id = accountId;
		this.order_by = orderBy;
		this.metrics = metrics;
		this.limit = 10;
	}

	/**
	 * Delegates to the base constructor first, so limit is still 10, and then adds the scope.
	 */
	public CdsMetricRequestBody(long endTime, long duration, List<Long> agentIds, long accountId, String orderBy, List<CdsMetric> metrics, CdsScope scope) {
		this(endTime, duration, agentIds, accountId, orderBy, metrics);
		this.scope = scope;
	}

    /**
     * Takes a HashMap, though the field and its setter accept any Map. After a trip through a
     * parcel the map is always rebuilt as a HashMap.
     */
    public CdsMetricRequestBody(long endTime, long duration, List<Long> agentIds, long accountId, String orderBy, List<CdsMetric> metrics, CdsScope scope, HashMap<String, Object> events) {
        this(endTime, duration, agentIds, accountId, orderBy, metrics, scope);
        this.events = events;
    }

    public Map<String, Object> getEvents() {
        return events;
    }

    public void setEvents(Map<String, Object> events) {
        this.events = events;
    }

    public long getDuration() {
		return duration;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public long getAccount_id() {
		return account_id;
	}
	public void setAccount_id(long account_id) {
		this.account_id = account_id;
	}
	public String getOrder_by() {
		return order_by;
	}
	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}
	public int getLimit() {
		return limit;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public List<CdsMetric> getMetrics() {
		return metrics;
	}
	public void setMetrics(List<CdsMetric> metrics) {
		this.metrics = metrics;
	}
	public List<Long> getAgent_ids() {
		return agent_ids;
	}
	public void setAgent_ids(List<Long> agent_ids) {
		this.agent_ids = agent_ids;
	}

	public CdsScope getScope() {
		return scope;
	}

	public void setScope(CdsScope scope) {
		this.scope = scope;
	}

	public long getEnd_time() {
		return end_time;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	/**
	 * The no-arg constructor leaves limit at 0, not 10, and leaves every reference null.
	 */
	public CdsMetricRequestBody(){}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order: duration, end_time, agent_ids, account_id, order_by, limit, metrics, scope,
		// events. The Parcel constructor must read them in exactly this order and with these
		// types.
		dest.writeLong(this.duration);
		dest.writeLong(this.end_time);
		dest.writeList(this.agent_ids);
		dest.writeLong(this.account_id);
		dest.writeString(this.order_by);
		dest.writeInt(this.limit);
		dest.writeTypedList(this.metrics);
		dest.writeParcelable(this.scope, flags);
		dest.writeMap(this.events);
	}

	protected CdsMetricRequestBody(Parcel in) {
		this.duration = in.readLong();
		this.end_time = in.readLong();
		// A fresh ArrayList is filled by readList. A null agent_ids list that was written (length
		// -1) therefore comes back empty, not null, and any List type comes back as an ArrayList.
		this.agent_ids = new ArrayList<Long>();
		in.readList(this.agent_ids, Long.class.getClassLoader());
		this.account_id = in.readLong();
		this.order_by = in.readString();
		this.limit = in.readInt();
		this.metrics = in.createTypedArrayList(CdsMetric.CREATOR);
		this.scope = in.readParcelable(CdsScope.class.getClassLoader());
		// readHashMap rebuilds the map entry by entry from values written by writeMap, so each
		// value must be a type that Parcel can write.
		this.events = in.readHashMap(HashMap.class.getClassLoader());
	}

	public static final Parcelable.Creator<CdsMetricRequestBody> CREATOR = new Creator<CdsMetricRequestBody>() {
		@Override
		public CdsMetricRequestBody createFromParcel(Parcel source) {
			return new CdsMetricRequestBody(source);
		}

		@Override
		public CdsMetricRequestBody[] newArray(int size) {
			return new CdsMetricRequestBody[size];
		}
	};
}
