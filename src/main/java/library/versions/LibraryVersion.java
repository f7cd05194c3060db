/*
 * Value pair of library name and version, with equality and hashing over both fields.
 */
package library.versions;

@SuppressWarnings("unused")
public final class LibraryVersion {

    public final String libraryName;

    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked; libraryName must also be non-null because equals and
        // hashCode call its methods.
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (obj instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) obj;
            String otherName = other.libraryName;
            if (libraryName.equals(otherName) && version.equals(other.version)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, so equal instances, which match on both, always hash alike.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
