package app.function;

import Unit.FunctionReference;

/**
 * Callback of eight arguments; the arguments and the result are untyped Object.
 */
public interface Function8 extends FunctionReference {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8);
}
