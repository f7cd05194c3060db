/*
 * Immutable holder that carries a single descriptor reference, set once when it is constructed.
 */
package app.builtins;

public final class ContextHolder {
    public final kotlin.reflect.jvm.internal.impl.descriptors.impl.c_2 descriptor;

    public ContextHolder(kotlin.reflect.jvm.internal.impl.descriptors.impl.c_2 descriptor) {
        this.descriptor = descriptor;
    }
}
