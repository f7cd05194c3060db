/*
 * Builds a space-separated name/version description: the set given to the constructor is formatted
 * once into description, and describeLibraries appends whatever the registry holds at call time,
 * reading it through copies taken under the set's lock.
 */
package library.versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibrarySummary {
    public final String description;
    public final LibraryVersionRegistry libraries;

    public LibrarySummary(Set<LibraryVersion> libraries, LibraryVersionRegistry collection) {
        description = formatLibraries(libraries);
        this.libraries = collection;
    }

    /**
     * Joins entries as name/version with single spaces and no trailing space, in the set's
     * iteration order, e.g. a/1 and b/2 give "a/1 b/2"; an empty set gives an empty string.
     */
    public static String formatLibraries(Set<LibraryVersion> libraries) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraries.iterator();

        while (iterator.hasNext()) {
            LibraryVersion lib = iterator.next();
            builder.append(lib.libraryName).append('/').append(lib.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    public final String describeLibraries() {
        LibraryVersionRegistry registry = this.libraries;
        Set<LibraryVersion> set;
        // Copies the registry set into an unmodifiable snapshot while holding the set's own lock.
        synchronized ((HashSet) registry.versions) {
            set = Collections.unmodifiableSet(new HashSet<LibraryVersion>((HashSet) registry.versions));
        }
        if (set.isEmpty()) {
            return description;
        } else {
            StringBuilder builder = new StringBuilder().append(description).append(' ');
            // The appended text comes from this second copy, so registry changes made after the
            // first emptiness check show up here.
            synchronized ((HashSet) registry.versions) {
                set = Collections.unmodifiableSet(new HashSet<LibraryVersion>((HashSet) registry.versions));
            }
            return builder.append(formatLibraries(set)).toString();
        }
    }
}
