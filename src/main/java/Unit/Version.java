/*
 * Immutable version triple whose components must each lie in 0..255; they are packed into one int
 * that alone drives equality, hashing and ordering, while toString prints the dotted form.
 */
package Unit;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version(2, 0, 21);
    public final int major;
    public final int minor;
    public final int patch;
    public final int packedValue;

    public Version(int major, final int minor, final int patch) {
        super();
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        if (major >= 0
                && major < 256
                && minor >= 0
                && minor < 256
                && patch >= 0
                && patch < 256) {
            // Each component takes one byte, e.g. 1.2.3 packs to 65536 + 512 + 3 = 66051, so
            // packed order matches component-by-component order.
            this.packedValue = (major << 16) + (minor << 8) + patch;
        } else {
            String message = "Version components are out of range: " + major + '.' + minor + '.' + patch;
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Version other = obj instanceof Version ? (Version) obj : null;

        if (other == null) {
            return false;
        } else {
            return packedValue == other.packedValue;
        }
    }

    @Override
    public final int compareTo(Object other) {
        Version version = (Version) other;

        // Packed values stay below 2^24, so the subtraction cannot overflow and its sign gives the
        // order.
        return packedValue - version.packedValue;
    }

    @Override
    public final int hashCode() {
        return packedValue;
    }

    @Override
    public final String toString() {
        return major + "." + minor + "." + patch;
    }
}
