package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Loop steps of the Parcelable readers: read one element with its creator, add it to the list and
 * return the next index.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Reads one element with creator, adds it to list and returns index + step. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int readInto(Parcelable.Creator creator, Parcel parcel, List list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        return index + step;
    }

    /** The same step under the name other readers call. */
    @SuppressWarnings({"rawtypes"})
    public static int addFromParcel(Parcelable.Creator creator, Parcel parcel, List list, int index, int step) {
        return readInto(creator, parcel, list, index, step);
    }

    /** Writes the presence flag and the size of list, and returns its iterator for the items. */
    @SuppressWarnings({"rawtypes"})
    public static java.util.Iterator writeListStart(Parcel parcel, int flag, List list) {
        parcel.writeInt(flag);
        parcel.writeInt(list.size());
        return list.iterator();
    }
}
