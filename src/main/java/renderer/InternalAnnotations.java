/*
 * Holds a fixed set of two annotation keys under kotlin.internal.
 */
package renderer;

import java.util.Set;

import names.ActionKey;

public abstract class InternalAnnotations {
    public static final Set INTERNAL_ANNOTATIONS = kotlin.collections.a_2.n0(new ActionKey[]{new ActionKey("kotlin.internal.NoInfer"), new ActionKey("kotlin.internal.Exact")});
}
