/*
 * View state wrapping a loaded list; equality and hash code both follow the list's contents, so
 * two states holding equal lists compare equal.
 */
package app.state2;

import java.util.ArrayList;

public final class DataLoaded implements ViewState {
    public final ArrayList data;

    public DataLoaded(ArrayList arrayList) {
        this.data = arrayList;
    }

    public final boolean equals(Object obj) {
        // The identity check returns true for the same object before any list comparison is done.
        if (this != obj) {
            return (obj instanceof DataLoaded) && this.data.equals(((DataLoaded) obj).data);
        }
        return true;
    }

    public final int hashCode() {
        return this.data.hashCode();
    }

    public final String toString() {
        return "DataLoaded(data=" + this.data + ')';
    }
}
