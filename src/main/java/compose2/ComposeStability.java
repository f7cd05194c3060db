/*
 * Declares one public int constant, $stable, fixed at zero, and nothing else.
 */
package compose2;

public abstract class ComposeStability {
    public static final int $stable = 0;
}
