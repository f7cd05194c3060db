/*
 * Holds one set of summary metrics (response time, throughput, error rate, apdex target and score,
 * and host and instance counts), used by TransactionV2Model for both its application and end-user
 * summaries. The public no-argument constructor allows building an empty object for setters to
 * fill, while the package-private Parcel constructor reads back what writeToParcel wrote, doubles
 * first and ints after, in one fixed order.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

public class V2Summary implements Parcelable {

  private double response_time;
  private double throughput;
  private double error_rate;
  private double apdex_target;
  private double apdex_score;
  private int host_count;
  private int instance_count;
  private int concurrent_instance_count;

  public V2Summary() {}

  /**
   * The parcel carries no field names, so any reordering here or in writeToParcel must be made in
   * both; a mismatch would silently put values into the wrong fields.
   */
  V2Summary(Parcel source) {
    response_time = source.readDouble();
    throughput = source.readDouble();
    error_rate = source.readDouble();
    apdex_target = source.readDouble();
    apdex_score = source.readDouble();
    host_count = source.readInt();
    instance_count = source.readInt();
    concurrent_instance_count = source.readInt();
  }

  public double getResponse_time() {
    return response_time;
  }

  public void setResponse_time(double response_time) {
    this.response_time = response_time;
  }

  public double getThroughput() {
    return throughput;
  }

  public void setThroughput(double throughput) {
    this.throughput = throughput;
  }

  public double getError_rate() {
    return error_rate;
  }

  public void setError_rate(double error_rate) {
    this.error_rate = error_rate;
  }

  public double getApdex_target() {
    return apdex_target;
  }

  public void setApdex_target(double apdex_target) {
    this.apdex_target = apdex_target;
  }

  public double getApdex_score() {
    return apdex_score;
  }

  public void setApdex_score(double apdex_score) {
    this.apdex_score = apdex_score;
  }

  public int getHost_count() {
    return host_count;
  }

  public void setHost_count(int host_count) {
    this.host_count = host_count;
  }

  public int getInstance_count() {
    return instance_count;
  }

  public void setInstance_count(int instance_count) {
    this.instance_count = instance_count;
  }

  public int getConcurrent_instance_count() {
    return concurrent_instance_count;
  }

  public void setConcurrent_instance_count(int concurrent_instance_count) {
    this.concurrent_instance_count = concurrent_instance_count;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(response_time);
    dest.writeDouble(throughput);
    dest.writeDouble(error_rate);
    dest.writeDouble(apdex_target);
    dest.writeDouble(apdex_score);
    dest.writeInt(host_count);
    dest.writeInt(instance_count);
    dest.writeInt(concurrent_instance_count);
  }

  /**
   * Android uses this field when TransactionV2Model calls readParcelable for its summaries.
   */
  public static final Parcelable.Creator<V2Summary> CREATOR = new V2SummaryCreator();
}
