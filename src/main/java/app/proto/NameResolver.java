/*
 * Maps integer indices to plain strings, qualified names and locality flags.
 */
package app.proto;

public interface NameResolver {
    String getQualifiedName(int i);

    String getString(int i);

    boolean isLocalName(int i);
}
