/*
 * Single shared instance of a second section marker subtype.
 */
package app.galvedor.section;

public final class SecondSectionMarker extends SectionBase {
    public static final SecondSectionMarker marker = new SecondSectionMarker();
}
