/*
 * Holds a transaction with its application and end-user summaries and maps them onto the generic
 * list-item and health-comparison methods. Status comes from an explicitly set integer, or, while
 * that integer still holds the -2 default, from converting the health_status string through
 * NRUtils. The summaries and links are nested Parcelables written and read in one fixed order, and
 * CREATOR rebuilds instances through TransactionV2ModelCreator. Equality and hashing use only id,
 * so two objects with the same id but different metrics are equal.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.NRUtils;

public class TransactionV2Model implements Parcelable, CoreHealthCompare, CoreListItem {

  private long id;
  private String name;
  private String transaction_name;
  private String health_status;
  private V2Summary application_summary;
  private V2Summary end_user_summary;
  private Link links;
  private String last_reported_at;
  private boolean reporting;
  /**
   * getStatus and getHealthStatus test for -2; any other value is returned directly and
   * health_status is then ignored.
   */
  private int intStatus = -2; //dont change this, this is setting the default value for status.

  public TransactionV2Model() {
  }

  /**
   * Order must mirror writeToParcel: intStatus is read before reporting and last_reported_at
   * although it is declared last. Each nested object is read with its own class's loader.
   */
  TransactionV2Model(Parcel source) {
    id = source.readLong();
    name = source.readString();
    transaction_name = source.readString();
    health_status = source.readString();
    application_summary = source.readParcelable(V2Summary.class.getClassLoader());
    end_user_summary = source.readParcelable(V2Summary.class.getClassLoader());
    links = source.readParcelable(Link.class.getClassLoader());
    intStatus = source.readInt();
    reporting = source.readByte() != 0;
    last_reported_at = source.readString();
  }

  public boolean isReporting() {
    return reporting;
  }

  public void setReporting(boolean reporting) {
    this.reporting = reporting;
  }

  public String getLast_reported_at() {
    return last_reported_at;
  }

  public void setLast_reported_at(String last_reported_at) {
    this.last_reported_at = last_reported_at;
  }

  public int getIntStatus() {
    return intStatus;
  }

  public void setIntStatus(int intStatus) {
    // Passing -2 switches status back to the value derived from health_status.
    this.intStatus = intStatus;
  }

  @Override public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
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
    return (intStatus == -2) ? NRUtils.getHealthStatusInt(health_status) : intStatus;
  }

  @Override
  public boolean hasData() {
    // Only the application summary counts, so a model holding just an end-user summary reports no
    // data.
    return application_summary != null;
  }

  @Override
  public boolean isHidden() {
    return false;
  }

  @Override
  public boolean isFavorite() {
    return false;
  }

  @Override
  public Object getFirstMetric() {
    // A missing summary gives zero rather than null, e.g. a null end_user_summary yields 0.0 as a
    // Double.
    return end_user_summary == null ? 0D : end_user_summary.getResponse_time();
  }

  @Override
  public Object getSecondMetric() {
    // Unlike the other metrics, the missing case is the String "0" while the present case is a
    // boxed Double, so callers must handle both types.
    return application_summary == null ? "0" : ((Double) application_summary.getResponse_time());
  }

  @Override
  public Object getThirdMetric() {
    return application_summary == null ? 0D : application_summary.getThroughput();
  }

  @Override
  public Object getFourthMetric() {
    return application_summary == null ? 0D : application_summary.getError_rate();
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
    return last_reported_at;
  }

  @Override
  public String getHealthStatusString() {
    return health_status;
  }

  @Override
  public int getHealthStatus() {
    // Same rule as getStatus, so the two always return the same number.
    return (intStatus == -2) ? NRUtils.getHealthStatusInt(health_status) : intStatus;
  }

  public String getTransaction_name() {
    return transaction_name;
  }

  public void setTransaction_name(String transaction_name) {
    this.transaction_name = transaction_name;
  }

  public String getHealth_status() {
    return health_status;
  }

  public void setHealth_status(String health_status) {
    this.health_status = health_status;
  }

  public V2Summary getApplication_summary() {
    return application_summary;
  }

  public void setApplication_summary(V2Summary application_summary) {
    this.application_summary = application_summary;
  }

  public V2Summary getEnd_user_summary() {
    return end_user_summary;
  }

  public void setEnd_user_summary(V2Summary end_user_summary) {
    this.end_user_summary = end_user_summary;
  }

  public Link getLinks() {
    return links;
  }

  public void setLinks(Link links) {
    this.links = links;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TransactionV2Model)) return false;

    TransactionV2Model that = (TransactionV2Model) o;

    return id == that.id;
  }

  @Override
  public int hashCode() {
    // Folds the upper 32 bits into the lower ones before the int cast, e.g. id 0x100000005 gives 5
    // ^ 1 = 4; equal ids therefore always hash alike, as equals requires.
    return (int) (id ^ (id >>> 32));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(name);
    dest.writeString(transaction_name);
    dest.writeString(health_status);
    // The nested objects are written at these fixed positions with flags 0; the readParcelable
    // calls in the constructor depend on the same positions.
    dest.writeParcelable(application_summary, 0);
    dest.writeParcelable(end_user_summary, 0);
    dest.writeParcelable(links, 0);
    dest.writeInt(intStatus);
    dest.writeByte(reporting ? (byte) 1 : (byte) 0);
    dest.writeString(last_reported_at);
  }

  public static final Parcelable.Creator<TransactionV2Model> CREATOR = new TransactionV2ModelCreator();
}
