/*
 * Holds the detailed view of one crash, including its threads, an interaction trail and device and
 * OS breakdowns, and parcels it for Android. The Parcel constructor must read fields in the exact
 * order writeToParcel writes them. CrashDetailCreator, exposed as CREATOR, calls that
 * package-private constructor. Three encodings are mixed: typed lists for the CrashThread and
 * CrashItem collections, writeParcelable for the single crashed thread, and Java serialization for
 * the interaction-trail map.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class CrashDetail implements Parcelable {
  private long id;
  private long accId;
  private long appId;
  private long first_seen;
  private long last_seen;
  private boolean open;
  private String platform;
  private String build_uuid;
  private String exception_name;
  private String fingerprint;
  private CrashThread crashed_thread;
  private List<CrashThread> threads;
  /**
   * Map from Long keys to strings; it is parcelled through Java serialization rather than through
   * Parcel's own map support.
   */
  private HashMap<Long, String> interaction_trail;
  private List<CrashItem> device_breakdown;
  private List<CrashItem> os_breakdown;
  /**
   * Both counts are int, unlike the long counts in Crash, and are parcelled with writeInt and
   * readInt.
   */
  private int count_with_threads;
  private int count;
  private long interaction_trail_timestamp;

  /**
   * Leaves every field at its default, so the lists and the map stay null until they are set.
   */
  public CrashDetail() {
  }

  /**
   * Reads fields in writeToParcel's order, and any change to one method must be mirrored in the
   * other. It is package-private so CrashDetailCreator in the same package can call it.
   */
  CrashDetail(Parcel in) {
    id = in.readLong();
    accId = in.readLong();
    appId = in.readLong();

    first_seen = in.readLong();
    last_seen = in.readLong();
    open = in.readByte() != 0;
    platform = in.readString();
    build_uuid = in.readString();
    exception_name = in.readString();
    fingerprint = in.readString();
    // readParcelable reads the class name written by writeParcelable and returns null when a null
    // thread was written.
    crashed_thread = in.readParcelable(CrashThread.class.getClassLoader());
    // Returns null when writeTypedList was given a null list, and otherwise a new ArrayList built
    // with CrashThread.CREATOR.
    threads = in.createTypedArrayList(CrashThread.CREATOR);
    // Deserializes the map that writeSerializable wrote, and a null map comes back as null.
    interaction_trail = (HashMap<Long, String>) in.readSerializable();
    device_breakdown = in.createTypedArrayList(CrashItem.CREATOR);
    os_breakdown = in.createTypedArrayList(CrashItem.CREATOR);
    count_with_threads = in.readInt();
    count = in.readInt();
    interaction_trail_timestamp = in.readLong();
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getAccId() {
    return accId;
  }

  public void setAccId(long accId) {
    this.accId = accId;
  }

  public long getAppId() {
    return appId;
  }

  public void setAppId(long appId) {
    this.appId = appId;
  }

  public long getFirst_seen() {
    return first_seen;
  }

  public void setFirst_seen(long first_seen) {
    this.first_seen = first_seen;
  }

  public long getLast_seen() {
    return last_seen;
  }

  public void setLast_seen(long last_seen) {
    this.last_seen = last_seen;
  }

  public boolean isOpen() {
    return open;
  }

  public void setOpen(boolean open) {
    this.open = open;
  }

  public String getPlatform() {
    return platform;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public String getBuild_uuid() {
    return build_uuid;
  }

  public void setBuild_uuid(String build_uuid) {
    this.build_uuid = build_uuid;
  }

  public String getException_name() {
    return exception_name;
  }

  public void setException_name(String exception_name) {
    this.exception_name = exception_name;
  }

  public String getFingerprint() {
    return fingerprint;
  }

  public void setFingerprint(String fingerprint) {
    this.fingerprint = fingerprint;
  }

  public CrashThread getCrashed_thread() {
    return crashed_thread;
  }

  public void setCrashed_thread(CrashThread crashed_thread) {
    this.crashed_thread = crashed_thread;
  }

  public List<CrashThread> getThreads() {
    return threads;
  }

  public void setThreads(List<CrashThread> threads) {
    this.threads = threads;
  }

  public HashMap<Long, String> getInteraction_trail() {
    return interaction_trail;
  }

  public void setInteraction_trail(HashMap<Long, String> interaction_trail) {
    this.interaction_trail = interaction_trail;
  }

  public List<CrashItem> getDevice_breakdown() {
    return device_breakdown;
  }

  public void setDevice_breakdown(List<CrashItem> device_breakdown) {
    this.device_breakdown = device_breakdown;
  }

  public List<CrashItem> getOs_breakdown() {
    return os_breakdown;
  }

  public void setOs_breakdown(List<CrashItem> os_breakdown) {
    this.os_breakdown = os_breakdown;
  }

  public int getCount_with_threads() {
    return count_with_threads;
  }

  public void setCount_with_threads(int count_with_threads) {
    this.count_with_threads = count_with_threads;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public long getInteraction_trail_timestamp() {
    return interaction_trail_timestamp;
  }

  public void setInteraction_trail_timestamp(long interaction_trail_timestamp) {
    this.interaction_trail_timestamp = interaction_trail_timestamp;
  }

  /**
   * Prints ids, flags, strings and collections but not first_seen or last_seen, so two details
   * that differ only in those times print the same.
   */
  @Override public String toString() {
    final StringBuffer sb = new StringBuffer("CrashDetail{");
    sb.append("id=").append(id);
    sb.append("accId=").append(accId);
    sb.append("appId=").append(appId);
    sb.append(", open=").append(open);
    sb.append(", platform='").append(platform).append('\'');
    sb.append(", build_uuid='").append(build_uuid).append('\'');
    sb.append(", exception_name='").append(exception_name).append('\'');
    sb.append(", fingerprint='").append(fingerprint).append('\'');
    sb.append(", crashed_thread=").append(crashed_thread);
    sb.append(", threads=").append(threads);
    sb.append(", interaction_trail=").append(interaction_trail);
    sb.append(", device_breakdown=").append(device_breakdown);
    sb.append(", os_breakdown=").append(os_breakdown);
    sb.append(", count_with_threads=").append(count_with_threads);
    sb.append(", count=").append(count);
    sb.append(", interaction_trail_timestamp=").append(interaction_trail_timestamp);
    sb.append('}');
    return sb.toString();
  }

  /**
   * 0 means the parcel holds no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The field order here is the wire format for this class, and the Parcel constructor reads the
   * same sequence; for example, an open detail writes byte 1 right after last_seen and before
   * platform.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeLong(accId);
    dest.writeLong(appId);
    dest.writeLong(first_seen);
    dest.writeLong(last_seen);
    dest.writeByte((byte) (open ? 1 : 0));
    dest.writeString(platform);
    dest.writeString(build_uuid);
    dest.writeString(exception_name);
    dest.writeString(fingerprint);
    // Flag 0 passes no special write flags to the nested CrashThread.
    dest.writeParcelable(crashed_thread, 0);
    // writeTypedList writes the element count, or -1 for null, and then each element without its
    // class name, which is why reading needs CrashThread.CREATOR.
    dest.writeTypedList(threads);
    dest.writeSerializable(interaction_trail);
    dest.writeTypedList(device_breakdown);
    dest.writeTypedList(os_breakdown);
    dest.writeInt(count_with_threads);
    dest.writeInt(count);
    dest.writeLong(interaction_trail_timestamp);
  }

  /**
   * Static field that Android looks up by name to recreate CrashDetail from a Parcel.
   */
  public static final Parcelable.Creator<CrashDetail> CREATOR = new CrashDetailCreator();

}
