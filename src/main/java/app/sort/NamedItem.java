/*
 * Contract for items identified by a GUID string that also carry a title.
 */
package app.sort;

public interface NamedItem {
    String getGuid();

    String getTitle();
}
