/*
 * Declares the type-system queries and builders a checker calls: reading the constructors,
 * arguments and variance of types, testing nullability, capture and classifier kinds, and building
 * intersections, nullability variants and bounds. TypeArgumentProjector chains getTypeOfArgument
 * and getBounds from it, and getTypeArgumentBounds hands out such a projector for a simple type.
 */
package typesystem.checker;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import params.TypeParameterModel;

import source.ProjectionSource;

import typemodel.ArgumentListModel;
import typemodel.CapturedTypeModel;
import typemodel.ConstructorModel;
import typemodel.FlexibleTypeModel;
import typemodel.SimpleTypeModel;
import typemodel.TypeModel;

import types.ArgumentProjection;
import types.BasicType;
import types.Classifier;
import types.ConstructorRef;
import types.ResolvedType;
import types.TypeDetails;
import types.TypeShape;

public interface TypeSystemContext {
    /**
     * Works on any TypeModel, while getSimpleConstructorRef takes only a SimpleTypeModel.
     */
    ConstructorRef getConstructorRef(TypeModel type);

    ArgumentListModel asArgumentList(SimpleTypeModel type);

    Classifier getClassifierOf(SimpleTypeModel type);

    ResolvedType resolve(TypeModel type);

    boolean isDenotable(ConstructorModel constructor);

    SimpleTypeModel lowerType(SimpleTypeModel type);

    boolean equalTypeConstructors(ConstructorModel first, ConstructorModel second);

    ResolvedType getProjectionType(ArgumentProjection projection);

    boolean isTypeVariable(ArgumentProjection projection);

    /**
     * Pairs with getArgumentsCount, which gives the argument count for a TypeModel.
     */
    ArgumentProjection getArgument(SimpleTypeModel type, int index);

    /**
     * Returns a BasicType for the given type with its nullability set by the flag, unlike
     * markAsDefinitelyNotNull, which returns nothing.
     */
    BasicType withNullability(SimpleTypeModel type, boolean nullable);

    TypeVariance getVariance(ArgumentProjection projection);

    boolean isMarkedNullable(SimpleTypeModel type);

    boolean isCapturedType(TypeModel type);

    /**
     * Takes a raw ArrayList of component types and returns one resolved type.
     */
    ResolvedType createIntersectionType(ArrayList components);

    boolean isParameterOf(TypeParameterModel parameter, ConstructorModel constructor);

    /**
     * Indexes into an argument list model; getListSize gives its length.
     */
    ArgumentProjection getListArgument(ArgumentListModel arguments, int index);

    TypeDetails getCapturedProjection(TypeModel type);

    boolean isError(CapturedTypeModel type);

    /**
     * TypeArgumentProjector calls this on the substitutor's result, so the input can be any
     * TypeModel.
     */
    BasicType getBounds(TypeModel type);

    boolean isProjectionCaptured(CapturedTypeModel type);

    TypeVariance getTypeParameterVariance(TypeParameterModel parameter);

    boolean isStubType(SimpleTypeModel type);

    boolean isInterfaceClass(ConstructorModel constructor);

    TypeShape getTypeConstructorOf(TypeModel type);

    /**
     * Has no return value, unlike withNullability.
     */
    void markAsDefinitelyNotNull(SimpleTypeModel type);

    boolean isDefinitelyNotNull(SimpleTypeModel type);

    boolean isIntersectionConstructor(ConstructorModel constructor);

    /**
     * Returns a raw Collection of supertypes for the constructor.
     */
    Collection getSupertypes(ConstructorModel constructor);

    boolean isNullableType(TypeModel type);

    CapturedTypeModel asCapturedType(SimpleTypeModel type);

    boolean isSameType(SimpleTypeModel first, SimpleTypeModel second);

    ConstructorRef getSimpleConstructorRef(SimpleTypeModel type);

    /**
     * Pairs with getTypeParameter, which takes the same constructor and an index.
     */
    int getParameterCount(ConstructorModel constructor);

    BasicType getDefaultType(Classifier classifier);

    BasicType getRefinedType(TypeModel type);

    Collection getPossibleTypes(SimpleTypeModel type);

    /**
     * Flexible types have separate upper and lower bound getters, whereas getBounds accepts any
     * TypeModel.
     */
    BasicType getUpperBound(FlexibleTypeModel type);

    boolean isNothing(ConstructorModel constructor);

    void registerTypeVariable(SimpleTypeModel type);

    void initializeCapture(TypeModel type);

    boolean isPrimitive(SimpleTypeModel type);

    BasicType getTypeOfArgument(TypeModel type);

    TypeParameterModel getTypeParameter(ConstructorModel constructor, int index);

    boolean isSingleClassifierType(ResolvedType type);

    ResolvedType intersectTypes(SimpleTypeModel first, SimpleTypeModel second);

    ArgumentProjection getClassifierType(ProjectionSource origin);

    /**
     * Returns a TypeArgumentProjector, which pairs a context with a substitutor.
     */
    TypeArgumentProjector getTypeArgumentBounds(SimpleTypeModel type);

    TypeModel normalize(TypeModel type);

    BasicType getLowerBound(FlexibleTypeModel type);

    boolean isProjectionNotNull(SimpleTypeModel type);

    /**
     * Returns a c_2 instance for the captured type.
     */
    kotlin.reflect.jvm.internal.impl.types.checker.c_2 newTypeChecker(CapturedTypeModel type);

    boolean isErrorType(SimpleTypeModel type);

    BasicType getApproximatedType(SimpleTypeModel type);

    boolean isInlineClass(ConstructorModel constructor);

    boolean isAnyOrNullableAny(ConstructorModel constructor);

    ResolvedType getRepresentativeType(CapturedTypeModel type);

    /**
     * Pairs with getListArgument to walk an argument list by index.
     */
    int getListSize(ArgumentListModel arguments);

    CaptureStatus getCaptureStatus(CapturedTypeModel type);

    boolean isClassTypeConstructor(ConstructorModel constructor);

    ArgumentProjection getTypeParameterArgument(TypeModel type, int index);

    /**
     * Pairs with getTypeParameterArgument, which also takes a TypeModel and an index.
     */
    int getArgumentsCount(TypeModel type);
}
