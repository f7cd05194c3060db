/*
 * Adds a string resource id and an alert count to a drawer entry. The subclass fields are
 * parcelled after the fields DrawerItem writes.
 */
package com.newrelic.rpm.model.nav;

import android.os.Parcel;

public class AlertItem extends DrawerItem {
    public int stringResId;
    public int alertCount;


    public AlertItem(String title, String tagString, int type, int stringResId, int alertCount){
        super(title, tagString, type);
        this.stringResId = stringResId;
        this.alertCount = alertCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields must go first, because the Parcel constructor calls super(in) before
        // reading stringResId and alertCount. Both ints follow in this same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.stringResId);
        dest.writeInt(this.alertCount);
    }

    protected AlertItem(Parcel in) {
        super(in);
        this.stringResId = in.readInt();
        this.alertCount = in.readInt();
    }

    public static final Creator<AlertItem> CREATOR = new Creator<AlertItem>() {
        @Override
        public AlertItem createFromParcel(Parcel source) {
            return new AlertItem(source);
        }

        @Override
        public AlertItem[] newArray(int size) {
            return new AlertItem[size];
        }
    };
}
