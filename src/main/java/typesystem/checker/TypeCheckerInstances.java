/*
 * Holds the shared default TypeCheckerImpl and this class's singleton.
 */
package typesystem.checker;

public final class TypeCheckerInstances {
    public static final TypeCheckerImpl DEFAULT_CHECKER = new TypeCheckerImpl();
    public static final TypeCheckerInstances INSTANCE = new TypeCheckerInstances();
}
