/*
 * Single-method contract for objects that expose a title string.
 */
package ui.theme;

public interface TitleProvider {
    String getTitle();
}
