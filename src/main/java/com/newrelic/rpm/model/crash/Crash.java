/*
 * Holds one crash group as a plain Java bean and lets Android carry it between components by
 * flattening it into a Parcel. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order, because a Parcel stores no field names. CrashCreator, exposed as
 * CREATOR, calls that constructor. Nested CrashOccurrence and CrashedFrame values travel through
 * Parcel.writeValue and readValue. Equality and hashing depend only on fingerprint, so two records
 * with the same fingerprint count as one.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Crash implements Parcelable {
    /**
     * Ids, times and counts are all long and are parcelled with writeLong, one after another in
     * the order writeToParcel lists them.
     */
    private long id;
    private long account_id;
    private long real_agent_id;
    /**
     * May be null; the flag byte written before it keeps null apart from an empty list across a
     * parcel round trip.
     */
    private List<Long> occurrence_ids;
    private long first_seen;
    private long last_seen;
    private String platform;
    private String build_uuid;
    private String exception_name;
    private String fingerprint;
    /**
     * Not part of equals or hashCode, which look only at fingerprint.
     */
    private String short_fingerprint;
    private CrashOccurrence latest_occurrence;
    private CrashedFrame crashed_frame;
    /**
     * Counts keyed by string; both breakdown maps are parcelled whole through writeValue and come
     * back through readValue as raw HashMap casts.
     */
    private HashMap<String, Long> os_breakdown;
    private HashMap<String, Long> device_breakdown;
    private long affected_user_count;
    private boolean open;
    private long total_occurrences;

    public String getShort_fingerprint() {
        return short_fingerprint;
    }

    public void setShort_fingerprint(String short_fingerprint) {
        this.short_fingerprint = short_fingerprint;
    }

    /**
     * Leaves every field at its default of zero, false or null, including fingerprint, which
     * equals and hashCode dereference.
     */
    public Crash() {
        super();
    }

    /**
     * Shallow copy: the occurrence list, both maps, latest_occurrence and crashed_frame are the
     * same objects as in c, so changing their contents through one Crash shows in the other; c
     * must not be null.
     */
    public Crash(Crash c) {
        this.id = c.getId();
        this.account_id = c.getAccount_id();
        this.real_agent_id = c.getReal_agent_id();
        this.occurrence_ids = c.getOccurrence_ids();
        this.first_seen = c.getFirst_seen();
        this.last_seen = c.getLast_seen();
        this.platform = c.getPlatform();
        this.build_uuid = c.getBuild_uuid();
        this.exception_name = c.getException_name();
        this.fingerprint = c.getFingerprint();
        this.latest_occurrence = c.getLatest_occurrence();
        this.crashed_frame = c.getCrashed_frame();
        this.os_breakdown = c.getOs_breakdown();
        this.device_breakdown = c.getDevice_breakdown();
        this.affected_user_count = c.getAffected_user_count();
        this.open = c.isOpen();
        this.total_occurrences = c.getTotal_occurrences();
        this.short_fingerprint = c.getShort_fingerprint();
    }

    /**
     * Rebuilds a Crash in exactly the order writeToParcel used; adding or moving a field means
     * changing both methods in step, or every later value is read from the wrong position.
     */
    protected Crash(Parcel in) {
        id = in.readLong();
        account_id = in.readLong();
        real_agent_id = in.readLong();
        // A 0x01 flag means a list follows and is read into a fresh ArrayList; any other byte
        // leaves occurrence_ids null, so a null list stays null instead of becoming empty.
        if (in.readByte() == 0x01) {
            occurrence_ids = new ArrayList<Long>();
            in.readList(occurrence_ids, Long.class.getClassLoader());
        } else {
            occurrence_ids = null;
        }
        first_seen = in.readLong();
        last_seen = in.readLong();
        platform = in.readString();
        build_uuid = in.readString();
        exception_name = in.readString();
        fingerprint = in.readString();
        // readValue reads the type tag that writeValue wrote and may return null; the class loader
        // lets it find the nested class's CREATOR.
        latest_occurrence = (CrashOccurrence) in.readValue(CrashOccurrence.class.getClassLoader());
        crashed_frame = (CrashedFrame) in.readValue(CrashedFrame.class.getClassLoader());
        os_breakdown = (HashMap) in.readValue(HashMap.class.getClassLoader());
        device_breakdown = (HashMap) in.readValue(HashMap.class.getClassLoader());
        affected_user_count = in.readLong();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        open = in.readByte() != 0;
        total_occurrences = in.readLong();
        short_fingerprint = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public long getReal_agent_id() {
        return real_agent_id;
    }

    public void setReal_agent_id(long real_agent_id) {
        this.real_agent_id = real_agent_id;
    }

    public List<Long> getOccurrence_ids() {
        return occurrence_ids;
    }

    public void setOccurrence_ids(List<Long> occurrence_ids) {
        this.occurrence_ids = occurrence_ids;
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

    public CrashOccurrence getLatest_occurrence() {
        return latest_occurrence;
    }

    public void setLatest_occurrence(CrashOccurrence latest_occurrence) {
        this.latest_occurrence = latest_occurrence;
    }

    public CrashedFrame getCrashed_frame() {
        return crashed_frame;
    }

    public void setCrashed_frame(CrashedFrame crashed_frame) {
        this.crashed_frame = crashed_frame;
    }

    public HashMap<String, Long> getOs_breakdown() {
        return os_breakdown;
    }

    public void setOs_breakdown(HashMap<String, Long> os_breakdown) {
        this.os_breakdown = os_breakdown;
    }

    public HashMap<String, Long> getDevice_breakdown() {
        return device_breakdown;
    }

    public void setDevice_breakdown(HashMap<String, Long> device_breakdown) {
        this.device_breakdown = device_breakdown;
    }

    public long getAffected_user_count() {
        return affected_user_count;
    }

    public void setAffected_user_count(long affected_user_count) {
        this.affected_user_count = affected_user_count;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public long getTotal_occurrences() {
        return total_occurrences;
    }

    public void setTotal_occurrences(long total_occurrences) {
        this.total_occurrences = total_occurrences;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout: three longs, the list flag, two longs, four strings, four tagged
     * values, a long, the open byte, a long and finally short_fingerprint.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(account_id);
        dest.writeLong(real_agent_id);
        // For example occurrence_ids = [5, 9] writes 0x01 and then the two-element list, while
        // null writes only 0x00 and nothing else.
        if (occurrence_ids == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(occurrence_ids);
        }
        dest.writeLong(first_seen);
        dest.writeLong(last_seen);
        dest.writeString(platform);
        dest.writeString(build_uuid);
        dest.writeString(exception_name);
        dest.writeString(fingerprint);
        dest.writeValue(latest_occurrence);
        dest.writeValue(crashed_frame);
        dest.writeValue(os_breakdown);
        dest.writeValue(device_breakdown);
        dest.writeLong(affected_user_count);
        dest.writeByte((byte) (open ? 0x01 : 0x00));
        dest.writeLong(total_occurrences);
        dest.writeString(short_fingerprint);
    }

    /**
     * Android looks up this public static field by name whenever it rebuilds a Crash from a
     * Parcel.
     */
    public static final Parcelable.Creator<Crash> CREATOR = new CrashCreator();

    /**
     * Prints every field, with short_fingerprint under the label "short fingerprint"; nested
     * objects and collections print through their own toString.
     */
    @Override
    public String toString() {
        return "Crash{" +
                "id=" + id +
                ", account_id=" + account_id +
                ", real_agent_id=" + real_agent_id +
                ", occurrence_ids=" + occurrence_ids +
                ", first_seen=" + first_seen +
                ", last_seen=" + last_seen +
                ", platform='" + platform + '\'' +
                ", build_uuid='" + build_uuid + '\'' +
                ", exception_name='" + exception_name + '\'' +
                ", fingerprint='" + fingerprint + '\'' +
                ", latest_occurrence=" + latest_occurrence +
                ", crashed_frame=" + crashed_frame +
                ", os_breakdown=" + os_breakdown +
                ", device_breakdown=" + device_breakdown +
                ", affected_user_count=" + affected_user_count +
                ", open=" + open +
                ", total_occurrences=" + total_occurrences +
                ", short fingerprint=" + short_fingerprint +
                '}';
    }

    /**
     * Two crashes are equal whenever their fingerprints match, whatever their ids or counts:
     * records with ids 1 and 2 and the same fingerprint are equal, and a HashSet keeps only one.
     * This object's fingerprint must be non-null, or the call throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Crash)) return false;
        Crash crash = (Crash) o;
        return fingerprint.equals(crash.fingerprint);
    }

    /**
     * Hashes on fingerprint alone so it stays consistent with equals; a null fingerprint throws
     * NullPointerException.
     */
    @Override
    public int hashCode() {
        return fingerprint.hashCode();
    }
}
