/*
 * Renders a classifier name in one of three modes set by the constructor's int. Modes 0 and 1 give
 * a ClassDescriptorImpl's name to the renderer's O. Otherwise mode 0 hands p the joined fully
 * qualified name, mode 1 joins enclosing class names, and other modes build a dot-joined qualified
 * name.
 */
package renderer;

import app.scope.ClassDeclaration;
import app.scope.ClassDescriptorImpl;
import app.scope.Declaration;
import app.scope.DeclarationContainer;
import app.scope.TypeHolder;

import app.util.KotlinHelpers;

import holders.TypeHolderImpl;

import inlines.DescriptorNames;

import pathnames.NameSegments;

import java.util.ArrayList;

public final class ClassifierNameRenderer implements NameRenderer {
    public static final ClassifierNameRenderer SHORT_NAMES = new ClassifierNameRenderer(0);
    public static final ClassifierNameRenderer QUALIFIED_NAMES = new ClassifierNameRenderer(1);
    public static final ClassifierNameRenderer FULL_NAMES = new ClassifierNameRenderer(2);
    public final int mode;

    public ClassifierNameRenderer(int i) {
        this.mode = i;
    }

    /**
     * Recurses through enclosing ClassDeclarations. Inner nested in Outer, whose container is
     * neither a class nor a type holder, first gives Outer with no prefix and then Outer.Inner. A
     * ClassDescriptorImpl always returns just its escaped name.
     */
    public static String buildQualifiedName(Declaration descriptor) {
        DeclarationContainer container;
        String type;
        String strEscapeName = KotlinHelpers.escapeName(descriptor.getName());
        if (!(descriptor instanceof ClassDescriptorImpl)) {
            container = descriptor.getContainingDeclaration();
            if (container instanceof ClassDeclaration) {
                type = buildQualifiedName((Declaration) container);
            } else if (container instanceof TypeHolder) {
                type = KotlinHelpers.joinNames(((TypeHolderImpl) ((TypeHolder) container)).owner.getFqName().pathSegments());
            } else {
                type = null;
            }
            // A null or empty prefix leaves the escaped name on its own.
            strEscapeName = (type == null || type.equals("")) ? strEscapeName : type.concat(".").concat(strEscapeName);
        }
        return strEscapeName;
    }

    @Override
    public final String render(Declaration classifier, kotlin.reflect.jvm.internal.impl.renderer.b renderer) {
        ArrayList arrayList;
        switch (this.mode) {
            case 0:
                if (classifier instanceof ClassDescriptorImpl) {
                    return renderer.O(((ClassDescriptorImpl) classifier).getName(), false);
                }
                return renderer.p(KotlinHelpers.joinNames(DescriptorNames.getFqName(classifier).pathSegments()));
            case 1:
                if (classifier instanceof ClassDescriptorImpl) {
                    return renderer.O(((ClassDescriptorImpl) classifier).getName(), false);
                }
                DeclarationContainer container = classifier;
                arrayList = new ArrayList();
                // Collects names from the classifier outward until the container is not a
                // ClassDeclaration, so for Inner inside Outer the list becomes [Inner, Outer].
                do {
                    arrayList.add(container.getName());
                    container = container.getContainingDeclaration();
                } while (container instanceof ClassDeclaration);
                return KotlinHelpers.joinNames(new NameSegments(arrayList));
            // Mode 2 and any unknown mode use buildQualifiedName, which never calls the renderer.
            default:
                return buildQualifiedName(classifier);
        }
    }
}
