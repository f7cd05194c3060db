/*
 * Exposes checker, which createChecker sets once to TypeCheckerInstances.DEFAULT_CHECKER after
 * reading TypeCheckerContext.INSTANCE.
 */
package typesystem.checker;

public interface TypeCheckerProvider {
    public static final TypeCheckerImpl checker = createChecker();

    static TypeCheckerImpl createChecker() {
        TypeCheckerContext.INSTANCE.getClass();
        return TypeCheckerInstances.DEFAULT_CHECKER;
    }
}
