/*
 * Receives a class declaration's annotation list and a constants container; NONE is one shared
 * ClassLookup created when the interface initializes.
 */
package app.deserialization;

import java.util.ArrayList;

import app.scope.ClassDeclaration;
import app.scope.ConstantsContainer;

public interface AnnotationSink {
    ClassLookup NONE = new ClassLookup();

    void saveAnnotations(ClassDeclaration classDeclaration, ArrayList arrayList);

    void saveConstants(ConstantsContainer constantsContainer);
}
