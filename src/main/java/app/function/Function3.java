package app.function;

import Unit.FunctionReference;

/**
 * Callback of three arguments; the arguments and the result are untyped Object.
 */
public interface Function3 extends FunctionReference {
    Object invoke(Object obj, Object obj2, Object obj3);
}
