/*
 * Adapts one of three backing objects, chosen by the constructor, to the visitor,
 * declaration-context and annotated interfaces. The host constructor serves the context getters,
 * which read fields of that host and for several pass the value through a DrawingHost check first.
 * The annotation constructor serves getAnnotations. The no-argument constructor starts an empty
 * string list that visit fills and visitEnd hands as an array to the subclass's handleStrings.
 * Every accessor casts the shared delegate to the type it expects, so calling a getter meant for
 * another constructor fails with ClassCastException.
 */
package app.metadata;

import app.visitors.LoadingScreens;
import app.visitors.MetadataVisitor;

import app.util.ArrayUtils;

import app.analytics3.BundleInfo;
import app.analytics3.LayoutState;
import app.analytics3.ConfigHolder;
import app.analytics3.SessionHandle;
import app.analytics3.ResourceHolder;
import app.analytics3.DeclarationContext;
import app.analytics3.DrawingHost;

import app.annotations.Annotated;
import app.annotations.AnnotationCollection;

import app.types.ClassId;

import app.names.ClassNameInfo;
import app.names.Name;

import app.limits.LimiterConfig;

import app.mappings.TypeMappings;

import android.content.Context;

import java.util.ArrayList;

public abstract class AbstractMetadataHolder implements MetadataVisitor, DeclarationContext, Annotated {

    /**
     * Use this constructor when the context getters such as getSessionHandle or getContext will be
     * called; the visitor and annotation methods would then fail their casts.
     */
    public AbstractMetadataHolder(DrawingHost drawingHost) {
        ArrayUtils.requireNonNull(drawingHost);
        this.delegate = drawingHost;
    }

    /**
     * Receives, when visitEnd runs, every String passed to visit, in arrival order with duplicates
     * kept; it gets an empty array when none arrived.
     */
    public abstract void handleStrings(String[] strings);

    public ConfigHolder getConfigHolder() {
        // Returned straight from the host with no check, unlike the session, bundle, resource and
        // layout getters.
        return ((DrawingHost)delegate).configHolder;
    }

    // Holds the host, the annotations or the collected strings, depending on the constructor used.
    public final Object delegate;

    /**
     * Null is rejected through throwNotNullException(0) with an IllegalArgumentException, so this
     * constructor never stores null.
     */
    public AbstractMetadataHolder(AnnotationCollection annotations) {
        if (annotations == null) {
            throwNotNullException(0);
            // Not reached, because throwNotNullException throws on every path.
            throw null;
        }
        this.delegate = annotations;
    }

    /**
     * Any errorKind other than 1 describes a null constructor argument and throws
     * IllegalArgumentException with three format values; 1 describes a null return from
     * getAnnotations and throws IllegalStateException with two. For example, errorKind 0 fills
     * 'annotations', the class path and '<init>' into the three %s slots.
     */
    public static void throwNotNullException(int errorKind) {
        String message = errorKind != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[errorKind != 1 ? 3 : 2];
        if (errorKind != 1) {
            args[0] = "annotations";
        } else {
            args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (errorKind != 1) {
            args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            args[1] = "getAnnotations";
        }
        // Only the argument message has a third placeholder, so the two-element array used for
        // kind 1 has no third slot to fill.
        if (errorKind != 1) {
            args[2] = "<init>";
        }
        String formattedMessage = String.format(message, args);
        throw errorKind != 1 ? new IllegalArgumentException(formattedMessage) : new IllegalStateException(formattedMessage);
    }

    /**
     * Starts the string-collecting mode used by visit and visitEnd; visitEnd does not clear the
     * list, so a second call passes the earlier strings again.
     */
    public AbstractMetadataHolder() {
        delegate = new ArrayList<String>();
    }

    public SessionHandle getSessionHandle() {
        SessionHandle sessionHandle = ((DrawingHost) delegate).sessionHandle;
        DrawingHost.checkComponent(sessionHandle);
        return sessionHandle;
    }

    public BundleInfo getBundleInfo() {
        BundleInfo bundleInfo = ((DrawingHost) delegate).bundleInfo;
        DrawingHost.checkComponent(bundleInfo);
        return bundleInfo;
    }

    /**
     * Fetches the resource holder through the same check as getResourceHolder, then forwards the
     * verifyState call to it.
     */
    public void verifyState() {
        ResourceHolder resourceHolder = ((DrawingHost) delegate).resourceHolder;
        DrawingHost.checkService(resourceHolder);
        resourceHolder.verifyState();
    }

    @Override
    public void visitClassId(ClassId classId) {}

    @Override
    public void visit(Object value) {
        // Non-String values, including null, fail the instanceof test and are dropped without
        // error.
        if (value instanceof String) {
            ((ArrayList<String>) delegate).add((String) value);
        }
    }

    @Override
    public ResourceHolder getResourceHolder() {
        ResourceHolder resourceHolder = ((DrawingHost) delegate).resourceHolder;
        DrawingHost.checkService(resourceHolder);
        return resourceHolder;
    }

    @Override
    public Context getContext() {
        return ((DrawingHost) delegate).context;
    }

    @Override
    public LimiterConfig getLimiterConfig() {
        return ((DrawingHost) delegate).limiterConfig;
    }

    @Override
    public AnnotationCollection getAnnotations() {
        // The cast runs before the null test, so an instance built with another delegate type
        // throws ClassCastException here rather than IllegalStateException.
        AnnotationCollection annotations = (AnnotationCollection) delegate;
        if (annotations == null) {
            throwNotNullException(1);
            throw null;
        }
        return annotations;
    }

    @Override
    public void visitEntry(ClassNameInfo classNameInfo, Name name) {}

    @Override
    public void visitEnd() {
        // Passing a zero-length array lets toArray allocate a String array of exactly the list's
        // size; three collected strings give a length-3 array.
        handleStrings(((ArrayList<String>) delegate).toArray(new String[0]));
    }

    @Override
    public LayoutState getLayoutState() {
        LayoutState layoutState = ((DrawingHost) delegate).layoutState;
        DrawingHost.checkService(layoutState);
        return layoutState;
    }

    @Override
    public TypeMappings getTypeMappings() {
        return ((DrawingHost) delegate).typeMappings;
    }

    @Override
    public LoadingScreens visitNested(ClassNameInfo classNameInfo) {
        return null;
    }

}
