/*
 * Provides one shared INSTANCE and adds no members of its own.
 */
package typesystem.checker;

import kotlin.reflect.jvm.internal.impl.types.checker.a_2;

public final class BasicTypeChecker extends a_2 {
    public static final BasicTypeChecker INSTANCE = new BasicTypeChecker();
}
