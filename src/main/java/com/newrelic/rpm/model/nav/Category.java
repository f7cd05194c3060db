/*
 * A drawer entry for a category, carrying a colour id and a string resource id. It always uses an
 * empty tagString. Its parcel layout is DrawerItem's fields followed by the two ints.
 */
package com.newrelic.rpm.model.nav;

import android.os.Parcel;

public class Category extends DrawerItem {
    public int colorId;
    public int stringResId;

    public Category(String title, int type, int colorId, int stringResId){
        // Categories take no tag string, so the empty string is passed to the parent.
        super(title, "", type);
        this.colorId = colorId;
        this.stringResId = stringResId;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads colorId and then stringResId
        // after super(in).
        super.writeToParcel(dest, flags);
        dest.writeInt(this.colorId);
        dest.writeInt(this.stringResId);
    }

    protected Category(Parcel in) {
        super(in);
        this.colorId = in.readInt();
        this.stringResId = in.readInt();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
