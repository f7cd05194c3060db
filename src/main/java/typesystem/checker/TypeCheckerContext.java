/*
 * Interface extending TypeCheckerProvider that exposes the TypeCheckerInstances singleton as
 * INSTANCE.
 */
package typesystem.checker;

public interface TypeCheckerContext extends TypeCheckerProvider {
    public static final TypeCheckerInstances INSTANCE = TypeCheckerInstances.INSTANCE;
}
