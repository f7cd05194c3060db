package app.function;

import Unit.FunctionReference;

/**
 * Callback of four arguments; the arguments and the result are untyped Object.
 */
public interface Function4 extends FunctionReference {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
