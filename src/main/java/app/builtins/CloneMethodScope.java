/*
 * Member scope that contributes exactly one declared function: a public, open clone with no source
 * element, built in the overridden h from CLONE_NAME and the inherited b.
 */
package app.builtins;

import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor$Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import app.compose2.StorageManager;
import app.scope.DescriptorFactory;
import app.scope.SourceElements;

import descriptorimpl.ClassDescriptor;
import descriptorimpl.ReceiverParameter;
import descriptorimpl.SimpleFunctionDescriptor;

import names.Name;

public final class CloneMethodScope extends kotlin.reflect.jvm.internal.impl.resolve.scopes.a_2 {
    public static final Name CLONE_NAME;

    static {
        Name identifier = Name.identifier("clone");
        CLONE_NAME = identifier;
    }

    public CloneMethodScope(StorageManager storageManager, ClassDescriptor classDescriptor) {
        super(storageManager, classDescriptor);
    }

    @Override
    public final List h() {
        // Each call builds a new descriptor, so repeated calls return distinct but equivalent
        // functions.
        SimpleFunctionDescriptor cloneFunction = SimpleFunctionDescriptor.create(b, CLONE_NAME, CallableMemberDescriptor$Kind.DECLARATION, SourceElements.NO_SOURCE);
        ReceiverParameter dispatchReceiver = b.getReceiverParameter();
        EmptyList list = EmptyList.INSTANCE;
        // The dispatch receiver comes from b's receiver parameter; the first argument is null and
        // the three list arguments are the same empty list.
        cloneFunction.initialize(null, dispatchReceiver, list, list, list,
                kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.e(b).e(), Modality.OPEN, DescriptorFactory.PUBLIC);
        // singletonList is immutable, so callers cannot add members to the returned scope
        // contents.
        return Collections.singletonList(cloneFunction);
    }
}
