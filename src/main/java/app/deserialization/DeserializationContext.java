/*
 * Bundles the services a Kotlin metadata deserializer needs into one object with final fields. The
 * constructor stores the caller's providers and fills several slots with fixed shared instances
 * whatever the arguments are. It picks the type checker and the class descriptor factories either
 * from its arguments or from defaults, according to mask bits. Its last step builds
 * typeDeserializer from the finished context.
 */
package app.deserialization;

import java.util.Collections;
import java.util.List;

import app.compose2.SearchPageConfig;
import app.elements.DefaultAnnotations;
import app.elements.GeneratedSourceProvider;
import app.elements.SourceElementFactory;
import app.extension.ExtensionProvider;
import app.layout.LayoutSpec;
import app.scope.ErrorReporter;
import app.scope.PackageFragmentProvider;

import db.DefaultClassDescriptorFactory;

import org.jetbrains.annotations.NotNull;

import typesystem.checker.TypeCheckerContext;
import typesystem.checker.TypeCheckerImpl;
import typesystem.checker.TypeCheckerInstances;

public final class DeserializationContext {
    public final Iterable additionalClassPartsProvider;
    public final PropertyAnnotationLoader contractDeserializer;
    public final kotlin.reflect.jvm.internal.impl.descriptors.b moduleDescriptor;
    @NotNull
    public final ClassLookup classLookup;
    @NotNull
    public final List classDescriptorFactories;
    @NotNull
    public final ClassLookup defaultLookup;
    @NotNull
    public final DefaultAnnotations defaultAnnotations;
    @NotNull
    public final ErrorReporter errorReporter;
    @NotNull
    public final ExtensionProvider extensionProvider;
    @NotNull
    public final GeneratedSourceProvider generatedSourceProvider;
    @NotNull
    public final ClassLookup libraryLoader;
    @NotNull
    public final kotlin.reflect.jvm.internal.impl.serialization.deserialization.b typeDeserializer;
    public final KotlinClassFinder kotlinClassFinder;
    public final AnnotationSink samConversionResolver;
    @NotNull
    public final SourceElementFactory sourceElementFactory;
    public final TypeResolver typeResolver;
    /**
     * Holds either the caller's TypeCheckerImpl or TypeCheckerInstances.DEFAULT, depending on mask
     * bit 0x10000.
     */
    public final TypeCheckerContext typeChecker;
    public final LayoutSpec versionRequirementTable;
    @NotNull
    public final PackageFragmentProvider packageFragmentProvider;
    @NotNull
    public final SearchPageConfig storageManager;
    
    // Bits of mask mark arguments left at their defaults by the caller
    public DeserializationContext(@NotNull
    SearchPageConfig storageManager, @NotNull
    PackageFragmentProvider packageFragmentProvider, @NotNull
    KotlinClassFinder kotlinClassFinder, @NotNull
    PropertyAnnotationLoader contractDeserializer, @NotNull
    ErrorReporter errorReporter, @NotNull
    AnnotationSink samConversionResolver, @NotNull
    TypeResolver typeResolver, @NotNull
    Iterable additionalClassPartsProvider, @NotNull
    kotlin.reflect.jvm.internal.impl.descriptors.b moduleDescriptor, @NotNull
    SourceElementFactory sourceElementFactory, @NotNull
    GeneratedSourceProvider generatedSourceProvider, @NotNull
    LayoutSpec versionRequirementTable,
    TypeCheckerImpl typeCheckerImpl,
    List classDescriptorFactories, int mask) {
        // classLookup, libraryLoader, extensionProvider, defaultLookup and defaultAnnotations
        // ignore the arguments and always take these shared constants.
        ClassLookup classLookup = ClassLookup.DEFAULT;
        ClassLookup libraryLoader = ClassLookup.EMPTY;
        ExtensionProvider extensionProvider = ExtensionProvider.INSTANCE;
        ClassLookup defaultLookup = DefaultLookup.INSTANCE;
        TypeCheckerImpl typeChecker;
        // Only bits 0x10000 and 0x80000 are read, so other mask bits have no effect here. With
        // 0x10000 set, the typeCheckerImpl argument is ignored even when it is non-null.
        if ((mask & 0x10000) != 0) {
            typeChecker = TypeCheckerInstances.DEFAULT;
        } else {
            typeChecker = typeCheckerImpl;
        }
        DefaultAnnotations defaultAnnotations = DefaultAnnotations.INSTANCE;
        // For example, mask 0x90000 sets both bits, giving TypeCheckerInstances.DEFAULT and a
        // one-element immutable list of DefaultClassDescriptorFactory.INSTANCE. Mask 0 stores both
        // arguments as given, with no null check.
        List factories = (mask & 0x80000) != 0
                ? Collections.singletonList(DefaultClassDescriptorFactory.INSTANCE)
                : classDescriptorFactories;
        this.storageManager = storageManager;
        this.packageFragmentProvider = packageFragmentProvider;
        this.classLookup = classLookup;
        this.kotlinClassFinder = kotlinClassFinder;
        this.contractDeserializer = contractDeserializer;
        this.errorReporter = errorReporter;
        this.libraryLoader = libraryLoader;
        this.samConversionResolver = samConversionResolver;
        this.extensionProvider = extensionProvider;
        this.typeResolver = typeResolver;
        this.additionalClassPartsProvider = additionalClassPartsProvider;
        this.moduleDescriptor = moduleDescriptor;
        this.defaultLookup = defaultLookup;
        this.sourceElementFactory = sourceElementFactory;
        this.generatedSourceProvider = generatedSourceProvider;
        this.versionRequirementTable = versionRequirementTable;
        this.typeChecker = typeChecker;
        this.defaultAnnotations = defaultAnnotations;
        this.classDescriptorFactories = factories;
        // This is built last, with this, after every other field is assigned, so whatever the new
        // object reads from the context during its construction is already set.
        this.typeDeserializer = new kotlin.reflect.jvm.internal.impl.serialization.deserialization.b(this);
    }
}
