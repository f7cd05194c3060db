/*
 * Single-method contract that decides whether two constructor references count as equal.
 */
package typesystem.checker;

import types.ConstructorRef;

public interface TypeEqualityChecker {
    boolean areEqual(ConstructorRef first, ConstructorRef second);
}
