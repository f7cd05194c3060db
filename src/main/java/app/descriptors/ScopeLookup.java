/*
 * Minimal lookup contract: list descriptors matching a kind filter and a function argument, or
 * find one classifier by name.
 */
package app.descriptors;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public interface ScopeLookup {
    Collection getContributedDescriptors(DescriptorKindFilter2 descriptorKindFilter2, Function1 function1);

    pa.g getContributedClassifier(Ma.f_2 name, NoLookupLocation noLookupLocation);
}
