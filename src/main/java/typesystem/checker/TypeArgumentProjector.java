/*
 * Transform policy that projects a type argument: it reads the argument's type from the context,
 * hands it with INVARIANT variance to the held substitutor, and returns the context's bounds for
 * the result.
 */
package typesystem.checker;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import policy.TransformPolicy;

import typemodel.SimpleTypeModel;
import typemodel.TypeModel;

import types.CheckerState;

public final class TypeArgumentProjector extends TransformPolicy {
    public final TypeSystemContext context;
    public final kotlin.reflect.jvm.internal.impl.types.h_2 substitutor;

    public TypeArgumentProjector(TypeSystemContext typeSystemContext, kotlin.reflect.jvm.internal.impl.types.h_2 substitutor) {
        this.context = typeSystemContext;
        this.substitutor = substitutor;
    }

    @Override
    public final SimpleTypeModel projectArgument(CheckerState state, TypeModel type) {
        TypeSystemContext typeSystemContext = this.context;
        // Order matters here: getBounds is applied to what g returns, not to the raw argument
        // type.
        return typeSystemContext.getBounds(this.substitutor.g(typeSystemContext.getTypeOfArgument(type), Variance.INVARIANT));
    }
}
