/*
 * A general drawer entry with a tag string, a colour id and a string resource id. Its parcel
 * layout matches Category's: the parent's fields, then colorId, then stringResId.
 */
package com.newrelic.rpm.model.nav;

import android.os.Parcel;

public class Item extends DrawerItem {
    public int colorId;
    public int stringResId;

    public Item(String title, String tagString, int type, int colorId, int stringResId){
        super(title, tagString, type);
        this.colorId = colorId;
        this.stringResId = stringResId;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel must run first, to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.colorId);
        dest.writeInt(this.stringResId);
    }

    protected Item(Parcel in) {
        super(in);
        this.colorId = in.readInt();
        this.stringResId = in.readInt();
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
