package app.builtins;

import app.scope.ClassDeclaration;

import builtintypes.BuiltIns;

import names.ActionKey;
import names.ClassId;

public final class ClassDescriptorLookup {
    /**
     * Returns null when ClassIdMapping has no entry for the name. Otherwise the module does the
     * lookup.
     */
    public static ClassDeclaration findClassDescriptor(ActionKey className, BuiltIns module) {
        // Reading a static field makes sure the mapping is initialized before the lookup
        String namePrefix = ClassIdMapping.NAME_PREFIX;
        ClassId classId = (ClassId) ClassIdMapping.classIds.get(className.getKey());
        if (classId != null) {
            return module.findClass(classId.getClassId());
        }
        return null;
    }
}
