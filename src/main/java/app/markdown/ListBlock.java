/*
 * Shared base of BulletList and OrderedList that carries the tight flag.
 */
package app.markdown;

public abstract class ListBlock extends Block {
    public boolean tight;
}
