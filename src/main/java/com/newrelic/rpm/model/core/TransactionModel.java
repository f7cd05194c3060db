/*
 * Holds one transaction's metrics and status for list display and moves them between Android
 * components as a Parcel. The Parcel constructor and writeToParcel must use the same field order,
 * and CREATOR hands rebuilding to TransactionModelCreator, which calls the protected constructor.
 * The CoreListItem and CoreHealthCompare methods map stored fields onto generic slots:
 * traffic_light serves as status, health status and its text form, app response time is the first
 * metric and the app server apdex the second, and the other slots return null or false.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;

public class TransactionModel implements Parcelable, CoreHealthCompare, CoreListItem {

	private long   account_id;
	private long   id;
	private String name;
	private String app_name;
	private long   app_id;
	private double end_user_response_time;
	private double app_response_time;
	private long   call_count;
	private long   end_user_call_count;
	private String app_server_apdex;
	private String end_user_apdex;
	private int    traffic_light;
	private boolean has_end_user_transaction;
	private boolean supports_alerting;

	/**
	 * Not part of the transaction metrics; it is set through setFavorite and still travels in the
	 * parcel as its last byte.
	 */
	private boolean isFavorite;

	/**
	 * Reads fields in exactly the order writeToParcel writes them, which differs from the
	 * declaration order (id comes before account_id); changing one side alone shifts every later
	 * read. Each boolean comes back from a byte, any nonzero value meaning true.
	 */
	protected TransactionModel(Parcel in) {
		id = in.readLong();
		account_id = in.readLong();
		name = in.readString();
		app_name = in.readString();
		app_id = in.readLong();
		end_user_response_time = in.readDouble();
		app_response_time = in.readDouble();
		call_count = in.readLong();
		end_user_call_count = in.readLong();
		app_server_apdex = in.readString();
		end_user_apdex = in.readString();
		traffic_light = in.readInt();
		has_end_user_transaction = in.readByte() != 0;
		supports_alerting = in.readByte() != 0;
		isFavorite = in.readByte() != 0;
	}

	public long getAccount_id() {
		return account_id;
	}

	public void setAccount_id(long account_id) {
		this.account_id = account_id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public int getStatus() {
		return traffic_light;
	}

	@Override
	public boolean hasData() {
		// Any positive traffic light counts as data; 0 or a negative value gives false.
		return traffic_light > 0;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public boolean isFavorite() {
		return isFavorite;
	}

	@Override
	public Double getFirstMetric() {
		// The primitive double is boxed here, so the result is never null and an unset field gives
		// 0.0.
		return app_response_time;
	}

	@Override
	public String getSecondMetric() {
    // Null and the exact string "N/A" are both shown as "N/S"; any other string, including an
    // empty one, passes through unchanged. getApp_server_apdex applies the same rule, so the raw
    // stored value only leaves the object through the parcel.
    return (app_server_apdex != null && !app_server_apdex.equals("N/A"))
        ? app_server_apdex : "N/S";
	}

	@Override
	public Object getThirdMetric() {
		return null;
	}

	@Override
	public Object getFourthMetric() {
		return null;
	}

	@Override
	public Object getFifthMetric() {
		return null;
	}

	@Override
	public String getHostName() {
		return null;
	}

	@Override
	public String getLastReportedAt() {
		return null;
	}

	@Override
	public String getHealthStatusString() {
		// Gives the number as text, e.g. a traffic light of 3 becomes "3".
		return String.valueOf(traffic_light);
	}

	public void setFavorite(boolean favorite) {
		isFavorite = favorite;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public long getApp_id() {
		return app_id;
	}

	public void setApp_id(long app_id) {
		this.app_id = app_id;
	}

	public double getEnd_user_response_time() {
		return end_user_response_time;
	}

	public void setEnd_user_response_time(double end_user_response_time) {
		this.end_user_response_time = end_user_response_time;
	}

	public double getApp_response_time() {
		return app_response_time;
	}

	public void setApp_response_time(double app_response_time) {
		this.app_response_time = app_response_time;
	}

	public long getCall_count() {
		return call_count;
	}

	public void setCall_count(long call_count) {
		this.call_count = call_count;
	}

	public long getEnd_user_call_count() {
		return end_user_call_count;
	}

	public void setEnd_user_call_count(long end_user_call_count) {
		this.end_user_call_count = end_user_call_count;
	}

	public String getApp_server_apdex() {
    return (app_server_apdex != null && !app_server_apdex.equals("N/A")) ? app_server_apdex : "N/S";
	}

	public void setApp_server_apdex(String app_server_apdex) {
		this.app_server_apdex = app_server_apdex;
	}

	public String getEnd_user_apdex() {
		return end_user_apdex;
	}

	public void setEnd_user_apdex(String end_user_apdex) {
		this.end_user_apdex = end_user_apdex;
	}

	public int getTraffic_light() {
		return traffic_light;
	}

	public void setTraffic_light(int traffic_light) {
		this.traffic_light = traffic_light;
	}

	public boolean isHas_end_user_transaction() {
		return has_end_user_transaction;
	}

	public void setHas_end_user_transaction(boolean has_end_user_transaction) {
		this.has_end_user_transaction = has_end_user_transaction;
	}

	public boolean isSupports_alerting() {
		return supports_alerting;
	}

	public void setSupports_alerting(boolean supports_alerting) {
		this.supports_alerting = supports_alerting;
	}

	@Override
	public int getHealthStatus() {
		return traffic_light;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(account_id);
		dest.writeString(name);
		dest.writeString(app_name);
		dest.writeLong(app_id);
		dest.writeDouble(end_user_response_time);
		dest.writeDouble(app_response_time);
		dest.writeLong(call_count);
		dest.writeLong(end_user_call_count);
		dest.writeString(app_server_apdex);
		dest.writeString(end_user_apdex);
		dest.writeInt(traffic_light);
		// Booleans go out as byte 1 or 0, matching the != 0 checks in the Parcel constructor.
		dest.writeByte((byte) (has_end_user_transaction ? 1 : 0));
		dest.writeByte((byte) (supports_alerting ? 1 : 0));
		dest.writeByte((byte) (isFavorite ? 1 : 0));
	}

	/**
	 * Android reads this static field to rebuild instances; the creator class is package-private,
	 * so this field is its only access point outside the package.
	 */
	public static final Creator<TransactionModel>CREATOR=new TransactionModelCreator();

}
