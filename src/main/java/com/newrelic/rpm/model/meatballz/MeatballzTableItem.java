/*
 * Describes one table row by function, attribute, label, key and color, plus display flags for
 * filtering, sorting, row parity and sort direction. Equality and hashing depend only on attribute
 * and key, so items that differ only in label, color or flags count as the same item in sets and
 * maps. All nine fields are parceled, transient or not, in the order the Parcel constructor
 * documents.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

public class MeatballzTableItem implements Parcelable {

    private String function;
    private String attribute;
    private String label;
    private int color;
    private String key;

    /**
     * transient only affects Java serialization; these flags are still written to and read from a
     * Parcel.
     */
    private transient boolean isFilter;
    private transient boolean isSortBy;
    private transient boolean isEven;
    private transient boolean isReverseSort;

    public MeatballzTableItem(){

    }

    /**
     * Neither argument constructor sets color, so it stays 0 until setColor is called.
     */
    public MeatballzTableItem(String function, String attribute, String label, boolean isFilter, String key, boolean isEven) {
        this.function = function;
        this.attribute = attribute;
        this.label = label;
        this.isFilter = isFilter;
        this.key = key;
        this.isEven = isEven;

        // Sorting starts off here; use the eight-argument constructor to create an item that is
        // already sorted or reverse sorted.
        this.isSortBy = false;
        this.isReverseSort = false;

    }

    /**
     * Only this constructor and the Parcel constructor can set isReverseSort, because that field
     * has no setter.
     */
    public MeatballzTableItem(String function, String attribute, String label, boolean isFilter, String key, boolean isEven, boolean isSortBy, boolean isReverseSort) {

        this.function = function;
        this.attribute = attribute;
        this.label = label;
        this.isFilter = isFilter;
        this.key = key;
        this.isSortBy = isSortBy;
        this.isEven = isEven;
        this.isReverseSort = isReverseSort;

    }

    /**
     * Read order must match writeToParcel: four strings, the filter byte, the color int, then the
     * sort, even and reverse-sort bytes. Any nonzero byte reads as true.
     */
    protected MeatballzTableItem(Parcel in) {
        function = in.readString();
        attribute = in.readString();
        label = in.readString();
        key = in.readString();
        isFilter = in.readByte() != 0;
        color = in.readInt();
        isSortBy = in.readByte() != 0;
        isEven = in.readByte() != 0;
        isReverseSort = in.readByte() != 0;
    }

    public boolean isReverseSort() {
        return isReverseSort;
    }

    public boolean isSortBy() {
        return isSortBy;
    }

    public void setSortBy(boolean sortBy) {
        isSortBy = sortBy;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean filter) {
        isFilter = filter;
    }

    public boolean isEven() {
        return isEven;
    }

    public void setEven(boolean even) {
        isEven = even;
    }

    @Override
    public int hashCode() {
        // Combines the two fields with a multiplier of 31, so hash = 31 * attribute.hashCode() +
        // key.hashCode(). Both fields must be non-null or this call throws. Because equals
        // compares the same two fields, equal items always share a hash.
        int result = attribute.hashCode();
        result = 31 * result + key.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;

        if (obj instanceof MeatballzTableItem) {

            MeatballzTableItem item = (MeatballzTableItem) obj;

            // Compares only attribute and key, matching hashCode, and this item's attribute and
            // key must be non-null. Subclass instances also pass the instanceof check.
            return attribute.equals(item.attribute) && key.equals(item.key);
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(function);
        dest.writeString(attribute);
        dest.writeString(label);
        dest.writeString(key);
        // Booleans are written as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (isFilter ? 1 : 0));
        dest.writeInt(color);
        dest.writeByte((byte) (isSortBy ? 1 : 0));
        dest.writeByte((byte) (isEven ? 1 : 0));
        dest.writeByte((byte) (isReverseSort ? 1 : 0));
    }

    public static final Creator<MeatballzTableItem> CREATOR = new Creator<MeatballzTableItem>() {
        @Override
        public MeatballzTableItem createFromParcel(Parcel in) {
            return new MeatballzTableItem(in);
        }

        @Override
        public MeatballzTableItem[] newArray(int size) {
            return new MeatballzTableItem[size];
        }
    };
}
