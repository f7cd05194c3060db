/*
 * Two distinct instances of one marker class, told apart by reference rather than by type.
 */
package app.galvedor.section;

public final class FirstSectionMarker extends SectionBase {
    public static final FirstSectionMarker first = new FirstSectionMarker();
    public static final FirstSectionMarker second = new FirstSectionMarker();
}
