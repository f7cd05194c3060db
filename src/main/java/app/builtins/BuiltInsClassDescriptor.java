/*
 * Package fragment descriptor for a class name under a containing declaration. Its member scope is
 * always the shared EmptyScope, so lookups through it find nothing.
 */
package app.builtins;

import app.descriptors.EmptyScope;
import app.descriptors.MemberScope;

import app.scope.ContainingDeclaration;

import descriptorimpl.PackageFragmentDescriptorBase;

import names.ActionKey;

public final class BuiltInsClassDescriptor extends PackageFragmentDescriptorBase {
    public BuiltInsClassDescriptor(ContainingDeclaration kotlinDeclaration, ActionKey className) {
        super(kotlinDeclaration, className);
    }

    @Override
    public final MemberScope getMemberScope() {
        return EmptyScope.instance;
    }
}
