package app.function;

import Unit.FunctionReference;

/**
 * Callback of seven arguments; the arguments and the result are untyped Object.
 */
public interface Function7 extends FunctionReference {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);
}
