/*
 * Base drawer entry with a title, a tag string, an int type and a free-form tag object. Subclasses
 * add fields and parcel them after the fields written here. Two entries are equal when both title
 * and type match.
 */
package com.newrelic.rpm.model.nav;

import android.os.Parcel;
import android.os.Parcelable;

public class DrawerItem implements Parcelable {
    public String title;
    public String tagString;
    public int type;
    public Object tag;

    public DrawerItem(String title, String tagString, int type) {
        this.title = title;
        this.tagString = tagString;
        this.type = type;
    }

    /**
     * Hashes only the title. This stays consistent with equals, because equal items always share a
     * title. A null title throws here and in equals, so title must be set.
     */
    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check means an instance of any subclass can equal a plain DrawerItem, or
        // another subclass, with the same title and type.
        return (o != null) &&
               (o instanceof DrawerItem) &&
               (title.equals(((DrawerItem)o).title)) &&
               (type == ((DrawerItem)o).type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.tagString);
        dest.writeInt(this.type);
        // Writing the item has a side effect: a null tag is replaced on this object with the
        // Double -1.0 before the write.
        if(tag == null) tag = -1.0;
        dest.writeSerializable(tag.getClass());
    }

    protected DrawerItem(Parcel in) {
        this.title = in.readString();
        this.tagString = in.readString();
        this.type = in.readInt();
        this.tag = in.readSerializable();
    }

    public static final Creator<DrawerItem> CREATOR = new Creator<DrawerItem>() {
        @Override
        public DrawerItem createFromParcel(Parcel source) {
            return new DrawerItem(source);
        }

        @Override
        public DrawerItem[] newArray(int size) {
            return new DrawerItem[size];
        }
    };
}
