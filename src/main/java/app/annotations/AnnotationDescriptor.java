/*
 * Describes one annotation by its ActionKey name, class type, source info and map of argument
 * values.
 */
package app.annotations;

import db.ClassDescriptor;

import java.util.Map;

import app.scope.SourceInfo;
import app.names.ActionKey;

public interface AnnotationDescriptor {

   Map getAllValueArguments();

   ActionKey getFqName();

   SourceInfo getSource();

   ClassDescriptor getType();
}
