/*
 * Holds one log line as a timestamp string and a message, both parceled so entries can move
 * between components.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class LogEntry implements Parcelable {
    private String timestamp;
    private String message;

    public LogEntry() {
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reads timestamp before message, the order writeToParcel writes them. Swapping either side
     * alone would put each value in the other field without any error.
     */
    protected LogEntry(Parcel in) {
        this.timestamp = in.readString();
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timestamp);
        dest.writeString(this.message);
    }

    public static final Creator<LogEntry> CREATOR = new Creator<LogEntry>() {
        @Override
        public LogEntry createFromParcel(Parcel source) {
            return new LogEntry(source);
        }

        // The framework uses this to size arrays when a list of entries is unparceled.
        @Override
        public LogEntry[] newArray(int size) {
            return new LogEntry[size];
        }
    };
}
