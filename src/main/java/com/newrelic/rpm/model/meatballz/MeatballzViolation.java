/*
 * Holds one violation record: entity identifiers and display strings, account and condition ids, a
 * priority, a label, a start time, an incident key, a callback URL, and condition name, threshold
 * and type strings. It is parcelable, and writeToParcel and the Parcel constructor handle all
 * sixteen fields in the same order. Identity rests on entityDisplayAndId alone: equals and
 * hashCode ignore every other field, so two records with the same display-and-id string are
 * treated as one in sets and maps.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

public class MeatballzViolation implements Parcelable {

    /**
     * entityDisplayAndId is the only field used by equals and hashCode, and it must be non-null
     * before either is called.
     */
    private String entityId;
    private String entityDisplayName;
    private String entityDisplayAndId;
    private long id;
    private String accountViolationId;
    private long accountId;
    private long conditionFamilyId;
    private long conditionTermId;
    private int priority;
    private String label;
    private long startTime;
    private String incidentKey;
    private String callbackUrl;
    private String conditionName;
    private String conditionThreshold;
    private String conditionType;

    /**
     * Leaves every field null or zero; set entityDisplayAndId before hashing or comparing the
     * instance, since both depend on it.
     */
    public MeatballzViolation() {
    }

    /**
     * Reads the sixteen fields in exactly the order writeToParcel writes them, with strings, longs
     * and the int priority interleaved. The types must line up as well as the order: reading
     * priority as a long, for example, would misread every field after it. Null strings come back
     * as null.
     */
    protected MeatballzViolation(Parcel in) {
        entityId = in.readString();
        entityDisplayName = in.readString();
        entityDisplayAndId = in.readString();
        id = in.readLong();
        accountViolationId = in.readString();
        accountId = in.readLong();
        conditionFamilyId = in.readLong();
        conditionTermId = in.readLong();
        priority = in.readInt();
        label = in.readString();
        startTime = in.readLong();
        incidentKey = in.readString();
        callbackUrl = in.readString();
        conditionName = in.readString();
        conditionThreshold = in.readString();
        conditionType = in.readString();
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityDisplayName() {
        return entityDisplayName;
    }

    public void setEntityDisplayName(String entityDisplayName) {
        this.entityDisplayName = entityDisplayName;
    }

    public String getEntityDisplayAndId() {
        return entityDisplayAndId;
    }

    public void setEntityDisplayAndId(String entityDisplayAndId) {
        this.entityDisplayAndId = entityDisplayAndId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccountViolationId() {
        return accountViolationId;
    }

    public void setAccountViolationId(String accountViolationId) {
        this.accountViolationId = accountViolationId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getConditionFamilyId() {
        return conditionFamilyId;
    }

    public void setConditionFamilyId(long conditionFamilyId) {
        this.conditionFamilyId = conditionFamilyId;
    }

    public long getConditionTermId() {
        return conditionTermId;
    }

    public void setConditionTermId(long conditionTermId) {
        this.conditionTermId = conditionTermId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getIncidentKey() {
        return incidentKey;
    }

    public void setIncidentKey(String incidentKey) {
        this.incidentKey = incidentKey;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getConditionName() {
        return conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    public String getConditionThreshold() {
        return conditionThreshold;
    }

    public void setConditionThreshold(String conditionThreshold) {
        this.conditionThreshold = conditionThreshold;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read at the same position in the
        // Parcel constructor, or the fields after it are misread.
        dest.writeString(entityId);
        dest.writeString(entityDisplayName);
        dest.writeString(entityDisplayAndId);
        dest.writeLong(id);
        dest.writeString(accountViolationId);
        dest.writeLong(accountId);
        dest.writeLong(conditionFamilyId);
        dest.writeLong(conditionTermId);
        dest.writeInt(priority);
        dest.writeString(label);
        dest.writeLong(startTime);
        dest.writeString(incidentKey);
        dest.writeString(callbackUrl);
        dest.writeString(conditionName);
        dest.writeString(conditionThreshold);
        dest.writeString(conditionType);
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<MeatballzViolation> CREATOR = new Creator<MeatballzViolation>() {
        @Override
        public MeatballzViolation createFromParcel(Parcel in) {
            return new MeatballzViolation(in);
        }

        @Override
        public MeatballzViolation[] newArray(int size) {
            return new MeatballzViolation[size];
        }
    };

    /**
     * Hashes only entityDisplayAndId, which keeps it consistent with equals; a null value throws
     * NullPointerException here.
     */
    @Override
    public int hashCode(){
        return entityDisplayAndId.hashCode();
    }

    /**
     * Two violations are equal when their entityDisplayAndId strings match, whatever their id,
     * account, priority or start time; for example, two records with the same string but ids 1 and
     * 2 are equal. The instanceof check also accepts subclasses.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;

        if (obj instanceof MeatballzViolation) {

            MeatballzViolation item = (MeatballzViolation) obj;

            return entityDisplayAndId.equals(item.entityDisplayAndId);
        }

        return false;
    }
}
