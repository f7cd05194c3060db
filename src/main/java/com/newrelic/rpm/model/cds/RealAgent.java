/*
 * Holds an agent's id, host and language together with a selected flag. It parcels all four, so
 * agents and their selection state survive being passed through a Bundle or Intent.
 */
package com.newrelic.rpm.model.cds;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class RealAgent implements Parcelable {
    private long id;
    private String host;
    private String language;
    private boolean selected;

    public RealAgent() {
    }

    /**
     * Language stays null and selected stays false until set.
     */
    public RealAgent(long id, String host) {
        this.id = id;
        this.host = host;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected RealAgent(Parcel in) {
        this.id = in.readLong();
        this.host = in.readString();
        this.language = in.readString();
        // The flag travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, host, language, selected must match the reads in the Parcel
        // constructor exactly.
        dest.writeLong(this.id);
        dest.writeString(this.host);
        dest.writeString(this.language);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<RealAgent> CREATOR = new Creator<RealAgent>() {
        @Override
        public RealAgent createFromParcel(Parcel source) {
            return new RealAgent(source);
        }

        @Override
        public RealAgent[] newArray(int size) {
            return new RealAgent[size];
        }
    };
}
