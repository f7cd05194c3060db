/*
 * Immutable SnackBarState holding two flags, success and isNotifyAll, with value equality. equals,
 * hashCode and toString all use just these two fields, so two instances with matching flags
 * compare equal and hash alike.
 */
package app.device.model;

public final class NotifyDevice implements SnackBarState {

    public final boolean success;
    public final boolean isNotifyAll;

    public NotifyDevice(boolean success, boolean isNotifyAll) {
        this.success = success;
        this.isNotifyAll = isNotifyAll;
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("NotifyDevice(success=");
        builder.append(this.success);
        builder.append(", isNotifyAll=");
        builder.append(this.isNotifyAll);
        builder.append(')');
        return builder.toString();
    }

    public int hashCode() {
        int result = Boolean.hashCode(this.success);
        // Combines the two flag hashes with multiplier 31. Boolean.hashCode gives 1231 for true
        // and 1237 for false, so (true, false) hashes to 1231*31+1237 = 39398.
        result = result * 31 + Boolean.hashCode(this.isNotifyAll);
        return result;
    }

    public boolean equals(Object other) {
        // The same reference returns true at once; any other object needs both flags to match.
        if (this != other) {
            if (other instanceof NotifyDevice) {
                final NotifyDevice that = (NotifyDevice)other;
                if (this.success == that.success && this.isNotifyAll == that.isNotifyAll) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
